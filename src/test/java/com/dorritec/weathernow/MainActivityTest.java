/*
 * Drives MainActivity against the local WeatherServer and checks what the main screen shows. The
 * known-city test reads the displayed time back and asks WeatherServer for the current and
 * forecast answers at that second. It then compares text, icon resource, visibility and forecast
 * cards with those answers. The unknown-city test builds the activity directly, because startMain
 * would wait for forecast cards that never come, and checks that only an error toast and the
 * loading state remain.
 */
package com.dorritec.weathernow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.weather.CurrentWeather;

import host.WeatherServer;

import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WeatherTestBase {

    @Test
    public void knownCityShowsItsWeatherAndForecast() throws Exception {
        // startMain returns only after forecast cards and the "hourly" widget data exist, so every
        // view below is already filled.
        MainActivity activity = startMain("Tokyo");
        // The weather as the server gave it at the time the screen shows.
        long dt = new SimpleDateFormat("yyyy-MM-dd/ HH:mm:ss z").parse(activity.dateText.getText().toString()).getTime() / 1000;
        // The shown date has second precision, so dividing the parsed milliseconds by 1000 gives a
        // dt for the request. The test relies on the server answering the same for that city and
        // second, and parsing with CurrentWeather gives the fields in the form the screen renders
        // them.
        CurrentWeather expected = CurrentWeather.fromJson(WeatherServer.current("Tokyo", dt));

        // The city label is the name, a comma and the country, with a trailing space that the
        // exact match includes.
        assertEquals("Tokyo, Japan ", activity.cityText.getText().toString());
        assertEquals(expected.temperature + "°", activity.tempText.getText().toString());
        assertEquals(expected.description, activity.descriptionText.getText().toString());
        assertTrue(activity.detailsText.getText().toString().contains("Humidity: " + expected.humidity + " %"));
        // The icon is checked by resource id: the drawable named by iconName must be the one the
        // ImageView was created from.
        assertEquals(activity.getResources().getIdentifier(expected.iconName, "drawable", activity.getPackageName()),
                shadowOf(activity.weatherIcon.getDrawable()).getCreatedFromResId());
        // Once data is in, the loading bar and start image are hidden and the five controls below
        // are all shown.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.startImage.getVisibility());
        for (View control : new View[] {activity.buttonAd, activity.detailsButton, activity.statisticsButton,
                activity.changeCityButton, activity.updateButton}) {
            assertEquals(View.VISIBLE, control.getVisibility());
        }

        JSONObject forecast = WeatherServer.forecast("Tokyo", dt);
        // forecastList gets one card for each entry in the forecast's "list" array.
        assertEquals(forecast.getJSONArray("list").length(), activity.forecastList.getChildCount());
        // The first card is checked against the JSON the activity kept in forecastJson, not
        // against the server's answer.
        JSONObject first = new JSONObject(activity.forecastJson).getJSONArray("list").getJSONObject(0);
        View card = activity.forecastList.getChildAt(0);
        assertEquals(first.getJSONArray("weather").getJSONObject(0).getString("description"),
                ((TextView) card.findViewById(R.id.weather_description)).getText().toString());
        // Temperatures go through kelvinToCelsius, and the exact spacing around the arrows and the
        // degree sign is part of the expected text.
        assertEquals("↓ " + MainActivity.kelvinToCelsius(first.getJSONObject("main").getDouble("temp_min")) + "°    ",
                ((TextView) card.findViewById(R.id.minTemp)).getText().toString());
        assertEquals("  ↑ " + MainActivity.kelvinToCelsius(first.getJSONObject("main").getDouble("temp_max")) + "°  ",
                ((TextView) card.findViewById(R.id.maxTemp)).getText().toString());
        // The card's condition icon arrives from the service through Picasso.
        ImageView icon = card.findViewById(R.id.image_view);
        // Passes as soon as a drawable is set; otherwise waitUntil fails the test after 20
        // seconds.
        waitUntil(() -> icon.getDrawable() != null);
    }

    @Test
    public void unknownCityShowsAnErrorAndNoWeather() {
        // defaultCity is static, so the value set here is what the next activity requests on
        // start.
        MainActivity.defaultCity = "Atlantis";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failure is only visible as a toast, so the test waits for its text rather than for
        // any view.
        waitUntil(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));

        // After the failure nothing is filled in: no city, the progress bar still visible, no
        // update button and no forecast cards.
        assertEquals("", activity.cityText.getText().toString());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.updateButton.getVisibility());
        assertEquals(0, activity.forecastList.getChildCount());
    }
}
