/*
 * Home-screen widget provider. For each widget id, onUpdate builds RemoteViews that bind a stack
 * view to WidgetService4 as its remote adapter, link a button to MainActivity, and set a click
 * template that broadcasts "actionRefresh" back to this provider. It also sets an hourly alarm
 * that starts WidgetService4. onReceive turns that broadcast into a data refresh of the stack.
 * updateWidgetVisibility shows or hides the text and the button by widget height, both on a full
 * update and on a resize.
 */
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
public class NewAppWidget extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Handles the stack's click broadcast. The widget id falls back to 0 when the intent
        // carries none.
        if ("actionRefresh".equals(intent.getAction())) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_stack_view);
        }
        // Always called, so the standard widget broadcasts still reach onUpdate, onDeleted and the
        // other callbacks.
        super.onReceive(context, intent);
    }


    @Override
    public void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions
    ) {
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                R.layout.new_app_widget);

        updateWidgetVisibility(newOptions, rv);

        // A partial update keeps the adapter and the clicks that onUpdate bound.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
    }

    /**
     * Decides by maximum height in dp. Up to 100 hides both views, above 100 and up to 300 shows
     * the text only, and above 300 shows both; the early return skips hiding the button. For
     * example, 250 shows the text and hides the button. A bundle without the key yields 0, which
     * hides both.
     */
    public final void updateWidgetVisibility(Bundle newOptions, RemoteViews rv) {
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        if (100 < maxHeight && maxHeight <= 300) {
            rv.setViewVisibility(R.id.widget_text, View.VISIBLE);
        } else if (maxHeight > 300) {
            rv.setViewVisibility(R.id.widget_text, View.VISIBLE);

            rv.setViewVisibility(R.id.widget_button4, View.VISIBLE);
            return;
        } else {
            rv.setViewVisibility(R.id.widget_text, View.GONE);
        }
        rv.setViewVisibility(R.id.widget_button4, View.GONE);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0, intent, 0);

            Intent intents2 = new Intent(context, WidgetService4.class);
            intents2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent comparison ignores extras. Putting the intent's own URI into its data makes
            // each widget id's adapter intent distinct, so widgets do not share one adapter.
            intents2.setData(Uri.parse(intents2.toUri(Intent.URI_INTENT_SCHEME)));

            // Built from a plain intent identical to the one onDisabled builds, so the cancel
            // there matches this alarm.
            PendingIntent pendingIntent1 = PendingIntent.getService(context,
                    0, new Intent(context, WidgetService4.class), 0);

            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarm != null) {
                // Cancelling first drops any earlier alarm with an equal PendingIntent, so
                // repeated updates leave a single hourly alarm. ELAPSED_REALTIME fires the first
                // time right away and does not wake the device.
                alarm.cancel(pendingIntent1);
                alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HOUR, pendingIntent1);
            }

            Intent intentUpdate = new Intent(context, NewAppWidget.class);
            intentUpdate.setAction("actionRefresh");
            // Request code 0 and the same action for every widget, so all widgets share one
            // PendingIntent.
            PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, 0, intentUpdate, 0);


            RemoteViews remoteuse = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
            remoteuse.setOnClickPendingIntent(R.id.widget_button4, pendingIntent);
            remoteuse.setRemoteAdapter(R.id.widget_stack_view, intents2);
            remoteuse.setEmptyView(R.id.widget_stack_view, R.id.widget_empty_view);
            remoteuse.setPendingIntentTemplate(R.id.widget_stack_view, pendingUpdate);


            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            updateWidgetVisibility(options, remoteuse);

            appWidgetManager.updateAppWidget(appWidgetId, remoteuse);
            // Makes the adapter reload its items after the full update.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_stack_view);

        }
    }

    @Override
    public void onEnabled(Context context) {
        Toast.makeText(context,"Widget Installed",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisabled(Context context) {
        Toast.makeText(context,"Widget Disabled",Toast.LENGTH_SHORT).show();
        // The last widget is gone, so the hourly alarm that onUpdate set stops too.
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(PendingIntent.getService(context, 0, new Intent(context, WidgetService4.class), 0));
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Toast.makeText(context,"Widget Deleted",Toast.LENGTH_SHORT).show();
    }
}
