/*
 * Exercises the main screen's buttons and its rate dialog, each test starting from a fully loaded
 * Tokyo screen. requests counts the paths the server logged, so a test can take a count before an
 * action and compare it afterwards to prove which calls the app made. The dialog tests rely on
 * ShadowDialog keeping every dialog shown during the test, so a second startMain reveals whether
 * the rate dialog appears again.
 */
package com.dorritec.weathernow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.weather.DampedCosineInterpolator;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainControlsTest extends WeatherTestBase {

    /**
     * Counts logged request paths matching the whole regex, since String.matches anchors at both
     * ends. It streams over a copy of the list rather than the list itself.
     */
    long requests(String regex) {
        return new ArrayList<>(server.requests).stream().filter(r -> r.matches(regex)).count();
    }

    @Test
    public void changeCityAsksForTheTypedCityOnly() {
        MainActivity activity = startMain("Tokyo");
        activity.changeCityButton.performClick();
        assertEquals(View.VISIBLE, activity.cityField.getVisibility());
        assertEquals(View.VISIBLE, activity.changeButton.getVisibility());
        // Baseline count of weather and forecast calls under /data/ before the city is changed.
        long before = requests("/data/.*");

        // With the field still empty, the click only shows a short toast asking for a name.
        activity.changeButton.performClick();
        assertEquals("Please enter a city name", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        activity.cityField.setText("Paris");
        activity.changeButton.performClick();
        // Both the city label and the forecast JSON must have switched, because the two answers
        // arrive separately.
        waitUntil(() -> activity.cityText.getText().toString().startsWith("Paris")
                && activity.forecastJson.contains("\"name\":\"Paris\""));
        assertEquals("Paris, France ", activity.cityText.getText().toString());
        // Only Paris's weather and forecast were asked for: the empty field sent nothing.
        assertEquals(before + 2, requests("/data/.*"));
    }

    @Test
    public void refreshAsksAgainAndBounces() {
        MainActivity activity = startMain("Tokyo");
        // The click both starts the bounce animation on the button and repeats the Tokyo weather
        // request.
        activity.updateButton.performClick();
        assertTrue(activity.updateButton.getAnimation().getInterpolator() instanceof DampedCosineInterpolator);
        // Two matches are expected: one from startMain and one from the click. The optional group
        // lets further query parameters follow q=Tokyo.
        waitUntil(() -> requests("/data/2.5/weather.*q=Tokyo(&.*)?") == 2);

        // Samples the interpolator with these arguments: 0 at the start and about 1.31 at the end,
        // within 0.005.
        DampedCosineInterpolator bounce = new DampedCosineInterpolator(1, 10);
        assertEquals(0, bounce.getInterpolation(0), 1e-6);
        assertEquals(1.31, bounce.getInterpolation(1), 0.005);
    }

    @Test
    public void togglesShowAndHide() {
        MainActivity activity = startMain("Tokyo");
        // Each pair is a toggle button and the view it shows and hides; both targets start hidden
        // after loading.
        View[][] pairs = {{activity.detailsButton, activity.detailsText}, {activity.statisticsButton, activity.forecastList}};
        for (View[] pair : pairs) {
            assertEquals(View.GONE, pair[1].getVisibility());
            pair[0].performClick();
            assertEquals(View.VISIBLE, pair[1].getVisibility());
            pair[0].performClick();
            assertEquals(View.GONE, pair[1].getVisibility());
        }
    }

    @Test
    public void buttonAdOpensMaps() {
        MainActivity activity = startMain("Tokyo");
        activity.buttonAd.performClick();
        // The activity's shadow records the next started activity instead of launching it.
        assertEquals(Main4Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAndCloses() {
        MainActivity activity = startMain("Tokyo");
        // The rate dialog is already up after startMain, so the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rateButton).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().startsWith("market://details?id="));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterClosesAndAsksAgainNextStart() {
        MainActivity activity = startMain("Tokyo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.laterButton).performClick();
        assertFalse(dialog.isShowing());
        // Choosing later leaves the "apprater" preferences empty. The second start then shows the
        // dialog again, making two shown in all.
        assertTrue(activity.getSharedPreferences("apprater", 0).getAll().isEmpty());
        startMain("Tokyo");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void neverClosesAndIsNotAskedAgain() {
        startMain("Tokyo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.neverButton).performClick();
        assertFalse(dialog.isShowing());
        startMain("Tokyo");
        // After choosing never, the second start shows no dialog and the count stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
