/* Replacement for Foursquare's Places v2 GET venues/search (which needs client keys and the
 * internet): answers from venues.json, the venues of the asked categories (categoryId, a comma
 * list; each category with its icon) within radius metres of ll, nearest first, at most limit
 * (Foursquare's cap is 50). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FoursquareVenuesApi implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // No credentials or version parameter are checked here, unlike the real endpoint, which
        // refuses requests without them. The query parameter is ignored, and a place given by near
        // instead of ll is refused.
        Map<String, String> q = StubServer.query(exchange);
        double lat, lng, radius;
        int limit;
        try {
            String[] ll = q.getOrDefault("ll", "").split(",");
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
            radius = Math.min(Double.parseDouble(q.getOrDefault("radius", "100000")), 100000);
            limit = Math.min(Integer.parseInt(q.getOrDefault("limit", "30")), 50);
        } catch (RuntimeException e) {
            StubServer.send(exchange, 400, "{\"meta\":{\"code\":400,\"errorType\":\"param_error\","
                    + "\"errorDetail\":\"Must provide valid parameters ll, radius and limit\"},\"response\":{}}");
            return;
        }
        String wanted = q.getOrDefault("categoryId", "");
        List<String> ids = Arrays.asList(wanted.split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : JsonParser.parseString(StubServer.data("venues.json")).getAsJsonArray()) {
            JsonObject category = c.getAsJsonObject();
            String id = category.get("id").getAsString();
            if (!wanted.isEmpty() && !ids.contains(id)) continue;
            JsonObject venueCategory = new JsonObject();
            venueCategory.addProperty("id", id);
            venueCategory.add("name", category.get("name"));
            venueCategory.add("icon", category.get("icon"));
            JsonArray venues = category.getAsJsonArray("venues");
            for (int i = 0; i < venues.size(); i++) {
                JsonObject v = venues.get(i).getAsJsonObject();
                double vLat = v.get("lat").getAsDouble(), vLng = v.get("lng").getAsDouble();
                long distance = Math.round(StubServer.metres(lat, lng, vLat, vLng));
                if (distance > radius) continue;
                JsonObject location = new JsonObject();
                location.addProperty("lat", vLat);
                location.addProperty("lng", vLng);
                location.addProperty("distance", distance);
                JsonArray lines = new JsonArray();
                for (String line : v.get("address").getAsString().split(", ")) lines.add(line);
                location.add("formattedAddress", lines);
                JsonObject venue = new JsonObject();
                // Venue ids here are the category id and the venue's index in venues.json, not
                // Foursquare's own ids.
                venue.addProperty("id", id + "-" + i);
                venue.add("name", v.get("name"));
                venue.add("location", location);
                JsonArray categories = new JsonArray();
                categories.add(venueCategory);
                venue.add("categories", categories);
                found.add(venue);
            }
        }
        found.sort(Comparator.comparingLong(v -> v.getAsJsonObject("location").get("distance").getAsLong()));
        JsonArray venues = new JsonArray();
        found.stream().limit(Math.max(limit, 0)).forEach(venues::add);
        JsonObject response = new JsonObject();
        response.add("venues", venues);
        JsonObject body = JsonParser.parseString("{\"meta\":{\"code\":200}}").getAsJsonObject();
        body.add("response", response);
        StubServer.send(exchange, 200, body.toString());
    }
}
