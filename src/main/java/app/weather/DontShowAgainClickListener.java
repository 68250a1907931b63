/*
 * Click handler that sets a "dontshowagain" flag in shared preferences when an editor was given,
 * then closes the dialog.
 */
package app.weather;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class DontShowAgainClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public DontShowAgainClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.editor != null) {
            this.editor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is stored before the dialog goes away.
            this.editor.commit();
        }
        this.dialog.dismiss();
    }
}
