/*
 * Feeds seven hourly forecast cards to a collection widget. onDataSetChanged parses a JSON
 * forecast stored as a string under "nameX" in the "hourly" preference file, turns each of the
 * first seven hourly entries into one text block (symbol, clock time, Celsius temperature,
 * summary) and writes it into the items array; getCount and getViewAt read that array, one card
 * per entry. Each card carries the widget id in a fill-in intent for the host's click template.
 */
package com.dorritec.weathernow;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetService4 extends RemoteViewsService {

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // One factory is made per bound intent, keeping the application context and the widget id
        // from the intent.
        return new HourlyForecastFactory(this.getApplicationContext(), intent);

    }


    public class HourlyForecastFactory implements RemoteViewsService.RemoteViewsFactory{

        public Context context;
        public int widgetId;

        public HourlyForecastFactory(Context context, Intent intent) {
            this.context = context;
            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,0);
        }

        /**
         * Placeholders shown until a parse succeeds; the length is fixed at 7 and entries are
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
            SharedPreferences prefs1 = context.getSharedPreferences("hourly", MODE_PRIVATE);
            // With nothing stored the default "no val" is not JSON, so parsing throws, the catch
            // logs it and every item keeps its previous text.
            String restoredText = prefs1.getString("nameX", "no val");
            String summary, icon;
            int temperature,time;
            // Not reset per hour, so an icon with no matching case keeps the previous hour's
            // symbol, or this default string for the first hour.
            String weatherEmoji="cloud_refresh";
            double value1 = 0;


            //date
            Date currentTime = new Date();
            String time1 = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(currentTime);


            try {

                JSONObject obj = new JSONObject(restoredText);
                JSONArray hourlyArray = obj.getJSONArray("data");


                // Exactly seven entries are read; if "data" has fewer, getJSONObject throws at the
                // first missing index, and only the hours before it are updated.
                for (int i = 0; i < 7; i++) {

                    JSONObject hourlyData = hourlyArray.getJSONObject(i);
                    value1 = hourlyData.getDouble("temperature");
                    value1 = value1 -32;
                    // Fahrenheit to Celsius with 0.56 for 5/9: 77 becomes 45 * 0.56 = 25.2, and
                    // the int cast below shows 25; a value below 32 truncates toward zero, so 20
                    // gives -6.72 and shows -6.
                    double temperature1 = 0.56 * value1;
                    time = hourlyData.getInt("time");
                    summary = hourlyData.getString("summary");
                    icon = hourlyData.getString("icon");

                    //date format
                    long dv = Long.valueOf(time)* 1000;// its need to be in milisecond
                    // Seconds are scaled to milliseconds as a long before building the Date; the
                    // hour is then formatted as a 12-hour clock time with AM or PM in the device's
                    // time zone.
                    Date df = new Date(dv);
                    String hour = new SimpleDateFormat("h:mm a ").format(df);



                    //temperature
                    temperature = (int) temperature1;




                    // These cases match whole-day phrasing; any other summary, as hourly entries
                    // may carry, is shown unchanged.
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


                    // Icon codes map to Unicode symbols; "hail" shares the "rain" symbol and
                    // "sleet" shares the "snow" symbol.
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



                    String temperatureText ="\n"+temperature +"°C"+"\n";
                    // Each card reads: symbol, blank line, time, temperature with °C, then the
                    // summary.
                    String finalData = weatherEmoji +"\n\n"+hour+temperatureText+summary;

                    items[i]= finalData;

                    Log.i("icon id", weatherEmoji);

                }


            } catch (JSONException e) {

                // A parse failure only logs the stack trace; the widget keeps showing the last
                // good or placeholder items.
                e.printStackTrace();

            }
        }

        @Override
        public void onDestroy() {



        }

        @Override
        public int getCount() {
            // Always 7, because the array never changes length.
            return items.length;
        }

        @Override
        public RemoteViews getViewAt(int position) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_items);
            remoteViews.setTextViewText(R.id.widget_text,items[position]);
            final Intent fillInIntent = new Intent();
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // The fill-in intent adds only the widget id; what a tap does depends on the template
            // the host provider set for this collection.
            remoteViews.setOnClickFillInIntent(R.id.widget_text, fillInIntent);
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
