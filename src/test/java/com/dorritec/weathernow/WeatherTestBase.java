/*
 * Holds the per-test setup shared by the app tests: a fresh WeatherServer before each test,
 * stopped after it, with all three of MainActivity's static base URLs pointing at it. startMain
 * and waitUntil let the tests wait for asynchronous loading by pumping the main looper until a
 * condition holds.
 */
package com.dorritec.weathernow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import host.WeatherServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts the weather-service stand-in and points the app at it; starts MainActivity as the
 * launcher does and waits for its requests to be answered.
 */
public abstract class WeatherTestBase {
    public WeatherServer server;

    @Before
    public void startServer() throws Exception {
        // The base URLs are static fields, so they are set again for every test to reach that
        // test's own server instance.
        server = new WeatherServer(0).start();
        MainActivity.weatherBaseUrl = server.baseUrl();
        MainActivity.darkSkyBaseUrl = server.baseUrl();
        MainActivity.iconBaseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the main screen for the city and waits until its weather, forecast and widget data are in. */
    public MainActivity startMain(String city) {
        MainActivity.defaultCity = city;
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are needed. Forecast cards mean the weather and forecast answers were
        // handled, and the "nameX" key in "hourly" means the widget data was saved.
        waitUntil(() -> activity.forecastList.getChildCount() > 0
                && activity.getSharedPreferences("hourly", 0).contains("nameX"));
        return activity;
    }

    /** Runs the main looper, letting the HTTP threads answer, until done holds (20 s at most). */
    public static void waitUntil(BooleanSupplier done) {
        // The deadline is in wall-clock time, because idleFor only advances the looper's own
        // clock.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper by 100 ms of its clock, running posted callbacks such as
            // HTTP results. It then sleeps 20 ms of real time so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
