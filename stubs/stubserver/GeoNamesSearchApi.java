/* Replacement for the GeoNames web service GET searchJSON (which needs an account and the
 * internet): answers the rows of geonames.json whose name contains q (any case), at most maxRows.
 * Like GeoNames once an account's daily credits are spent, it answers 200 with a status and no rows
 * after -Dstubserver.geonames.credits searches (no limit unless set). */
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

final class GeoNamesSearchApi implements HttpHandler {
    private int searches;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.query(exchange);
        if (++searches > Integer.getInteger("stubserver.geonames.credits", Integer.MAX_VALUE)) {
            StubServer.send(exchange, 200, "{\"status\":{\"message\":\"the daily limit of credits for "
                    + q.get("username") + " has been exceeded.\",\"value\":18}}");
            return;
        }
        String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int maxRows;
        try {
            maxRows = Integer.parseInt(q.getOrDefault("maxRows", "100"));
        } catch (NumberFormatException e) {
            maxRows = 100;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement row : JsonParser.parseString(StubServer.data("geonames.json")).getAsJsonArray()) {
            String name = row.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
            if (!text.isEmpty() && name.contains(text) && rows.size() < maxRows) rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalResultsCount", rows.size());
        body.add("geonames", rows);
        StubServer.send(exchange, 200, body.toString());
    }
}
