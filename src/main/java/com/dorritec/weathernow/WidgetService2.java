/*
 * Feeds a single weather card to a collection widget. The service builds one factory per bound
 * intent; onDataSetChanged reads the icon name, temperature, description and city that other code
 * stored in four separate preference files and keeps them in fields, and getViewAt copies those
 * fields into one item view. A tap on the description sends the widget id back through the click
 * template that NewAppWidget2 sets, whose receiver calls notifyAppWidgetViewDataChanged, which
 * runs onDataSetChanged again.
 */
package com.dorritec.weathernow;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WidgetService2 extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The application context is kept so the factory can outlive this call; the intent
        // supplies the widget id used in each item's fill-in intent.
        return new WeatherCardFactory(this.getApplicationContext(), intent);

    }


    public class WeatherCardFactory implements RemoteViewsService.RemoteViewsFactory{

        public int widgetId;
        public Context context;

        public int iconId;
        /**
         * Single spaces stay on screen only until the first onDataSetChanged replaces them.
         */
        public String temperature = " ";
        public String description = " ";
        public String dateCity = " ";


        public WeatherCardFactory(Context context, Intent intent) {
            this.context = context;
            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,0);
        }

        @Override
        public void onCreate() {



        }

        @Override
        public void onDataSetChanged() {


            //date
            Date currentTime = new Date();
            String time1 = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(currentTime);

            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("EE,dd MMM");
            String formattedDate = sdf.format(date);

            final String time = time1+"\n";

            // The stored name is a drawable name; several of them are swapped for widget variants,
            // and any name without a case here, including the "no val" default, is used unchanged.
            SharedPreferences prefs12 = context.getSharedPreferences("prefs11", MODE_PRIVATE);

            String restoredText2 = prefs12.getString("name1", "no val");

            if(restoredText2.equals("moon_clear2"))

                restoredText2="night_clearw";

            else if(restoredText2.equals("night_cloud"))

                restoredText2="night_cloudw";

            else if(restoredText2.equals("night_thunder"))

                restoredText2="night_thunderw";

            else if(restoredText2.equals("night_th_rain"))

                restoredText2="night_th_rainw";

            else if(restoredText2.equals("night_rain"))

                restoredText2="night_rainw";

            else if(restoredText2.equals("clouds"))

                restoredText2="cloudw";

            else if(restoredText2.equals("rainy") || restoredText2.equals("shower"))

                restoredText2="rainw";

            // getResources and getPackageName belong to the enclosing service; the lookup returns
            // 0 when no drawable has that name, for example when nothing was stored yet and the
            // default "no val" is looked up.
            iconId=getResources().getIdentifier(restoredText2, "drawable", getPackageName());


            // Each value lives in its own preference file under its own key, and each falls back
            // to "no val" when it was never written.
            SharedPreferences prefs122 = context.getSharedPreferences("widgetTemp", MODE_PRIVATE);
            String restoredTx2 = prefs122.getString("name2", "no val");
            SharedPreferences prefs123 = context.getSharedPreferences("widgetDesc", MODE_PRIVATE);
            String restoredTx3 = prefs123.getString("name3", "no val");

            SharedPreferences prefs124= context.getSharedPreferences("widgetCity", MODE_PRIVATE);
            String restoredTx4 = prefs124.getString("name4", "no val");

            // The four leading spaces pad the temperature; the date line uses an abbreviated
            // weekday, two-digit day and abbreviated month, with the city on the next line.
            temperature= "    "+restoredTx2;
            dateCity = formattedDate+"\n"+restoredTx4;
            description=restoredTx3;


        }

        @Override
        public void onDestroy() {



        }

        @Override
        public int getCount() {
            // The collection always holds exactly one card, so position is always 0 in getViewAt.
            return 1;
        }

        @Override
        public RemoteViews getViewAt(int position) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_items2);
            remoteViews.setTextViewText(R.id.widgetDescription,temperature);
            remoteViews.setTextViewText(R.id.widgetDescription2,description);
            remoteViews.setTextViewText(R.id.datew,dateCity);
            remoteViews.setImageViewResource(R.id.widgetImage,iconId);
            // The fill-in intent adds the widget id to the click template; only the description
            // view carries it, so only a tap there triggers a refresh.
            final Intent fillInIntent = new Intent();
            fillInIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            remoteViews.setOnClickFillInIntent(R.id.widgetDescription, fillInIntent);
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
