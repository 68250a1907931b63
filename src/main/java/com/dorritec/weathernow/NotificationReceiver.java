/*
 * Shows up to three short toasts, one after another, with the strings carried in the broadcast's
 * "toastMessage", "toastMessage2" and "toastAlert" extras, in that order.
 */
package com.dorritec.weathernow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, intent.getStringExtra("toastMessage"),Toast.LENGTH_SHORT).show();
        Toast.makeText(context, intent.getStringExtra("toastMessage2"),Toast.LENGTH_SHORT).show();
        Toast.makeText(context, intent.getStringExtra("toastAlert"),Toast.LENGTH_SHORT).show();
    }
}
