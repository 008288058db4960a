/*
 * Stand-in for the weather server the app asks (stubs/, see README): the real one cannot be
 * reached from here. It answers the two calls the app makes, /data/2.5/weather and
 * /data/2.5/forecast/daily, by city id, GET or POST, on a loopback port, in the shape that
 * WeatherResponse and ForecastResponse read. Each reply is computed from the request (id, units,
 * cnt), today's date and the city's row in cities.csv beside this file.
 */
package weatherserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeatherServer {

    private final HttpServer server;
    /** Rows of cities.csv by city id, each as column name to value. */
    private final Map<String, Map<String, String>> cities = new HashMap<>();

    private WeatherServer(int port) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8));
        String[] columns = in.readLine().split(",");
        for (String line; (line = in.readLine()) != null; ) {
            String[] values = line.split(",");
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], values[i]);
            }
            cities.put(row.get("id"), row);
        }
        in.close();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/", this::handle);
        server.start();
    }

    /** Starts the server on the port, or on a free one for 0. */
    public static WeatherServer start(int port) throws IOException {
        return new WeatherServer(port);
    }

    /** host:port, the value the app's weather.host setting takes. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Weather server stand-in on " + server.host());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        // Cities are found by id only; the real server also takes a name or coordinates and checks
        // an appid key, which this one ignores.
        Map<String, String> city = cities.get(params.get("id"));
        Object reply;
        int status = 200;
        if (city == null || !(path.equals("/data/2.5/weather") || path.equals("/data/2.5/forecast/daily"))) {
            status = 404;
            reply = map("cod", "404", "message", city == null ? "city not found" : "unknown call");
        } else if (path.equals("/data/2.5/weather")) {
            reply = weather(city, params.get("units"));
        } else {
            reply = forecast(city, params.get("units"), Integer.parseInt(params.getOrDefault("cnt", "7")));
        }
        byte[] json = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        OutputStream out = exchange.getResponseBody();
        out.write(json);
        out.close();
    }

    private Map<String, Object> weather(Map<String, String> city, String units) {
        double t = number(city, "temp_c");
        // Wind direction 220 and cloud cover 40 are fixed here and in every forecast day, and dt
        // is the time of the request, where the real server reports measured values.
        return map(
                "weather", conditions(city),
                "base", "stations",
                "main", map("temp", temp(t, units), "pressure", number(city, "pressure"),
                        "humidity", number(city, "humidity"),
                        "temp_min", temp(t - 2, units), "temp_max", temp(t + 2, units)),
                "wind", map("speed", speed(number(city, "wind_ms"), units), "deg", 220),
                "clouds", map("all", 40),
                "dt", System.currentTimeMillis() / 1000,
                "sys", map("message", 0.0, "country", city.get("country"),
                        "sunrise", today(city.get("sunrise")), "sunset", today(city.get("sunset"))),
                "id", Long.parseLong(city.get("id")),
                "name", city.get("name"),
                "cod", 200);
    }

    /** cnt days from today, the city's temperature going one degree up, then down, then back. */
    private Map<String, Object> forecast(Map<String, String> city, String units, int cnt) {
        Object[] days = new Object[cnt];
        for (int i = 0; i < cnt; i++) {
            double t = number(city, "temp_c") + (i % 3 == 1 ? 1 : i % 3 == 2 ? -1 : 0);
            days[i] = map(
                    "dt", today("12:00") + i * 86400L,
                    "temp", map("day", temp(t, units), "min", temp(t - 4, units), "max", temp(t + 3, units),
                            "night", temp(t - 3, units), "eve", temp(t - 1, units), "morn", temp(t - 2, units)),
                    "pressure", number(city, "pressure"),
                    "humidity", number(city, "humidity"),
                    "weather", conditions(city),
                    "speed", speed(number(city, "wind_ms"), units),
                    "deg", 220,
                    "clouds", 40);
        }
        return map(
                "city", map("id", Long.parseLong(city.get("id")), "name", city.get("name"),
                        "country", city.get("country")),
                "cod", "200",
                "message", 0.0,
                "cnt", cnt,
                "list", days);
    }

    private static List<Object> conditions(Map<String, String> city) {
        return Arrays.asList(map("id", Integer.parseInt(city.get("condition_id")), "main", city.get("main"),
                "description", city.get("description"), "icon", city.get("icon")));
    }

    private static double number(Map<String, String> city, String column) {
        return Double.parseDouble(city.get(column));
    }

    /** metric: Celsius, imperial: Fahrenheit, none: Kelvin, as the real server gives them. */
    private static double temp(double celsius, String units) {
        double t = "metric".equals(units) ? celsius
                : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
        return Math.round(t * 100) / 100.0;
    }

    /** Metres a second, or miles an hour for imperial. */
    private static double speed(double ms, String units) {
        return "imperial".equals(units) ? Math.round(ms * 223.69) / 100.0 : ms;
    }

    /** Today's date at the given HH:mm here, in seconds. */
    private static long today(String time) {
        return LocalDate.now().atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
