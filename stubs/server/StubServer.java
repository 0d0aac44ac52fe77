/*
 * Stand-in for the two servers the app talks to, which cannot be had here:
 * - the Places web API (autocomplete/json and details/json), answered from the city table in
 *   stubs/server/cities.csv;
 * - the app's own weather server (WeatheritWEB?function=GetWeather), whose figures are computed
 *   from the latitude, the longitude, the date and the hour, with weather codes from the app's
 *   src/main/assets/wwo_condition_codes.xml.
 * Run it from the project root: java stubs/server/StubServer.java [port]. The port defaults to
 * 8642, the app's default weather server; point the Places setting at .../maps/api/place/ on it.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Answers every request through handle, which decodes the query string into a map, picks the reply
 * by the ending of the path, and serializes a tree of LinkedHashMaps and lists with json, so keys
 * keep their insertion order. The constructor loads the city rows and the code-to-description
 * table once. For weather, Sample derives each hour's figures from latitude, longitude and local
 * time only. An unknown path gives 404, and a latitude or longitude that is missing or not a
 * finite number gives 400.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8642;

    private static final String[] DIRECTIONS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final int FORECAST_DAYS = 5;

    private final List<String[]> cities = new ArrayList<>();
    private final Map<String, String> descriptions = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stub servers at http://localhost:" + server.getAddress().getPort()
                + "/ (weather) and http://localhost:" + server.getAddress().getPort() + "/maps/api/place/ (Places)");
    }

    /**
     * Serves both stand-ins on the loopback address; port 0 takes a free port.
     */
    public static HttpServer start(int port) throws Exception {
        StubServer stub = new StubServer(Path.of("stubs/server/cities.csv"),
                Path.of("src/main/assets/wwo_condition_codes.xml"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    StubServer(Path cityTable, Path conditionCodes) throws Exception {
        List<String> lines = Files.readAllLines(cityTable, StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            cities.add(line.split(",", -1));
        }
        NodeList conditions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(conditionCodes.toFile()).getElementsByTagName("condition");
        for (int i = 0; i < conditions.getLength(); i++) {
            Element condition = (Element) conditions.item(i);
            descriptions.put(text(condition, "code"), text(condition, "description"));
        }
    }

    private static String text(Element parent, String tag) {
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object body;
        // Neither Places call reads a key parameter, so every request is answered, while the
        // Places API itself refuses a request without a valid key.
        if (path.endsWith("/autocomplete/json")) {
            body = autocomplete(query.getOrDefault("input", ""));
        } else if (path.endsWith("/details/json")) {
            body = details(query.get("placeid"));
        } else if (path.endsWith("/WeatheritWEB") && "GetWeather".equals(query.get("function"))) {
            Double latitude = number(query.get("latitude"));
            Double longitude = number(query.get("longitude"));
            if (latitude == null || longitude == null) {
                status = 400;
                body = map("error", "latitude and longitude must be numbers");
            } else {
                body = map("Weather", weather(query.get("latitude"), latitude, query.get("longitude"), longitude,
                        query.getOrDefault("location", ""), LocalDateTime.now(ZoneOffset.UTC)));
            }
        } else {
            status = 404;
            body = map("error", "no such call: " + exchange.getRequestURI());
        }
        byte[] bytes = json(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Double number(String text) {
        try {
            double value = Double.parseDouble(text);
            return Double.isFinite(value) ? value : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Places: a city row is name, region (may be empty), country, country code, lat, lng
    ///////////////////////////////////////////////////////////////////////////

    private static String placeId(String[] city) {
        // Place ids here are readable slugs of name and country code, for example Berlin with DE
        // gives berlin-de, where the Places API hands out opaque ids. Two rows with the same name
        // and code share one id, and details answers with the first of them.
        return (city[0] + "-" + city[3]).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    Map<String, Object> autocomplete(String input) {
        String prefix = input.trim().toLowerCase(Locale.ROOT);
        List<Object> predictions = new ArrayList<>();
        for (String[] city : cities) {
            if (prefix.isEmpty() || !city[0].toLowerCase(Locale.ROOT).startsWith(prefix)) {
                continue;
            }
            List<String> parts = city[1].isEmpty() ? List.of(city[0], city[2]) : List.of(city[0], city[1], city[2]);
            List<Object> terms = new ArrayList<>();
            int offset = 0;
            for (String part : parts) {
                terms.add(map("offset", offset, "value", part));
                offset += part.length() + 2;
            }
            String placeId = placeId(city);
            predictions.add(map("description", String.join(", ", parts), "id", Integer.toHexString(placeId.hashCode()),
                    "place_id", placeId, "reference", "ref-" + placeId, "terms", terms,
                    "types", List.of("locality", "political", "geocode")));
        }
        return map("predictions", predictions, "status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    Map<String, Object> details(String placeId) {
        for (String[] city : cities) {
            if (placeId(city).equals(placeId)) {
                List<Object> components = new ArrayList<>();
                components.add(map("long_name", city[0], "short_name", city[0], "types", List.of("locality", "political")));
                if (!city[1].isEmpty()) {
                    components.add(map("long_name", city[1], "short_name", city[1],
                            "types", List.of("administrative_area_level_1", "political")));
                }
                components.add(map("long_name", city[2], "short_name", city[3], "types", List.of("country", "political")));
                Map<String, Object> location = map("lat", Double.parseDouble(city[4]), "lng", Double.parseDouble(city[5]));
                return map("result", map("place_id", placeId, "address_components", components,
                        "geometry", map("location", location)), "status", "OK");
            }
        }
        return map("status", "NOT_FOUND");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Weather
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Figures for one place and one local hour. The temperature follows latitude, season and hour;
     * the clouds drift in a wave over place and time, and rain comes with thick cloud.
     */
    private static final class Sample {
        final double tempC, cloud, rainChance, humidity, windKmph, windDegree, precipMM, pressure, visibility;

        Sample(double lat, double lon, LocalDateTime local) {
            double season = Math.cos(2 * Math.PI * (local.getDayOfYear() - 200) / 365.25) * Math.signum(lat);
            double hour = local.getHour() + local.getMinute() / 60.0;
            tempC = 27 - 0.4 * Math.abs(lat) + 0.25 * Math.abs(lat) * season + 5 * Math.cos(2 * Math.PI * (hour - 15) / 24);
            double hours = local.toLocalDate().toEpochDay() * 24 + hour;
            double wave = 0.6 * Math.sin(lat * 0.7 + lon * 0.3 + hours / 7) + 0.4 * Math.sin(lon * 0.5 - hours / 17);
            cloud = clamp(50 + 50 * wave);
            rainChance = clamp((cloud - 45) * 2);
            humidity = clamp(45 + cloud * 0.45 - (tempC - 15) * 0.5);
            windKmph = 5 + 20 * Math.abs(Math.sin(lat + lon + hours / 9));
            windDegree = ((lon * 7 + lat * 3 + hours * 5) % 360 + 360) % 360;
            precipMM = rainChance >= 50 ? (rainChance - 40) / 12 : 0;
            pressure = 1028 - cloud * 0.3;
            visibility = Math.max(1, 10 - cloud / 25 - precipMM);
        }

        String weatherCode() {
            if (rainChance >= 50) {
                boolean heavy = rainChance >= 80;
                if (tempC <= 0) {
                    return heavy ? "338" : "326";
                } else if (tempC <= 2) {
                    return heavy ? "320" : "317";
                } else if (heavy && tempC >= 20) {
                    return "389";
                }
                return heavy ? "308" : "296";
            } else if (humidity >= 90 && windKmph < 10) {
                return "248";
            }
            return cloud < 20 ? "113" : cloud < 45 ? "116" : cloud < 75 ? "119" : "122";
        }

        double feelsLikeC() {
            double wind = Math.pow(windKmph, 0.16);
            if (tempC <= 10) {
                return 13.12 + 0.6215 * tempC - 11.37 * wind + 0.3965 * tempC * wind;
            }
            return tempC >= 27 ? tempC + (humidity - 40) * 0.1 : tempC;
        }
    }

    private static double clamp(double value) {
        return Math.max(0, Math.min(100, value));
    }

    private static String round(double value) {
        return Long.toString(Math.round(value));
    }

    private static String fahrenheit(double celsius) {
        return round(celsius * 9 / 5 + 32);
    }

    private String description(String code) {
        String description = descriptions.get(code);
        if (description == null) {
            throw new IllegalStateException("Weather code " + code + " is not in the app's condition list");
        }
        return description;
    }

    private Map<String, Object> current(Sample s, LocalDateTime utc) {
        Map<String, Object> fields = map("observationTime", utc.format(CLOCK),
                "tempC", round(s.tempC), "tempF", fahrenheit(s.tempC),
                "feelsLikeC", round(s.feelsLikeC()), "feelsLikeF", fahrenheit(s.feelsLikeC()),
                "weatherCode", s.weatherCode(), "weatherDesc", description(s.weatherCode()));
        fields.putAll(common(s));
        return fields;
    }

    private Map<String, Object> hourly(Sample s, int id, int hour) {
        double dewPointC = s.tempC - (100 - s.humidity) / 5;
        double heatIndexC = s.tempC >= 27 ? s.feelsLikeC() : s.tempC;
        double windChillC = s.tempC <= 10 ? s.feelsLikeC() : s.tempC;
        boolean thunder = "389".equals(s.weatherCode());
        Map<String, Object> fields = map("id", Integer.toString(id), "time", Integer.toString(hour * 100),
                "tempC", round(s.tempC), "tempF", fahrenheit(s.tempC),
                "feelsLikeC", round(s.feelsLikeC()), "feelsLikeF", fahrenheit(s.feelsLikeC()),
                "heatIndexC", round(heatIndexC), "heatIndexF", fahrenheit(heatIndexC),
                "dewPointC", round(dewPointC), "dewPointF", fahrenheit(dewPointC),
                "windChillC", round(windChillC), "windChillF", fahrenheit(windChillC),
                "weatherCode", s.weatherCode(), "weatherDesc", description(s.weatherCode()),
                "windGustKmph", round(s.windKmph * 1.5), "windGustMiles", round(s.windKmph * 1.5 / 1.609),
                "chanceOfRain", round(s.rainChance), "chanceOfRemdry", round(100 - s.rainChance),
                "chanceOfSnow", round(s.tempC <= 1 ? s.rainChance : 0),
                "chanceOfFog", round(clamp((s.humidity - 80) * 5)),
                "chanceOfWindy", round(clamp((s.windKmph - 15) * 5)),
                "chanceOfFrost", round(clamp((2 - s.tempC) * 25)),
                "chanceOfSunshine", round(100 - s.cloud),
                "chanceOfThunder", round(thunder ? s.rainChance : 0),
                "chanceOfOvercast", round(clamp((s.cloud - 60) * 2.5)),
                "chanceOfHighTemp", round(clamp((s.tempC - 25) * 10)));
        fields.putAll(common(s));
        return fields;
    }

    private static Map<String, Object> common(Sample s) {
        return map("windSpeedKmph", round(s.windKmph), "windSpeedMiles", round(s.windKmph / 1.609),
                "windDirDegree", round(s.windDegree), "windDir16Point", DIRECTIONS[(int) Math.round(s.windDegree / 22.5) % 16],
                "precipMM", String.format(Locale.US, "%.1f", s.precipMM), "humidity", round(s.humidity),
                "visibility", round(s.visibility), "pressure", round(s.pressure), "cloudcover", round(s.cloud));
    }

    Map<String, Object> weather(String latText, double lat, String lonText, double lon, String location, LocalDateTime utc) {
        int utcOffset = (int) Math.round(lon / 15);
        LocalDateTime local = utc.plusHours(utcOffset);
        LocalDateTime hour = local.truncatedTo(ChronoUnit.HOURS);

        List<Object> hourlys = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime time = hour.plusHours(i);
            hourlys.add(hourly(new Sample(lat, lon, time), i, time.getHour()));
        }

        List<Object> dailys = new ArrayList<>();
        for (int d = 0; d < FORECAST_DAYS; d++) {
            LocalDate date = local.toLocalDate().plusDays(d);
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, cloud = 0;
            List<Object> dayHours = new ArrayList<>();
            // The day's 3-hourly list starts at noon: the app reads its first entry as the noon weather.
            for (int i = 0; i < 24; i++) {
                int h = (i + 12) % 24;
                Sample s = new Sample(lat, lon, date.atTime(h, 0));
                min = Math.min(min, s.tempC);
                max = Math.max(max, s.tempC);
                cloud += s.cloud / 24;
                if (h % 3 == 0) {
                    dayHours.add(hourly(s, i / 3, h));
                }
            }
            // Sun: declination by season, day length by latitude, noon by longitude in this offset.
            double declination = -23.44 * Math.cos(2 * Math.PI * (date.getDayOfYear() + 10) / 365);
            double cosHourAngle = -Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(declination));
            double dayHoursLength = 2 * Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHourAngle)))) / 15;
            double noon = 12 + (utcOffset * 15 - lon) / 15;
            double noonElevation = 90 - Math.abs(lat - declination);
            // Moon: its age in days since a known new moon sets how far moonrise trails sunrise.
            double moonAge = ((date.toEpochDay() - LocalDate.of(2000, 1, 6).toEpochDay()) % 29.53 + 29.53) % 29.53;
            double moonrise = noon - 6 + moonAge / 29.53 * 24;
            Map<String, Object> daily = map("id", Integer.toString(d), "date", date.toString(),
                    "maxTempC", round(max), "maxTempF", fahrenheit(max),
                    "minTempC", round(min), "minTempF", fahrenheit(min),
                    "uvIndex", round(Math.max(0, 12 * Math.sin(Math.toRadians(noonElevation))) * (1 - cloud / 150)),
                    "sunrise", clock(noon - dayHoursLength / 2), "sunset", clock(noon + dayHoursLength / 2),
                    "moonrise", clock(moonrise), "moonset", clock(moonrise + 12.4),
                    "hourlyConditions", dayHours);
            dailys.add(daily);
        }

        List<String> names = new ArrayList<>();
        for (String part : location.split("/")) {
            if (!part.isEmpty()) {
                names.add(part);
            }
        }
        return map("latitude", latText, "longitude", lonText, "location", location,
                "locationToDisplay", String.join(", ", names),
                "timezone", map("localtime", local.format(LOCAL_TIME), "utcOffset", Integer.toString(utcOffset)),
                "currentCondition", current(new Sample(lat, lon, local), utc),
                "hourlyConditions", hourlys, "dailyConditions", dailys);
    }

    private static String clock(double hours) {
        long minutes = Math.floorMod(Math.round(hours * 60), 24 * 60);
        return LocalTime.of((int) (minutes / 60), (int) (minutes % 60)).format(CLOCK);
    }

    ///////////////////////////////////////////////////////////////////////////
    // JSON
    ///////////////////////////////////////////////////////////////////////////

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            out.append(']');
        } else if (value instanceof Number) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
        return out.toString();
    }
}
