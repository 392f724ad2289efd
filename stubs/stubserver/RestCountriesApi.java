/* Replacement for REST Countries v2 `rest/v2/name/{name}`: the countries of countries.json whose name
 * contains {name} in any case, as a JSON array in the v2 shape (callingCodes, currencies and languages
 * as arrays, latlng, the flag's URL); none gives v2's 404. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

final class RestCountriesApi implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The fullText query parameter is ignored here, so every name containing the text matches,
        // unlike v2, which then wants the whole name.
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        JsonArray matches = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(StubServer.data("countries.json")).getAsJsonObject().entrySet()) {
            JsonObject country = entry.getValue().getAsJsonObject();
            if (!name.isEmpty() && country.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)) matches.add(v2(country));
        }
        if (matches.isEmpty()) {
            StubServer.send(exchange, 404, "{\"status\":404,\"message\":\"Not Found\"}");
        } else {
            StubServer.send(exchange, 200, matches.toString());
        }
    }

    /** countryapi.io's entry in REST Countries v2's shape. */
    private static JsonObject v2(JsonObject c) {
        JsonObject out = new JsonObject();
        // Only these keys are copied, so nativeName, altSpellings, demonym, gini and translations,
        // which v2 also returns, are missing.
        for (String key : new String[] {"name", "topLevelDomain", "alpha2Code", "alpha3Code", "capital", "region", "subregion",
                "population", "area", "timezones", "borders", "numericCode", "cioc", "regionalBlocs"}) {
            if (c.has(key)) out.add(key, c.get(key));
        }
        JsonArray callingCodes = new JsonArray();
        callingCodes.add(c.get("callingCode").getAsString().replace("+", ""));
        out.add("callingCodes", callingCodes);
        out.add("latlng", c.getAsJsonObject("latLng").get("country"));
        JsonArray currencies = new JsonArray();
        for (Map.Entry<String, JsonElement> currency : c.getAsJsonObject("currencies").entrySet()) {
            JsonObject one = currency.getValue().getAsJsonObject().deepCopy();
            one.addProperty("code", currency.getKey());
            currencies.add(one);
        }
        out.add("currencies", currencies);
        JsonArray languages = new JsonArray();
        for (Map.Entry<String, JsonElement> language : c.getAsJsonObject("languages").entrySet()) {
            JsonObject one = new JsonObject();
            one.addProperty("iso639_2", language.getKey());
            one.addProperty("name", language.getValue().getAsString());
            languages.add(one);
        }
        out.add("languages", languages);
        out.addProperty("flag", c.getAsJsonObject("flag").get("medium").getAsString());
        return out;
    }
}
