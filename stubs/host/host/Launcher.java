// Stand-in for the phone: runs MainActivity under Robolectric against the local WeatherServer for
// the city given with -Dcity (default London), prints what the main screen shows and saves a PNG
// of it as target/launcher-<city>.png.
// Start: mvn -q test -Dtest=Launcher -Dcity="Paris" -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorritec.weathernow.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the activity on Robolectric, where main-thread work and delayed posts run only as idle()
 * moves the looper clock on by 100 ms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Launcher {
    static final String FAILED = "Something went wrong!";

    @Test
    public void run() throws Exception {
        String city = System.getProperty("city", "London");
        WeatherServer server = new WeatherServer(0).start();
        try {
            // All three service URLs point at the local server, so the app's weather and icon
            // requests reach it.
            MainActivity.weatherBaseUrl = server.baseUrl();
            MainActivity.darkSkyBaseUrl = server.baseUrl();
            MainActivity.iconBaseUrl = server.baseUrl();
            MainActivity.defaultCity = city;
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end && activity.cityText.getText().length() == 0
                    && !FAILED.equals(ShadowToast.getTextOfLatestToast())) {
                idle();
            }
            // Let the forecast, the daily/hourly request and the icons settle too.
            for (int i = 0; i < 10; i++) idle();
            // A showing dialog is dismissed before printing, which a phone would leave up.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                idle();
            }

            System.out.println();
            System.out.println("Weather for " + city + ":");
            if (activity.cityText.getText().length() == 0) {
                System.out.println("  (no weather shown; toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            print(activity.findViewById(android.R.id.content));

            View decor = activity.getWindow().getDecorView();
            // The fallback size of 1080x1920 px is larger than the 720x1480 px the qualifiers
            // give.
            if (decor.getWidth() == 0 || decor.getHeight() == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 1920);
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            String file = "target/launcher-" + city.replaceAll("[^A-Za-z0-9]+", "_") + ".png";
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + file);
        } finally {
            server.stop();
        }
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** Prints the text of every shown TextView under view, in layout order; buttons in brackets. */
    static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace("\n", "\n    ");
            System.out.println(view instanceof Button ? "  [" + text + "]" : "  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
