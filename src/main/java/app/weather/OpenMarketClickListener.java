package app.weather;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenMarketClickListener implements View.OnClickListener {

   
    public final Dialog dialog;
    public final Context context;

    public OpenMarketClickListener( Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException if no installed app handles the market
        // scheme.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.weathernow")));
        dialog.dismiss();
    }
}
