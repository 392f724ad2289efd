/* Replacement for the web APIs the app calls (Foursquare venues, GeoNames search, countryapi.io,
 * restcountries, Mapbox directions), which need keys and the internet: one small HTTP server on
 * 127.0.0.1 that serves their paths and answers from the data files beside it, by each request's
 * own parameters. Start it with the README's command; tests start it on a free port. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {
    /** Each API's base-URL system property, and the path on this server that the property points at. */
    public static final Map<String, String> BASE_URLS = new LinkedHashMap<>();

    static {
        BASE_URLS.put("foursquare.base.url", "v2/");
        BASE_URLS.put("geonames.base.url", "");
        BASE_URLS.put("countryapi.url", "api/all");
        BASE_URLS.put("restcountries.url", "rest/v2/name/");
        BASE_URLS.put("mapbox.base.url", "");
    }

    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/all", new CountryApi());
        server.createContext("/directions/v5/mapbox/driving/", new DirectionsApi());
        server.createContext("/v2/venues/search", new FoursquareVenuesApi());
        server.createContext("/searchJSON", new GeoNamesSearchApi());
        server.createContext("/rest/v2/name/", new RestCountriesApi());
        server.start();
        return new StubServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A data file of this folder (stubs/stubserver), read from the project directory. */
    static String data(String name) throws IOException {
        return Files.readString(Paths.get(System.getProperty("stubserver.data", "stubs/stubserver"), name));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url() + "; point the app at it with:");
        for (Map.Entry<String, String> base : BASE_URLS.entrySet()) {
            System.out.println("  -D" + base.getKey() + "=" + server.url() + base.getValue());
        }
    }
}
