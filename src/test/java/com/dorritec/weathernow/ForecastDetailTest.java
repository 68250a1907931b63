/*
 * Checks the forecast detail screen. A tapped forecast card must open Main2Activity with extras
 * that it shows as the matching entry of the raw forecast. Main2Activity must also name all 16
 * wind sectors, reject out-of-range degrees and choose text colours by day or night icon. The
 * expected texts are rebuilt from forecastJson, so the test follows whatever response the activity
 * holds.
 */
package com.dorritec.weathernow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForecastDetailTest extends WeatherTestBase {
    /**
     * Sector names in 22.5° steps, clockwise from North; index = round(deg / 22.5) mod 16, so 200°
     * gives 8.89, which rounds to 9, "South- South West".
     */
    static final String[] SECTORS = {"North", "North- North East", "North East", "East- North East", "East",
            "East- South East", "South East", "South- South East", "South", "South- South West", "South West",
            "West- South West", "West", "West- North West", "North West", "North- North West"};

    static String text(Main2Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Main2Activity detail(Intent intent) {
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    @Test
    public void tappedCardShowsItsEntry() throws Exception {
        MainActivity activity = startMain("Tokyo");
        // Card 1 is the second entry, so a mismatch between adapter position and list index would
        // show up.
        activity.forecastList.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        Main2Activity d = detail(intent);

        JSONObject e = new JSONObject(activity.forecastJson).getJSONArray("list").getJSONObject(1);
        JSONObject main = e.getJSONObject("main"), wind = e.getJSONObject("wind");
        JSONObject weather = e.getJSONArray("weather").getJSONObject(0);
        assertEquals(weather.getString("description"), text(d, R.id.description_detail));
        assertEquals("Date & Time:" + e.getString("dt_txt"), text(d, R.id.date_time_detail));
        assertEquals(MainActivity.kelvinToCelsius(main.getDouble("temp")) + "°", text(d, R.id.temp_detailss));
        assertEquals("Pressure:" + main.get("pressure") + " hpa", text(d, R.id.pressure_details));
        // deg is read as an int and sector edges are odd multiples of 11.25, so deg / 22.5 never
        // lands on a .5, where Math.round could disagree with the screen's own rounding.
        assertEquals("Wind Speed:" + wind.getDouble("speed") + " m/s "
                + SECTORS[(int) Math.round(wind.getInt("deg") / 22.5) % 16], text(d, R.id.wind_details));
        assertEquals("Sea Level:" + main.get("sea_level") + " hpa", text(d, R.id.Sea_level));
        assertEquals("Ground Level: " + main.get("grnd_level") + " hpa", text(d, R.id.Gnd_level));
        assertEquals("Cloudiness:" + e.getJSONObject("clouds").get("all") + " %", text(d, R.id.clouds_details));
        assertEquals("Humidity:" + main.get("humidity") + " %", text(d, R.id.humidity_details));
        assertEquals("Rain Volume in last 3 hours: " + (e.has("rain") ? e.getJSONObject("rain").get("3h") : "0")
                + " mm", text(d, R.id.rainVol));
        assertEquals(weather.getString("icon"), intent.getStringExtra("iconName"));
    }

    @Test
    public void directionSectorsAndDayNightColours() {
        Object[][] cases = {{360.0, "North"}, {348.75, "North"}, {11.25, "North"}, {11.26, "North- North East"},
                {-0.1, "?"}, {360.1, "?"}, {Double.NaN, "?"}};
        // The first 16 passes feed each sector's centre, i * 22.5; the rest take the edge and
        // invalid cases, where both 11.25 and 348.75 still count as North.
        for (int i = 0; i < 16 + cases.length; i++) {
            double deg = i < 16 ? i * 22.5 : (Double) cases[i - 16][0];
            Main2Activity d = detail(new Intent().putExtra("wind_deg", deg));
            // Only wind_deg is given, so the speed shows as null.
            assertEquals("deg " + deg, "Wind Speed:null m/s " + (i < 16 ? SECTORS[i] : cases[i - 16][1]),
                    text(d, R.id.wind_details));
        }
        // An icon code ending in d is day and gets black text; any other gets white.
        for (String icon : new String[] {"01d", "01n"}) {
            Main2Activity d = detail(new Intent().putExtra("iconName", icon));
            for (int id : new int[] {R.id.temp_detailss, R.id.wind_details, R.id.rainVol}) {
                assertEquals(icon, icon.endsWith("d") ? Color.BLACK : Color.WHITE,
                        ((TextView) d.findViewById(id)).getCurrentTextColor());
            }
        }
    }
}
