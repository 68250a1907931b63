/*
 * Checks the data MainActivity saves for widgets and the notification it posts. After startMain
 * the daily and hourly JSON sit in the "prefs1"/"name" and "hourly"/"nameX" preferences. The tests
 * compare them with what WeatherServer gives for the same whole-degree coordinates and first time.
 * The notification test derives the expected weather the same way as the main-screen test, then
 * fires the notification's first action. The last test points the daily/hourly URL at a refused
 * path and checks that the saved data survives the failure.
 */
package com.dorritec.weathernow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import app.weather.CurrentWeather;

import host.WeatherServer;

import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetDataTest extends WeatherTestBase {

    /**
     * Returns null when the key is missing, so an assertEquals against it fails rather than
     * throwing.
     */
    static String saved(MainActivity activity, String prefs, String key) {
        return activity.getSharedPreferences(prefs, 0).getString(key, null);
    }

    /** The data's first time, which the stand-in derives from the time it answered. */
    static long firstTime(String data) throws Exception {
        return new JSONObject(data).getJSONArray("data").getJSONObject(0).getLong("time");
    }

    @Test
    public void startSavesDailyAndHourlyDataForTheCitysCoordinates() throws Exception {
        MainActivity activity = startMain("Tokyo");
        // Both saved strings are read right after loading so they can be compared after the failed
        // request.
        String daily = saved(activity, "prefs1", "name"), hourly = saved(activity, "hourly", "nameX");

        // Tokyo is at 35.69,139.69; CurrentWeather keeps whole degrees.
        assertTrue(server.requests.contains("/forecast/" + MainActivity.DARK_SKY_KEY + "/35,139"));
        // Each saved string must equal the matching object of the server's answer, serialized, so
        // the app stores exactly that part.
        assertEquals(WeatherServer.darkSky(35, 139, firstTime(daily)).getJSONObject("daily").toString(), daily);
        assertEquals(WeatherServer.darkSky(35, 139, firstTime(hourly)).getJSONObject("hourly").toString(), hourly);
    }

    @Test
    public void notificationCarriesTheWeatherAndItsActionShowsThreeToasts() throws Exception {
        MainActivity activity = startMain("Tokyo");
        long dt = new SimpleDateFormat("yyyy-MM-dd/ HH:mm:ss z").parse(activity.dateText.getText().toString()).getTime() / 1000;
        CurrentWeather w = CurrentWeather.fromJson(WeatherServer.current("Tokyo", dt));

        // The first posted notification is the weather one; its title carries city and
        // temperature, its text the description.
        Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Tokyo " + w.temperature + "°", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(w.description, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        int before = ShadowToast.shownToastCount();
        // Sending the action and idling the looper delivers it. Exactly three toasts must follow:
        // temperature, description, and wind speed with direction.
        n.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Tokyo: " + w.temperature + "°"));
        assertTrue(ShadowToast.showedToast(w.description));
        assertTrue(ShadowToast.showedToast("Wind: " + w.windSpeed + " m/s " + w.windDirection));
    }

    @Test
    public void failedDailyHourlyRequestKeepsTheSavedData() {
        MainActivity activity = startMain("Tokyo");
        String daily = saved(activity, "prefs1", "name"), hourly = saved(activity, "hourly", "nameX");

        // The stand-in refuses this path: London's data must not replace Tokyo's.
        MainActivity.darkSkyBaseUrl = server.baseUrl() + "/refused";
        activity.cityField.setText("London");
        activity.changeButton.performClick();
        // The failure shows nothing on screen, so the test waits for the log line under the
        // "WeatherNow" tag.
        waitUntil(() -> ShadowLog.getLogsForTag("WeatherNow").stream()
                .anyMatch(l -> l.msg.startsWith("Daily/hourly forecast failed")));

        // London's coordinates are requested as 51,0 in whole degrees, and the request went to the
        // refused path.
        assertTrue(server.requests.contains("/refused/forecast/" + MainActivity.DARK_SKY_KEY + "/51,0"));
        // Neither preference changed, so the failed request did not overwrite the earlier data.
        assertEquals(daily, saved(activity, "prefs1", "name"));
        assertEquals(hourly, saved(activity, "hourly", "nameX"));
    }
}
