/*
 * Checks the three home-screen widgets. NewAppWidget with WidgetService4 shows hours,
 * NewAppWidget3 with WidgetService3 shows days, and NewAppWidget2 with WidgetService2 shows
 * current weather. Card tests place a widget, build its service's RemoteViewsFactory and apply
 * each card to a real view. They compare its text with the saved preferences, recomputing emoji,
 * shortened summaries and Celsius values with the helpers here. Other tests call the providers'
 * visibility methods for sample heights, rebuild resized widgets, and write their own data through
 * save to probe unknown icons, summaries and missing or short data.
 */
package com.dorritec.weathernow;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends WeatherTestBase {
    /**
     * Space-separated pairs of an icon name and a hexadecimal code point, read two tokens at a
     * time by emoji.
     */
    static final String EMOJI = "clear-day 2600 clear-night 1F319 cloudy 2601 fog 1F32B partly-cloudy-day 1F324 "
            + "partly-cloudy-night 1F318 rain 1F327 snow 1F328 wind 1F32C thunderstorm 1F329";
    /**
     * Pairs of a full summary and the short form a card shows, read two entries at a time by
     * shorten.
     */
    static final String[] SHORT = {"Partly cloudy throughout the day.", "Partly Cloudy", "Mostly cloudy throughout the day.",
            "Mostly Cloudy", "Clear throughout the day.", "Clear Sky", "Possible light rain throughout the day.", "Light Rain",
            "Possible light rain and humid throughout the day.", "Light rain & humid"};
    Context ctx = RuntimeEnvironment.getApplication();

    /**
     * On a matching name, turns the following hex token into a string through Character.toChars;
     * an unknown name comes back unchanged.
     */
    static String emoji(String icon) {
        String[] t = EMOJI.split(" ");
        for (int i = 0; i < t.length; i += 2) if (t[i].equals(icon)) return new String(Character.toChars(Integer.parseInt(t[i + 1], 16)));
        return icon;
    }

    /**
     * Returns the short form for an exact match, otherwise the summary as it is.
     */
    static String shorten(String summary) {
        for (int i = 0; i < SHORT.length; i += 2) if (SHORT[i].equals(summary)) return SHORT[i + 1];
        return summary;
    }

    /**
     * The int cast truncates: 50 gives (int) (0.56 * 18) = (int) 10.08 = 10.
     */
    static int celsius(JSONObject e, String key) throws Exception {
        return (int) (0.56 * (e.getDouble(key) - 32));
    }

    /** Places the widget as a home screen does (onUpdate runs); its button opens the app. */
    void place(Class<? extends AppWidgetProvider> provider, int layout, int button) {
        // createWidget runs the provider's onUpdate, and getViewFor returns the view built from
        // its RemoteViews.
        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
        assertButtonOpensTheApp(shadowOf(manager).getViewFor(shadowOf(manager).createWidget(provider, layout)), button);
    }

    static void assertButtonOpensTheApp(View widget, int button) {
        // Clicking fires the button's PendingIntent, which must start MainActivity.
        widget.findViewById(button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    RemoteViewsFactory factory(Class<? extends RemoteViewsService> service) {
        Intent intent = new Intent(ctx, service);
        // onGetViewFactory gets the same intent the service was built with. onDataSetChanged then
        // loads the saved data, which getViewAt needs before any card is read.
        RemoteViewsFactory f = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent);
        f.onDataSetChanged();
        return f;
    }

    View card(RemoteViewsFactory f, int i) {
        // Applying the RemoteViews with a FrameLayout as parent turns a card into a real view.
        return f.getViewAt(i).apply(ctx, new FrameLayout(ctx));
    }

    String text(RemoteViewsFactory f, int i) {
        // Hourly and daily cards are a single TextView, so the root view is cast directly.
        return ((TextView) card(f, i)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    JSONArray saved(String prefs, String key) throws Exception {
        // Both saved strings are objects whose "data" array holds the entries.
        return new JSONObject(ctx.getSharedPreferences(prefs, 0).getString(key, null)).getJSONArray("data");
    }

    @Test
    public void hourlyWidgetShowsTheHoursTheAppSaved() throws Exception {
        startMain("Tokyo");
        place(NewAppWidget.class, R.layout.new_app_widget, R.id.widget_button4);
        RemoteViewsFactory f = factory(WidgetService4.class);
        JSONArray data = saved("hourly", "nameX");
        // Each hourly card is the emoji, a blank line, the time as "h:mm a " with its trailing
        // space, the truncated Celsius temperature, and the unshortened summary. Seven cards are
        // checked.
        for (int i = 0; i < 7; i++) {
            JSONObject e = data.getJSONObject(i);
            assertEquals(emoji(e.getString("icon")) + "\n\n" + new SimpleDateFormat("h:mm a ").format(new Date(e.getLong("time") * 1000))
                    + "\n" + celsius(e, "temperature") + "°C\n" + e.getString("summary"), text(f, i));
        }
    }

    @Test
    public void dailyWidgetShowsTheDaysTheAppSaved() throws Exception {
        startMain("Tokyo");
        place(NewAppWidget3.class, R.layout.new_app_widget3, R.id.example_widget_button);
        RemoteViewsFactory f = factory(WidgetService3.class);
        JSONArray data = saved("prefs1", "name");
        for (int i = 0; i < 7; i++) {
            JSONObject e = data.getJSONObject(i);
            // Daily cards show the apparent low and high and the shortened summary. The substring
            // keeps everything up to and including the last newline.
            String card = text(f, i);
            // The last line is the refresh time.
            assertEquals(emoji(e.getString("icon")) + "\n\n" + new SimpleDateFormat("EE,dd ").format(new Date(e.getLong("time") * 1000))
                    + "\n↓ " + celsius(e, "apparentTemperatureLow") + "°C  ↑ " + celsius(e, "apparentTemperatureHigh") + "°C\n"
                    + shorten(e.getString("summary")) + "\n", card.substring(0, card.lastIndexOf('\n') + 1));
        }
    }

    @Test
    public void currentWeatherWidgetShowsTheSavedWeatherAndIcon() throws Exception {
        MainActivity activity = startMain("Tokyo");
        place(NewAppWidget2.class, R.layout.new_app_widget2, R.id.buttonNeww);
        RemoteViewsFactory f = factory(WidgetService2.class);
        // The current-weather factory makes exactly one card.
        assertEquals(1, f.getCount());
        View card = card(f, 0);
        // The card repeats the main screen's temperature after four spaces and its description,
        // and its date text ends with the city on its own line.
        assertEquals("    " + activity.tempText.getText(), text(card, R.id.widgetDescription));
        assertEquals(activity.descriptionText.getText().toString(), text(card, R.id.widgetDescription2));
        assertTrue(text(card, R.id.datew).endsWith("\nTokyo"));

        // The main screen's icon, as its widget variant if there is one.
        String icon = ctx.getResources().getResourceEntryName(shadowOf(activity.weatherIcon.getDrawable()).getCreatedFromResId());
        // Pairs of a main-screen drawable name and the drawable the widget shows instead; a name
        // not listed is used as it is.
        String[] widgetNames = ("moon_clear2 night_clearw night_cloud night_cloudw night_thunder night_thunderw "
                + "night_th_rain night_th_rainw night_rain night_rainw rainy rainw shower rainw").split(" ");
        for (int i = 0; i < widgetNames.length; i += 2) if (widgetNames[i].equals(icon)) icon = widgetNames[i + 1];
        assertEquals(ctx.getResources().getIdentifier(icon, "drawable", ctx.getPackageName()),
                shadowOf(((ImageView) card.findViewById(R.id.widgetImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sizeRulesShowTextAndButtonByMaximumHeight() {
        // NewAppWidget 1 or 3, max height, text, button
        int[][] cases = {{1, 100, GONE, GONE}, {1, 101, VISIBLE, GONE}, {1, 300, VISIBLE, GONE}, {1, 301, VISIBLE, VISIBLE},
                {3, 150, GONE, GONE}, {3, 151, VISIBLE, GONE}, {3, 200, VISIBLE, GONE}, {3, 201, VISIBLE, VISIBLE}};
        for (int[] c : cases) {
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, c[1]);
            boolean hourly = c[0] == 1;
            RemoteViews rv = new RemoteViews(ctx.getPackageName(), hourly ? R.layout.new_app_widget : R.layout.new_app_widget3);
            // The visibility methods are called directly on a fresh RemoteViews, with only the max
            // height in the options.
            if (hourly) new NewAppWidget().updateWidgetVisibility(options, rv); else new NewAppWidget3().updateVisibility(options, rv);
            View v = rv.apply(ctx, new FrameLayout(ctx));
            // The case label names the widget and height in the assertion message.
            String at = c[0] + ": " + c[1];
            assertEquals(at, c[2], v.findViewById(hourly ? R.id.widget_text : R.id.example_widget_text).getVisibility());
            assertEquals(at, c[3], v.findViewById(hourly ? R.id.widget_button4 : R.id.example_widget_button).getVisibility());
        }
    }

    @Test
    public void resizedWidgetsKeepTheirStackAndButtonWhenTheHostRebuildsThem() {
        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
        // Each row holds a provider, its layout, its app button and its stack view.
        Object[][] widgets = {{NewAppWidget.class, R.layout.new_app_widget, R.id.widget_button4, R.id.widget_stack_view},
                {NewAppWidget2.class, R.layout.new_app_widget2, R.id.buttonNeww, R.id.stack_view2},
                {NewAppWidget3.class, R.layout.new_app_widget3, R.id.example_widget_button, R.id.example_widget_stack_view}};
        for (Object[] w : widgets) {
            @SuppressWarnings("unchecked")
            int id = shadowOf(manager).createWidget((Class<? extends AppWidgetProvider>) w[0], (Integer) w[1]);
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 400);
            // Setting options and then reconstructing the view mimic a resize followed by a host
            // rebuild. The rebuilt view must still have an empty view on its stack and a working
            // button.
            manager.updateAppWidgetOptions(id, options);
            shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
            View v = shadowOf(manager).getViewFor(id);
            assertNotNull(w[0].toString(), ((AdapterView<?>) v.findViewById((Integer) w[3])).getEmptyView());
            assertButtonOpensTheApp(v, (Integer) w[2]);
        }
    }

    /** Saves (summary, icon) entries as both the daily and the hourly data. */
    void save(String... summaryIcon) throws Exception {
        // Every entry has time 0 and all temperatures 50, so only summary and icon vary between
        // cards.
        JSONArray a = new JSONArray();
        for (int i = 0; i < summaryIcon.length; i += 2) {
            a.put(new JSONObject().put("time", 0).put("summary", summaryIcon[i]).put("icon", summaryIcon[i + 1])
                    .put("temperature", 50).put("apparentTemperatureHigh", 50).put("apparentTemperatureLow", 50));
        }
        String data = new JSONObject().put("data", a).toString();
        // commit writes synchronously, so a factory reads the new data as soon as it reloads.
        ctx.getSharedPreferences("prefs1", 0).edit().putString("name", data).commit();
        ctx.getSharedPreferences("hourly", 0).edit().putString("nameX", data).commit();
    }

    @Test
    public void summariesShortenedAndUnknownIconsKeepThePreviousEmoji() throws Exception {
        // Icons in order: unknown, clear-day, unknown, rain, unknown, unknown, fog. Summaries are
        // the five full SHORT forms, then two that are not in the table.
        save(SHORT[0], "mystery", SHORT[2], "clear-day", SHORT[4], "mystery", SHORT[6], "rain", SHORT[8], "mystery",
                "Rain throughout the day.", "mystery", "Partly cloudy", "fog");
        String sun = emoji("clear-day"), rain = emoji("rain");
        // An unknown icon keeps the previous card's emoji, so entries 2, 4 and 5 repeat sun, rain
        // and rain. The first card has nothing before it and shows "cloud_refresh".
        String[] emoji = {"cloud_refresh", sun, sun, rain, rain, rain, emoji("fog")};
        // The last two summaries have no short form and stay as saved.
        String[] summary = {SHORT[1], SHORT[3], SHORT[5], SHORT[7], SHORT[9], "Rain throughout the day.", "Partly cloudy"};
        for (RemoteViewsFactory f : new RemoteViewsFactory[] {factory(WidgetService3.class), factory(WidgetService4.class)}) {
            for (int i = 0; i < 7; i++) {
                // Element 4 of a card's split text is the summary, after emoji, blank line, time
                // and temperature.
                String[] lines = text(f, i).split("\n");
                assertEquals(emoji[i], lines[0]);
                assertEquals(summary[i], lines[4]);
            }
        }
    }

    @Test
    public void missingDataOrTooFewEntriesLeaveTheCardsAsTheyWere() throws Exception {
        // These factories first load with no saved data at all.
        RemoteViewsFactory[] fs = {factory(WidgetService3.class), factory(WidgetService4.class)};
        save("Old", "rain", "Old", "rain", "Old", "rain", "Old", "rain", "Old", "rain", "Old", "rain", "Old", "rain");
        // Seven "Old" entries first fill every card.
        for (RemoteViewsFactory f : fs) f.onDataSetChanged();
        ctx.getSharedPreferences("prefs1", 0).edit().clear().commit();
        ctx.getSharedPreferences("hourly", 0).edit().clear().commit();
        // With both preferences cleared, reloading must leave the cards untouched.
        for (RemoteViewsFactory f : fs) f.onDataSetChanged();
        // Only two entries are saved this time, so cards 0 and 1 show "New" and cards 2 to 6 keep
        // "Old".
        save("New", "fog", "New", "fog");
        for (RemoteViewsFactory f : fs) {
            f.onDataSetChanged();
            for (int i = 0; i < 7; i++) assertEquals(i < 2 ? "New" : "Old", text(f, i).split("\n")[4]);
        }
    }
}
