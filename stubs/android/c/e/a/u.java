// Stand-in for Picasso under its shrunk name c.e.a.u: hands on to com.squareup.picasso.Picasso 2.5.2.
package c.e.a;

import android.app.ActivityThread;

import com.squareup.picasso.Picasso;

public class u {
    private final Picasso picasso;

    private u(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The instance (Picasso's singleton for the application). */
    public static u a() {
        return new u(Picasso.with(ActivityThread.currentApplication()));
    }

    /** A request for the image at url. */
    public y a(String url) {
        return new y(picasso.load(url));
    }
}
