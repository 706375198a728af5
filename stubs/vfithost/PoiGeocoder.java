// Stand-in for the outside reverse geocoder that program A's health tab asks for the place of a
// location fix (HealthModel.reverseGeocode: GET function/v001/poi?lonlat=lon,lat&...), which
// cannot be reached from here. A small local HTTP server on 127.0.0.1 (JDK's
// com.sun.net.httpserver) that keeps the places it is given (area code, name path, coordinates)
// and answers each lookup with the known place nearest to the coordinates (great-circle
// distance), as {"status":0,"location":{...}} the way GaoFengLocation reads it. A malformed or
// out-of-range lonlat gets HTTP 400 and no location.
// Start: PoiGeocoder geocoder = PoiGeocoder.start(); it sets the system property vfit.geocode.url.
package vfithost;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PoiGeocoder {

    public static final String URL_PROPERTY = "vfit.geocode.url";
    public static final String PATH = "/function/v001/poi";

    private final Gson gson = new Gson();
    private final List<Map<String, String>> places = new ArrayList<>();
    private HttpServer server;

    public static PoiGeocoder start() throws IOException {
        PoiGeocoder geocoder = new PoiGeocoder();
        geocoder.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        geocoder.server.createContext(PATH, geocoder::handle);
        geocoder.server.start();
        System.setProperty(URL_PROPERTY, geocoder.url());
        return geocoder;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** A known place; path runs from the smallest part to the country, e.g. "Futian,Shenzhen,Guangdong,China". */
    public synchronized void putPlace(String areacode, String path, double lon, double lat) {
        Map<String, String> place = new LinkedHashMap<>();
        String[] parts = path.split(",");
        place.put("name", parts[0]);
        place.put("country", parts[parts.length - 1]);
        place.put("areacode", areacode);
        place.put("lat", String.valueOf(lat));
        place.put("lon", String.valueOf(lon));
        place.put("path", path);
        places.add(place);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String lonlat = null;
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("lonlat=")) {
                lonlat = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        int httpStatus = 200;
        double lon = Double.NaN;
        double lat = Double.NaN;
        String[] parts = lonlat == null ? new String[0] : lonlat.split(",");
        if (parts.length == 2) {
            try {
                lon = Double.parseDouble(parts[0]);
                lat = Double.parseDouble(parts[1]);
            } catch (NumberFormatException e) {
                lon = Double.NaN;
            }
        }
        if (!(Math.abs(lon) <= 180 && Math.abs(lat) <= 90)) {
            httpStatus = 400;
            answer.put("status", 400);
            answer.put("message", "lonlat must be lon,lat");
        } else {
            Map<String, String> nearest = nearest(lon, lat);
            answer.put("status", nearest == null ? 404 : 0);
            if (nearest != null) {
                answer.put("location", nearest);
            }
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Map<String, String> nearest(double lon, double lat) {
        Map<String, String> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, String> place : places) {
            double d = distance(lon, lat, Double.parseDouble(place.get("lon")), Double.parseDouble(place.get("lat")));
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Central angle between two points (haversine); enough to order places by distance. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
