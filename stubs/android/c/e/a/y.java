// Stand-in for Picasso's RequestCreator under its shrunk name c.e.a.y.
package c.e.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class y {
    private final RequestCreator request;
    /** Fit the image to the target view (applied when loading). */
    public boolean d;

    y(RequestCreator request) {
        this.request = request;
    }

    /** Centre-crop. */
    public y b() {
        request.centerCrop();
        return this;
    }

    /** Centre-inside. */
    public y a() {
        request.centerInside();
        return this;
    }

    /** Loads into the view. */
    public void a(ImageView target, Callback callback) {
        if (d) {
            request.fit();
        }
        request.into(target, callback);
    }
}
