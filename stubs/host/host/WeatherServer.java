// Stand-in for the outside weather services (OpenWeatherMap current weather, 5-day forecast and
// condition icons, Dark Sky daily/hourly forecast): a local HTTP server on 127.0.0.1 whose replies
// are computed from a small table of cities, the coordinates and the time.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies come from a formula of the whole-degree coordinates and the 3-hour slot rather than
 * observed weather, so a place and slot always give the same condition, and only the six table
 * cities are known to the OpenWeatherMap paths.
 */
public class WeatherServer {
    record City(String name, String country, double lat, double lon, String zone) {}

    static final City[] CITIES = {
            new City("London", "GB", 51.51, -0.13, "Europe/London"),
            new City("Paris", "FR", 48.85, 2.35, "Europe/Paris"),
            new City("Tokyo", "JP", 35.69, 139.69, "Asia/Tokyo"),
            new City("New York", "US", 40.71, -74.01, "America/New_York"),
            new City("Sydney", "AU", -33.87, 151.21, "Australia/Sydney"),
            new City("Mumbai", "IN", 19.08, 72.88, "Asia/Kolkata"),
    };

    /** A weather condition: service id/main/description/icon, cloud cover, rain range in mm per
     *  3 h (0 = dry), Dark Sky icon ("clear"/"partly-cloudy" get -day/-night) and summaries. */
    record Cond(int id, String main, String description, String icon, int clouds, double rainLo,
                double rainHi, String dsIcon, String daySummary, String hourSummary) {}

    static final Cond[] CONDS = {
            new Cond(800, "Clear", "clear sky", "01", 0, 0, 0, "clear", "Clear throughout the day.", "Clear"),
            new Cond(801, "Clouds", "few clouds", "02", 20, 0, 0, "partly-cloudy", "Partly cloudy throughout the day.", "Partly Cloudy"),
            new Cond(802, "Clouds", "scattered clouds", "03", 45, 0, 0, "partly-cloudy", "Partly cloudy throughout the day.", "Partly Cloudy"),
            new Cond(803, "Clouds", "broken clouds", "04", 75, 0, 0, "cloudy", "Mostly cloudy throughout the day.", "Mostly Cloudy"),
            new Cond(804, "Clouds", "overcast clouds", "04", 100, 0, 0, "cloudy", "Overcast throughout the day.", "Overcast"),
            new Cond(500, "Rain", "light rain", "10", 80, 0.1, 1, "rain", "Possible light rain throughout the day.", "Light Rain"),
            new Cond(501, "Rain", "moderate rain", "10", 90, 1, 4, "rain", "Rain throughout the day.", "Rain"),
            new Cond(521, "Rain", "shower rain", "09", 85, 0.5, 3, "rain", "Rain showers throughout the day.", "Showers"),
            new Cond(211, "Thunderstorm", "thunderstorm", "11", 100, 2, 8, "thunderstorm", "Thunderstorms throughout the day.", "Thunderstorms"),
            new Cond(701, "Mist", "mist", "50", 60, 0, 0, "fog", "Foggy throughout the day.", "Foggy"),
    };
    static final Cond SNOW = new Cond(600, "Snow", "light snow", "13", 90, 0, 0, "snow", "Light snow throughout the day.", "Light Snow");

    /** Icon colour of each condition icon code by day; by night the same colour darker. */
    static final Map<String, Integer> ICON_COLOURS = Map.of("01", 0xFFB300, "02", 0xFB8C00, "03", 0xC0CA33,
            "04", 0xE53935, "09", 0x43A047, "10", 0x2962FF, "11", 0x8E24AA, "13", 0x00B8D4, "50", 0xF06292);
    /**
     * Icons are single discs in one colour per code, darkened by night, where OpenWeatherMap
     * serves pictures; a code missing from the colour table falls through to the 404 JSON reply.
     */
    static final Pattern ICON_PATH = Pattern.compile("/img/wn/(\\d\\d)([dn])@2x\\.png");

    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final int port;
    private HttpServer server;

    public WeatherServer(int port) {
        this.port = port;
    }

    public WeatherServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        Map<String, String> q = new HashMap<>();
        if (query != null) for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        Matcher icon = ICON_PATH.matcher(path);
        if (icon.matches() && ICON_COLOURS.containsKey(icon.group(1))) {
            send(ex, 200, "image/png", icon(ICON_COLOURS.get(icon.group(1)), icon.group(2).equals("n")));
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        String[] parts = path.split("/");
        int code = 200;
        JSONObject body;
        if (path.equals("/data/2.5/weather") || path.equals("/data/2.5/forecast")) {
            // Only the presence of appid is checked; OpenWeatherMap answers 401 to a key it does
            // not accept.
            if (!q.containsKey("q") || !q.containsKey("appid")) {
                code = 400;
                body = o("cod", "400", "message", "q and appid are required");
            } else {
                body = path.endsWith("weather") ? current(q.get("q"), now) : forecast(q.get("q"), now);
                if (body == null) {
                    code = 404;
                    body = o("cod", "404", "message", "city not found");
                }
            }
        } else if (parts.length == 4 && parts[1].equals("forecast") && parts[3].split(",").length == 2) {
            String[] ll = parts[3].split(",");
            try {
                body = darkSky(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), now);
            } catch (NumberFormatException e) {
                code = 400;
                body = o("code", 400, "error", "The given location is invalid.");
            }
        } else {
            code = 404;
            body = o("cod", "404", "message", "Not found");
        }
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 100x100 PNG of one solid disc in the colour, darkened by night. */
    static byte[] icon(int rgb, boolean night) throws IOException {
        if (night) rgb = (rgb >> 16 & 0xFF) * 11 / 20 << 16 | (rgb >> 8 & 0xFF) * 11 / 20 << 8 | (rgb & 0xFF) * 11 / 20;
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                if ((x - 49.5) * (x - 49.5) + (y - 49.5) * (y - 49.5) <= 40 * 40) image.setRGB(x, y, 0xFF000000 | rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The table's city, matched case-insensitively, or null. */
    public static City city(String name) {
        for (City c : CITIES) if (c.name.equalsIgnoreCase(name.trim())) return c;
        return null;
    }

    /** Current weather of a city at nowSeconds, or null for a city not in the table. */
    public static JSONObject current(String name, long nowSeconds) {
        City c = city(name);
        if (c == null) return null;
        Sample s = new Sample(c.lat, c.lon, nowSeconds);
        long[] sun = sun(c.lat, c.lon, nowSeconds);
        // Carries fewer fields than OpenWeatherMap's reply, which also has id, base and timezone.
        return o("coord", o("lat", c.lat, "lon", c.lon),
                "weather", new JSONArray().put(o("id", s.cond.id, "main", s.cond.main,
                        "description", s.cond.description, "icon", s.icon())),
                "main", o("temp", s.temp, "feels_like", s.feels, "temp_min", round(s.temp - 1 - s.h % 20 / 10.0),
                        "temp_max", round(s.temp + 1 + s.h % 15 / 10.0), "pressure", s.pressure, "humidity", s.humidity),
                "visibility", s.cond.rainLo > 0 ? 6000 : s.cond.id == 701 ? 2500 : 10000,
                "clouds", o("all", s.cond.clouds), "wind", o("speed", s.speed, "deg", s.deg),
                "dt", nowSeconds, "sys", o("country", c.country, "sunrise", sun[0], "sunset", sun[1]),
                "name", c.name, "cod", 200);
    }

    /** 5-day forecast: 40 three-hour entries from the next 3-hour mark, or null for an unknown city. */
    public static JSONObject forecast(String name, long nowSeconds) {
        City c = city(name);
        if (c == null) return null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray list = new JSONArray();
        long t0 = (Math.floorDiv(nowSeconds, 10800) + 1) * 10800;
        for (int i = 0; i < 40; i++) {
            long t = t0 + i * 10800L;
            Sample s = new Sample(c.lat, c.lon, t);
            JSONObject e = o("dt", t, "dt_txt", fmt.format(new Date(t * 1000)),
                    "main", o("temp", s.temp, "feels_like", s.feels, "temp_min", round(s.temp - s.h % 10 / 10.0),
                            "temp_max", round(s.temp + s.h % 12 / 10.0), "pressure", s.pressure, "sea_level", s.pressure,
                            "grnd_level", s.pressure - s.h % 9, "humidity", s.humidity),
                    "weather", new JSONArray().put(o("id", s.cond.id, "main", s.cond.main,
                            "description", s.cond.description, "icon", s.icon())),
                    "clouds", o("all", s.cond.clouds), "wind", o("speed", s.speed, "deg", s.deg));
            if (s.rain > 0) put(e, "rain", o("3h", s.rain));
            list.put(e);
        }
        long[] sun = sun(c.lat, c.lon, nowSeconds);
        return o("cod", "200", "cnt", 40, "list", list, "city", o("name", c.name, "country", c.country,
                "coord", o("lat", c.lat, "lon", c.lon), "sunrise", sun[0], "sunset", sun[1],
                "timezone", TimeZone.getTimeZone(c.zone).getOffset(nowSeconds * 1000) / 1000));
    }

    /** Dark Sky style forecast for any coordinates: 8 days and 48 hours, temperatures in °F. */
    public static JSONObject darkSky(double lat, double lon, long nowSeconds) {
        String zone = "UTC";
        // The zone stays UTC unless the whole-degree parts match a table city (Paris 48.85, 2.35
        // matches as 48, 2); Dark Sky names the zone for any place.
        for (City c : CITIES) if ((int) c.lat == (int) lat && (int) c.lon == (int) lon) zone = c.zone;
        JSONArray daily = new JSONArray(), hourly = new JSONArray();
        // Days start at solar midnight shifted by lon*240 seconds (2.35° gives 564 s), not at the
        // zone's local midnight as in Dark Sky.
        long today = dayStart(lon, nowSeconds);
        for (int d = 0; d < 8; d++) {
            long day = today + d * 86400L;
            Sample noon = new Sample(lat, lon, day + 12 * 3600), high = new Sample(lat, lon, day + 15 * 3600),
                    low = new Sample(lat, lon, day + 5 * 3600);
            // Daily and hourly entries hold only a few of the fields Dark Sky gives.
            daily.put(o("time", day, "summary", noon.windy() ? "Breezy throughout the day." : noon.cond.daySummary,
                    "icon", noon.dsIcon(true), "apparentTemperatureHigh", fahrenheit(high.feels),
                    "apparentTemperatureLow", fahrenheit(low.feels)));
        }
        long hour = Math.floorDiv(nowSeconds, 3600) * 3600;
        for (int i = 0; i < 48; i++) {
            long t = hour + i * 3600L;
            Sample s = new Sample(lat, lon, t);
            hourly.put(o("time", t, "summary", s.windy() ? "Breezy" : s.cond.hourSummary,
                    "icon", s.dsIcon(s.day), "temperature", fahrenheit(s.temp)));
        }
        return o("latitude", lat, "longitude", lon, "timezone", zone,
                "daily", o("data", daily), "hourly", o("data", hourly));
    }

    /** The weather at one place and time; the condition holds for a whole 3-hour slot. */
    static class Sample {
        final Cond cond;
        final int h, deg, humidity, pressure;
        final double temp, feels, speed, rain;
        final boolean day;

        Sample(double lat, double lon, long t) {
            long slot = Math.floorDiv(t, 10800);
            h = mix((int) lat, (int) lon, slot);
            double doy = t / 86400.0 % 365.2422, localHour = ((t / 3600.0 + lon / 15) % 24 + 24) % 24;
            double celsius = 30 - 0.38 * Math.abs(lat) + 0.12 * lat * Math.cos(2 * Math.PI * (doy - 200) / 365.2422)
                    + 4 * Math.sin(2 * Math.PI * (localHour - 9) / 24) + (h % 21 - 10) / 10.0;
            temp = round(celsius + 273.15);
            Cond c = CONDS[h % CONDS.length];
            cond = c.rainLo > 0 && c.id != 211 && celsius < 1 ? SNOW : c;
            rain = cond.rainLo > 0 ? round(cond.rainLo + (h / 7 % 100) / 100.0 * (cond.rainHi - cond.rainLo)) : 0;
            speed = round(0.5 + (h / 11 % 100) / 10.0 + (cond.id == 211 ? 3 : 0));
            deg = (int) (((long) (int) lat * 7 + (long) (int) lon * 3 + slot * 53) % 360 + 360) % 360;
            humidity = Math.min(100, 40 + h / 13 % 40 + (rain > 0 || cond.id == 701 ? 20 : 0));
            pressure = 1000 + h / 17 % 26 - (rain > 0 ? 8 : 0);
            feels = round(temp - 0.4 * speed);
            long[] sun = sun(lat, lon, t);
            day = t > sun[0] && t < sun[1];
        }

        String icon() {
            return cond.icon + (day ? "d" : "n");
        }

        boolean windy() {
            return speed > 8.5 && cond.rainLo == 0 && cond.id != 600;
        }

        String dsIcon(boolean daytime) {
            if (windy()) return "wind";
            boolean varies = cond.dsIcon.equals("clear") || cond.dsIcon.equals("partly-cloudy");
            return varies ? cond.dsIcon + (daytime ? "-day" : "-night") : cond.dsIcon;
        }
    }

    /** Start (local solar midnight) of the day holding t at longitude lon, in seconds. */
    static long dayStart(double lon, long t) {
        long shift = Math.round(lon * 240);
        return Math.floorDiv(t + shift, 86400) * 86400 - shift;
    }

    /** {sunrise, sunset} in seconds of the day holding t, from latitude and the sun's declination. */
    static long[] sun(double lat, double lon, long t) {
        // Sunrise and sunset come from the declination alone, without refraction or the equation
        // of time, so they can be minutes off the real times.
        long noon = dayStart(lon, t) + 43200;
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (t / 86400.0 % 365.2422 - 81) / 365.2422);
        double x = Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(lat)) * Math.tan(decl)));
        long half = Math.round(Math.acos(x) / Math.PI * 43200);
        return new long[]{noon - half, noon + half};
    }

    static int mix(int lat, int lon, long slot) {
        long x = lat * 73856093L ^ lon * 19349663L ^ slot * 83492791L;
        x ^= x >>> 13;
        x *= 0x5bd1e995L;
        x ^= x >>> 15;
        return (int) (x & 0x7fffffff);
    }

    static double fahrenheit(double kelvin) {
        return round((kelvin - 273.15) * 9 / 5 + 32);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A JSON object from alternating keys and values. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JSONObject j, String key, Object value) {
        try {
            j.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
