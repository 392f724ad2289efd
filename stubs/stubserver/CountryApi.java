/* Replacement for countryapi.io's `api/all`: every country of countries.json, an object keyed by
 * lower-case alpha-2 code as the real API answers. Like the real API it wants an apikey. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;

final class CountryApi implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String key = StubServer.query(exchange).get("apikey");
        if (key == null || key.isEmpty()) {
            StubServer.send(exchange, 401, "{\"message\":\"no apikey given\"}");
            return;
        }
        StubServer.send(exchange, 200, StubServer.data("countries.json"));
    }
}
