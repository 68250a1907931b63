/*
 * Checks CurrentWeather against a fixed current-weather response: unit conversion of every
 * reading, wind direction names with their icon code points, icon and country lookups, and null
 * for unusable input. The weather helper builds the response from a chosen wind object and extra
 * top-level fields, so each case changes only what it tests.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentWeatherTest {

    /**
     * extra is pasted before the closing brace, so it must be empty or start with a comma.
     */
    static JSONObject weather(String wind, String extra) throws Exception {
        return new JSONObject("{\"coord\":{\"lat\":51.51,\"lon\":-0.13},\"name\":\"London\","
                + "\"weather\":[{\"id\":800,\"main\":\"Clear\",\"description\":\"clear sky\"}],"
                + "\"main\":{\"temp\":294.15,\"feels_like\":279.9,\"temp_min\":280.1,\"temp_max\":300.0,"
                + "\"pressure\":1013,\"humidity\":40},\"clouds\":{\"all\":75},\"wind\":" + wind + ","
                + "\"dt\":1600000000,\"sys\":{\"sunrise\":1599990000,\"sunset\":1600030000,\"country\":\"GB\"}"
                + extra + "}");
    }

    @Test
    public void readingsAreConverted() throws Exception {
        CurrentWeather w = CurrentWeather.fromJson(weather("{\"speed\":4,\"deg\":90}", ",\"visibility\":2500"));
        assertEquals(51, w.getLatitude());
        // Kelvin to whole Celsius: 294.15 gives 21, 279.9 (6.75) gives 7, 280.1 (6.95) gives 7 and
        // 300.0 (26.85) gives 27.
        assertEquals("21", w.temperature);
        assertEquals("7", w.feelsLike);
        assertEquals("7", w.minTemp);
        assertEquals("27", w.maxTemp);
        // A visibility of 2500 is expected as "2"; pressure and wind speed keep a decimal because
        // they are formatted as doubles.
        assertEquals("2", w.visibility);
        assertEquals("1013.0", w.pressure);
        assertEquals("4.0", w.windSpeed);
        assertEquals("75", w.cloudCover);
        // The expected country string includes its trailing space.
        assertEquals("United Kingdom ", w.cityCountry);
        assertEquals("sun", w.iconName);

        // Without visibility or a wind degree, the defaults are "----", a single space and icon 0,
        // which showCurrentWeather treats as no arrow.
        w = CurrentWeather.fromJson(weather("{\"speed\":1}", ""));
        assertEquals("----", w.visibility);
        assertEquals(" ", w.windDirection);
        assertEquals(0, w.windIcon);
    }

    @Test
    public void windSectorsAndArrows() throws Exception {
        // Sector edges: 11.25 still counts as North and 360 wraps to North; values below 0 or
        // above 360 give "?" and icon 0.
        Object[][] cases = {
                {0.0, "North ", 11014}, {360.0, "North ", 11014}, {11.25, "North ", 11014},
                {45.0, "North East", 8599}, {90.0, "East", 10145}, {180.0, "South", 11015},
                {200.0, "South- South West", 8601}, {270.0, "West", 11013}, {300.0, "West- North West", 8598},
                {-1.0, "?", 0}, {400.0, "?", 0}};
        for (Object[] c : cases) {
            CurrentWeather w = CurrentWeather.fromJson(weather("{\"speed\":1,\"deg\":" + c[0] + "}", ""));
            assertEquals("deg " + c[0], c[1], w.windDirection);
            assertEquals("deg " + c[0], c[2], w.windIcon);
        }
    }

    @Test
    public void iconNamesAndCountries() {
        // Day only strictly between sunrise (10) and sunset (100).
        assertEquals("sun", CurrentWeather.weatherIconName(800, 50, 100, 10));
        // At exactly sunset (100) it already counts as night.
        assertEquals("moon_clear2", CurrentWeather.weatherIconName(800, 100, 100, 10));
        assertEquals("night_rain", CurrentWeather.weatherIconName(500, 5, 100, 10));
        assertEquals("sun_cloud2", CurrentWeather.weatherIconName(802, 50, 100, 10));
        assertEquals("shower", CurrentWeather.weatherIconName(502, 50, 100, 10));
        assertEquals("cloud_refresh", CurrentWeather.weatherIconName(650, 50, 100, 10));

        assertEquals("Japan ", CurrentWeather.countryNameFromCode("JP"));
        assertEquals("Congo", CurrentWeather.countryNameFromCode("CD"));
        // Codes are matched case-sensitively, so lower-case "gb" is unknown.
        assertEquals("Unknown", CurrentWeather.countryNameFromCode("gb"));
    }

    @Test
    public void badJsonGivesNull() throws Exception {
        // fromJson returns null instead of throwing when the object is empty, when the weather
        // array has no entry, or when sys lacks a country.
        assertNull(CurrentWeather.fromJson(new JSONObject("{}")));
        JSONObject noWeather = weather("{\"speed\":1}", "");
        noWeather.put("weather", new org.json.JSONArray());
        assertNull(CurrentWeather.fromJson(noWeather));
        JSONObject noCountry = weather("{\"speed\":1}", "");
        noCountry.getJSONObject("sys").remove("country");
        assertNull(CurrentWeather.fromJson(noCountry));
    }
}
