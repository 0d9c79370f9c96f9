/*
 * Serves the map SDK's search and reverse-geocoding calls from pois.json, which is read again on
 * every call, rather than from the map service's own data. Results are kept or dropped by
 * great-circle distance from the given centre.
 */
package server;

// The map SDK's POI search and reverse geocoding (TmapApiClient's /tmap/ calls), answered in the
// SDK's XML from pois.json in the data folder: the POIs within the radius (km) of the centre,
// nearest first, with their distance in km as "radius". Map tiles (/tms/) are one plain PNG.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MapApi {
    private MapApi() {
    }

    /** The XML answer for a /tmap/ path, or null for a path it does not serve. */
    static String answer(File dataDir, String path, Map<String, String> p) throws IOException {
        JsonArray pois = JsonParser.parseString(Files.readString(new File(dataDir, "pois.json").toPath(),
                StandardCharsets.UTF_8)).getAsJsonArray();
        switch (path) {
            case "/tmap/pois/search/around": {
                List<String> categories = Arrays.asList(p.getOrDefault("categories", "").split(","));
                return around(pois, p, poi -> categories.contains(DataFolder.str(poi, "category")), false);
            }
            case "/tmap/pois":
                return around(pois, p, poi -> DataFolder.str(poi, "name").contains(p.getOrDefault("searchKeyword", "")), true);
            case "/tmap/geo/reversegeocoding":
                return address(pois, num(p, "lat"), num(p, "lon"));
            default:
                return null;
        }
    }

    private static byte[] tile;

    /** A plain land-coloured 512-pixel tile, made once. */
    static synchronized byte[] tile() throws IOException {
        if (tile == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(512, 512, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0xF2EFE9));
            g.fillRect(0, 0, 512, 512);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            tile = out.toByteArray();
        }
        return tile;
    }

    private static String around(JsonArray pois, Map<String, String> p, java.util.function.Predicate<JsonObject> match,
                                 boolean keyword) {
        double lat = num(p, "centerLat"), lon = num(p, "centerLon"), radius = num(p, "radius");
        int count = (int) num(p, "count");
        List<Object[]> found = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            double km = km(lat, lon, poi.get("lat").getAsDouble(), poi.get("lon").getAsDouble());
            if (km <= radius && match.test(poi)) found.add(new Object[]{poi, km});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        // the keyword search names the building numbers firstBuildNo/secondBuildNo, the category
        // search buildingNo1/buildingNo2
        String first = keyword ? "firstBuildNo" : "buildingNo1";
        String second = keyword ? "secondBuildNo" : "buildingNo2";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><searchPoiInfo><pois>");
        for (Object[] f : found.subList(0, Math.min(count, found.size()))) {
            JsonObject poi = (JsonObject) f[0];
            xml.append("<poi>");
            tag(xml, "id", DataFolder.str(poi, "id"));
            tag(xml, "name", DataFolder.str(poi, "name"));
            tag(xml, "telNo", DataFolder.str(poi, "telNo"));
            for (String t : new String[]{"frontLat", "noorLat"}) tag(xml, t, poi.get("lat").getAsString());
            for (String t : new String[]{"frontLon", "noorLon"}) tag(xml, t, poi.get("lon").getAsString());
            tag(xml, "upperAddrName", DataFolder.str(poi, "upperAddrName"));
            tag(xml, "middleAddrName", DataFolder.str(poi, "middleAddrName"));
            tag(xml, "lowerAddrName", DataFolder.str(poi, "lowerAddrName"));
            tag(xml, "roadName", DataFolder.str(poi, "roadName"));
            tag(xml, first, DataFolder.str(poi, "buildNo1"));
            tag(xml, second, DataFolder.str(poi, "buildNo2"));
            tag(xml, "radius", String.format(java.util.Locale.ROOT, "%.3f", (Double) f[1]));
            xml.append("</poi>");
        }
        return xml.append("</pois></searchPoiInfo>").toString();
    }

    /** The address of the nearest POI stands for the address at the point. */
    private static String address(JsonArray pois, double lat, double lon) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : pois) {
            JsonObject poi = e.getAsJsonObject();
            double km = km(lat, lon, poi.get("lat").getAsDouble(), poi.get("lon").getAsDouble());
            if (km < best) {
                best = km;
                nearest = poi;
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><addressInfo>");
        if (nearest != null) {
            tag(xml, "city_do", DataFolder.str(nearest, "upperAddrName"));
            tag(xml, "gu_gun", DataFolder.str(nearest, "middleAddrName"));
            tag(xml, "legalDong", DataFolder.str(nearest, "lowerAddrName"));
        }
        return xml.append("</addressInfo>").toString();
    }

    private static void tag(StringBuilder xml, String name, String text) {
        xml.append('<').append(name).append('>')
                .append(text.replace("&", "&amp;").replace("<", "&lt;"))
                .append("</").append(name).append('>');
    }

    private static double num(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
