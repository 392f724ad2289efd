/* Replacement for the Mapbox Directions API v5, driving profile (see StubServer): the route through
 * the request's coordinates ("lng,lat;lng,lat..."), straight from each to the next. Each leg's length
 * is its great-circle (haversine) distance, its duration that length at a steady 50 km/h; the geometry
 * is encoded as the request's "geometries" asks (polyline, else polyline6, the client's default). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DirectionsApi implements HttpHandler {
    private static final double SPEED_M_PER_S = 50 / 3.6;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        if (query.getOrDefault("access_token", "").isEmpty()) {
            StubServer.send(exchange, 401, "{\"message\":\"Not Authorized - No Token\"}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        List<Point> points = new ArrayList<>();
        try {
            for (String pair : path.substring(path.lastIndexOf('/') + 1).split(";")) {
                String[] lngLat = pair.split(",");
                points.add(Point.fromLngLat(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1])));
            }
        } catch (RuntimeException e) {
            points.clear();
        }
        // Only too few coordinates are refused here, while the real API also answers 422 to more
        // than 25.
        if (points.size() < 2) {
            StubServer.send(exchange, 422, "{\"code\":\"InvalidInput\",\"message\":\"Coordinates must be at least two lng,lat pairs\"}");
            return;
        }
        JsonArray legs = new JsonArray();
        JsonArray waypoints = new JsonArray();
        double distance = 0;
        for (int i = 0; i < points.size(); i++) {
            JsonObject waypoint = new JsonObject();
            // Waypoint names stay empty, where the real API gives the nearest road's name.
            waypoint.addProperty("name", "");
            JsonArray location = new JsonArray();
            location.add(points.get(i).longitude());
            location.add(points.get(i).latitude());
            waypoint.add("location", location);
            waypoints.add(waypoint);
            if (i == 0) continue;
            Point a = points.get(i - 1), b = points.get(i);
            double length = StubServer.metres(a.latitude(), a.longitude(), b.latitude(), b.longitude());
            JsonObject leg = new JsonObject();
            leg.addProperty("distance", length);
            leg.addProperty("duration", length / SPEED_M_PER_S);
            leg.addProperty("summary", "");
            // Steps stay empty even when the request sets steps=true, unlike the real API, which
            // then lists each manoeuvre.
            leg.add("steps", new JsonArray());
            legs.add(leg);
            distance += length;
        }
        JsonObject route = new JsonObject();
        route.addProperty("geometry", PolylineUtils.encode(points, "polyline".equals(query.get("geometries")) ? 5 : 6));
        route.addProperty("distance", distance);
        route.addProperty("duration", distance / SPEED_M_PER_S);
        route.addProperty("weight", distance / SPEED_M_PER_S);
        route.addProperty("weight_name", "duration");
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject body = new JsonObject();
        body.addProperty("code", "Ok");
        body.add("routes", routes);
        body.add("waypoints", waypoints);
        body.addProperty("uuid", UUID.randomUUID().toString());
        StubServer.send(exchange, 200, body.toString());
    }
}
