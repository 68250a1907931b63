// Stand-in for the AppCompat ActionBarDrawerToggle: the toolbar's navigation icon opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Opens and closes the start drawer from the navigation icon, but sets the bars and description
 * only on open and close events, so they jump between 0 and 1; AppCompat also moves them as the
 * drawer slides.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Toolbar toolbar;
    private final DrawerLayout drawerLayout;
    private final DrawerArrowDrawable slider;
    private final int openDescriptionRes;
    private final int closeDescriptionRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescriptionRes, int closeDescriptionRes) {
        this.toolbar = toolbar;
        drawerLayout = drawer;
        slider = new DrawerArrowDrawable(toolbar.getContext());
        this.openDescriptionRes = openDescriptionRes;
        this.closeDescriptionRes = closeDescriptionRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    /** Sets the toolbar's navigation icon and its description to the drawer's state. */
    public void syncState() {
        toolbar.setNavigationIcon(slider);
        show(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** The icon's position and the description follow whether the drawer is open. */
    private void show(boolean open) {
        slider.setProgress(open ? 1f : 0f);
        toolbar.setNavigationContentDescription(open ? closeDescriptionRes : openDescriptionRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        show(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        show(false);
    }
}
