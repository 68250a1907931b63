package com.dorritec.weathernow;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget3 extends AppWidgetProvider {

    /**
     * Shows or hides the text and the button by the maximum height in dp reported by the host. Up
     * to 150 hides both, 151 to 200 shows the text only, and above 200 shows both. A missing
     * height reads as 0 and hides both.
     */
    public final void updateVisibility(Bundle opts, RemoteViews rv) {
        int minWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

        int maxWidth = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);

        int minHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);


        // Only maxHeight decides the result; the width and minHeight values play no part in it.
        if (maxHeight > 150 && maxHeight <= 200) {

            rv.setViewVisibility(R.id.example_widget_text, View.VISIBLE);
            rv.setViewVisibility(R.id.example_widget_button, View.GONE);


        } else if (maxHeight > 200) {

            rv.setViewVisibility(R.id.example_widget_text, View.VISIBLE);
            rv.setViewVisibility(R.id.example_widget_button, View.VISIBLE);

        } else {

            rv.setViewVisibility(R.id.example_widget_text, View.GONE);
            rv.setViewVisibility(R.id.example_widget_button, View.GONE);
        }
    }




    /**
     * Visibility is applied for the new size. These views are sent as a partial update, so the
     * adapter and click bindings set in onUpdate stay.
     */
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.new_app_widget3);

        updateVisibility(newOptions, rv);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
    }



    public void onDeleted(Context context, int[] appWidgetIds) {
        Toast.makeText(context, "Widget Deleted", Toast.LENGTH_SHORT).show();
    }

    public void onDisabled(Context context) {
        Toast.makeText(context, "Widget Disabled", Toast.LENGTH_SHORT).show();
        // The last widget is gone, so the hourly alarm that onUpdate set stops too.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(context, WidgetService3.class), 0));

    }

    public void onEnabled(Context context) {
        Toast.makeText(context, "Widget Installed", Toast.LENGTH_SHORT).show();

    }

    /**
     * Item taps arrive here with action "actionRefresh3" and the widget id from the fill-in
     * intent. Any other action is left to the standard provider dispatch.
     */
    public void onReceive(Context context, Intent intent)  {

        String refreshClickAction = "actionRefresh3";

        if (refreshClickAction.equals(intent.getAction())){

            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.example_widget_stack_view);

        }

        // This must run for every intent, so the standard update and lifecycle callbacks still
        // fire.
        super.onReceive(context, intent);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            // Specify the service to provide data for the collection widget.  Note that we need to
            // embed the appWidgetId via the data otherwise it will be ignored.

            Intent mainIntent = new Intent(context, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent , 0);

            Intent intent = new Intent(context, WidgetService3.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The intent's URI form becomes its data, so each widget id yields a distinct intent;
            // matching ignores extras.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));


            Intent alarmIntent = new Intent(context, WidgetService3.class);
            PendingIntent alarmPendingIntent = PendingIntent.getService(context, 0, alarmIntent , 0);



            //alarmmanager

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Cancelling first replaces any alarm set by an earlier update, because the intent
                // and request code are the same.
                alarmManager.cancel(alarmPendingIntent);
                // The alarm fires at once and then about hourly of elapsed time, without waking
                // the device.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HOUR, alarmPendingIntent);
            }




            Intent clickIntentTemplate = new Intent(context, NewAppWidget3.class);
            clickIntentTemplate.setAction("actionRefresh3");
            PendingIntent clickPendingIntentTemplate2 = PendingIntent.getBroadcast(context,
                    0, clickIntentTemplate,
                    0);


            // Get the layout for the App Widget and bind it to the collection widget service
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.new_app_widget3);

            // Open the main activity when the button is tapped
            rv.setOnClickPendingIntent(R.id.example_widget_button, pendingIntent);

            // Bind the remote adapter
            rv.setRemoteAdapter(R.id.example_widget_stack_view, intent);

            // Show the empty view while the collection has no items
            rv.setEmptyView(R.id.example_widget_stack_view, R.id.example_widget_empty_view);

            rv.setPendingIntentTemplate(R.id.example_widget_stack_view, clickPendingIntentTemplate2);


            // Before the host reports a size, the options may hold no heights, and then both
            // optional views start hidden.
            Bundle opts = appWidgetManager.getAppWidgetOptions(appWidgetId);


            // Visibility is applied before pushing, so the first render already matches the
            // current size.
            updateVisibility(opts, rv);

            appWidgetManager.updateAppWidget(appWidgetId, rv);

            // This reloads the daily cards from the stored forecast.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.example_widget_stack_view);



        }

    }

}
