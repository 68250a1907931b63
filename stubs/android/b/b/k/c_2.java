// Stand-in for the AppCompat ActionBarDrawerToggle (shrunk name b.b.k.c_2): the toolbar's navigation icon opens and closes the drawer.
package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.m.a.d_2;

public class c_2 implements DrawerLayout.Listener {

    /** Sets the toolbar's navigation icon and its description. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Does the navigation icon show? A toolbar always shows it. */
        public boolean b() {
            return true;
        }

        public void a(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            a(descriptionRes);
        }

        public void a(int descriptionRes) {
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    public final Delegate a;
    public final DrawerLayout b;
    public final d_2 c;
    public boolean e = true;
    public final int f;
    public final int g;
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescriptionRes, int closeDescriptionRes) {
        a = new Delegate(toolbar);
        b = drawer;
        c = new d_2(toolbar.getContext());
        f = openDescriptionRes;
        g = closeDescriptionRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.e(GravityCompat.START)) {
                    b.a(GravityCompat.START);
                } else {
                    b.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    /** Sets the icon's position: 0 closed, 1 open. */
    public void a(float position) {
        c.setProgress(Math.max(0f, Math.min(1f, position)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(1f);
        if (e) {
            a.a(g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a(0f);
        if (e) {
            a.a(f);
        }
    }
}
