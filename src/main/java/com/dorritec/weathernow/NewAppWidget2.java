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
import android.widget.RemoteViews;
import android.widget.Toast;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget2 extends AppWidgetProvider {


    /**
     * Only the layout is pushed here, as a partial update, so the adapter, the click intents and the
     * refresh bound in onUpdate stay.
     */
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.new_app_widget2);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
    }

    public void onDeleted(Context context, int[] appWidgetIds) {
        Toast.makeText(context, "Widget Deleted", Toast.LENGTH_SHORT).show();
    }

    public void onDisabled(Context context) {
        Toast.makeText(context, "Widget Disabled", Toast.LENGTH_SHORT).show();
        // The last widget is gone, so the half-hourly alarm that onUpdate set stops too.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(context, WidgetService2.class), 0));

    }

    public void onEnabled(Context context) {
        Toast.makeText(context, "Widget Installed", Toast.LENGTH_SHORT).show();

    }

    /**
     * Item taps arrive here. The template broadcast carries action "actionRefresh2", and each
     * item's fill-in intent adds the widget id. Any other action is left to the standard provider
     * dispatch below.
     */
    public void onReceive(Context context, Intent intent)  {

        String refreshClickAction = "actionRefresh2";

        if (refreshClickAction.equals(intent.getAction())){

            // A missing id extra reads as 0.
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stack_view2);
        }

        // This must run for every intent, so that update, delete, enable and disable broadcasts
        // still reach the callbacks above.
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

            Intent intent = new Intent(context, WidgetService2.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Each widget id needs its own intent identity. The intent's URI form, extras
            // included, becomes its data because extras alone do not make two intents differ when
            // matched. Without this, every widget would get the same adapter.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));


            Intent alarmIntent = new Intent(context, WidgetService2.class);
            PendingIntent alarmPendingIntent = PendingIntent.getService(context, 0, alarmIntent , 0);

            //alarmmanager

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // The alarm is cancelled before it is set, so repeated updates replace it instead
                // of adding more. The PendingIntent matches the earlier one because the intent and
                // request code are the same.
                alarmManager.cancel(alarmPendingIntent);
                // The alarm fires at once and then about every thirty minutes of elapsed time.
                // ELAPSED_REALTIME does not wake the device, so firings during sleep wait until it
                // wakes.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HALF_HOUR, alarmPendingIntent);
            }



            Intent clickIntentTemplate = new Intent(context, NewAppWidget2.class);
            clickIntentTemplate.setAction("actionRefresh2");
            PendingIntent clickPendingIntentTemplate2 = PendingIntent.getBroadcast(context,
                    0, clickIntentTemplate,
                    0);

            // Get the layout for the App Widget and bind it to the collection widget service
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.new_app_widget2);

            // Open the main activity when the button is tapped
            rv.setOnClickPendingIntent(R.id.buttonNeww, pendingIntent);

            // Bind the remote adapter
            rv.setRemoteAdapter(R.id.stack_view2, intent);

            // Show the empty view while the collection has no items
            rv.setEmptyView(R.id.stack_view2, R.id.widget_empty_view2);


            // Item fill-in intents are merged into this broadcast, which targets this provider.
            rv.setPendingIntentTemplate(R.id.stack_view2, clickPendingIntentTemplate2);

            Bundle opts = appWidgetManager.getAppWidgetOptions(appWidgetId);

            // The views are pushed before notifying, so the host has the adapter bound when the
            // data reloads.
            appWidgetManager.updateAppWidget(appWidgetId, rv);

            // This makes the factory's onDataSetChanged run again, so the card reads the current
            // stored values.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stack_view2);



        }

    }

}
