/*
 * Feeds seven daily forecast cards to the collection widget that NewAppWidget3 binds.
 * onDataSetChanged parses a JSON forecast stored as a string in the "prefs1" file, converts each
 * of the first seven daily entries into one text block (symbol, day, low and high in Celsius,
 * shortened summary, refresh time) and writes it into the shared items array; getCount and
 * getViewAt then read that array. A tap on an item returns its widget id through the
 * "actionRefresh3" template, which leads to notifyAppWidgetViewDataChanged and another
 * onDataSetChanged.
 */
package com.dorritec.weathernow;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetService3 extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // One factory is made per bound intent, holding the application context and the widget id
        // from the intent.
        return new DailyForecastFactory(this.getApplicationContext(), intent);

    }


    public class DailyForecastFactory implements RemoteViewsService.RemoteViewsFactory{

        public Context context;
        public int widgetId;

        public DailyForecastFactory(Context context, Intent intent) {
            this.context = context;
            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,0);
        }

        /**
         * Placeholders shown until a parse succeeds; the array has fixed length 7, and entries are
         * overwritten in place, so any entry a failed parse does not reach keeps its earlier text.
         */
        public String[] items = {
                "one",
                "two",
                "three",
                "four",
                "five",
                "six",
                "seven"
        };

        @Override
        public void onCreate() {



        }

        @Override
        public void onDataSetChanged() {

            //get shared pref
            SharedPreferences prefs1 = context.getSharedPreferences("prefs1", MODE_PRIVATE);
            // With nothing stored the default "no val" is not JSON, so the parse throws, the catch
            // logs it and all seven items stay as they were.
            String restoredText = prefs1.getString("name", "no val");
            String summary, icon;
            int temperatureHigh,temperatureLow,time;
            // The symbol is not reset per day, so an icon with no case below keeps the previous
            // day's symbol, or this default string on the first day.
            String weatherEmoji="cloud_refresh";
            double value0=0;


            //date
            Date currentTime = new Date();
            String time1 = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(currentTime);


            try {

                JSONObject obj = new JSONObject(restoredText);
                JSONArray dailyArray = obj.getJSONArray("data");


                // The loop reads exactly seven entries; if "data" holds fewer, getJSONObject
                // throws at the first missing index, leaving the earlier days updated and the
                // later ones stale.
                for (int i = 0; i < 7; i++) {

                    JSONObject dailyData = dailyArray.getJSONObject(i);
                    value0 = dailyData.getDouble("apparentTemperatureLow");
                    // Fahrenheit to Celsius with 0.56 in place of 5/9: 50 becomes 50 - 32 = 18,
                    // then 18 * 0.56 = 10.08.
                    value0 = value0 -32;
                    double temperatureLow1 = 0.56 * value0;

                    double value2 = dailyData.getDouble("apparentTemperatureHigh");
                    value2 = value2 -32;
                    double temperatureHigh1 = 0.56 * value2;
                    time = dailyData.getInt("time");
                    summary = dailyData.getString("summary");
                    icon = dailyData.getString("icon");

                    //date format
                    long dv = Long.valueOf(time)* 1000;// its need to be in milisecond
                    // The time is in seconds, and boxing to Long makes the times-1000 step long
                    // arithmetic, so it does not overflow int; the formatter then gives an
                    // abbreviated weekday and two-digit day in the device's time zone.
                    Date df = new Date(dv);
                    String day = new SimpleDateFormat("EE,dd ").format(df);



                    //temperature
                    temperatureLow = (int) temperatureLow1;
                    // The int cast truncates toward zero: 10.08 shows as 10, and a low of 20 gives
                    // -12 * 0.56 = -6.72, shown as -6.
                    temperatureHigh = (int) temperatureHigh1;

                    // Only these five full-sentence summaries are shortened; any other summary is
                    // shown word for word.
                    if(summary.equals("Partly cloudy throughout the day.")) {
                        summary = "Partly Cloudy";
                    }
                    else if(summary.equals("Mostly cloudy throughout the day."))
                    {
                        summary ="Mostly Cloudy";
                    }
                    else if(summary.equals("Clear throughout the day.")){
                        summary ="Clear Sky";
                    }
                    else if(summary.equals("Possible light rain throughout the day.")){
                        summary ="Light Rain";
                    }
                    else if(summary.equals("Possible light rain and humid throughout the day.")){
                        summary ="Light rain & humid";
                    }


                    // Icon codes map to Unicode symbols; "hail" reuses the "rain" symbol and
                    // "sleet" reuses the "snow" symbol.
                    if (icon.equals("clear-day")) {
                        weatherEmoji = new String(Character.toChars(0x2600));
                    } else if (icon.equals("clear-night")) {
                        weatherEmoji = new String(Character.toChars(0x1F319));
                    } else if (icon.equals("cloudy")) {
                        weatherEmoji = new String(Character.toChars(0x2601));
                    } else if (icon.equals("fog")) {
                        weatherEmoji = new String(Character.toChars(0x1F32B));
                    } else if (icon.equals("partly-cloudy-day")) {
                        weatherEmoji = new String(Character.toChars(0x1F324));
                    } else if (icon.equals("partly-cloudy-night")) {
                        weatherEmoji = new String(Character.toChars(0x1F318));
                    } else if (icon.equals("rain")) {
                        weatherEmoji = new String(Character.toChars(0x1F327));
                    } else if (icon.equals("snow")) {
                        weatherEmoji = new String(Character.toChars(0x1F328));
                    } else if (icon.equals("wind")) {
                        weatherEmoji = new String(Character.toChars(0x1F32C));
                    } else if (icon.equals("hail")) {
                        weatherEmoji = new String(Character.toChars(0x1F327));
                    } else if (icon.equals("thunderstorm")) {
                        weatherEmoji = new String(Character.toChars(0x1F329));
                    } else if (icon.equals("tornado")) {
                        weatherEmoji = new String(Character.toChars(0x1F32A));
                    }

                    else if (icon.equals("sleet")) {
                        weatherEmoji = new String(Character.toChars(0x1F328));
                    }



                    String tempLowD ="\n"+"\u2193 "+temperatureLow +"°C";
                    String tempHighD="  "+"\u2191 "+temperatureHigh +"°C"+"\n";
                    String currentT = "\n"+time1;
                    // Each card reads top to bottom: symbol, blank line, day, down-arrow low,
                    // up-arrow high, summary, and the short local time of this refresh.
                    String finalData = weatherEmoji +"\n\n"+day+tempLowD+tempHighD+summary+currentT;

                    items[i]= finalData;

                    Log.i("icon id", weatherEmoji);

                }


            } catch (JSONException e) {

                e.printStackTrace();

            }

            // Blocks the refresh for three seconds after parsing, whether or not the parse
            // succeeded, before the host reads the new items.
            SystemClock.sleep(3000);

        }

        @Override
        public void onDestroy() {



        }

        @Override
        public int getCount() {
            // Always 7, the fixed array length, whether or not the forecast parsed.
            return items.length;
        }

        @Override
        public RemoteViews getViewAt(int position) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_items3);
            remoteViews.setTextViewText(R.id.widget_item_text,items[position]);
            final Intent fillInIntent = new Intent();
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // The fill-in intent adds the widget id to NewAppWidget3's "actionRefresh3" template,
            // so tapping the text asks for the collection to be reloaded.
            remoteViews.setOnClickFillInIntent(R.id.widget_item_text, fillInIntent);
            // Each item view is held back half a second, so the seven cards take about three and a
            // half seconds to build.
            SystemClock.sleep(500);
            return remoteViews;

        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }


}
