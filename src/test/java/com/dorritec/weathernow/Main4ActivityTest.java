/*
 * Drives Main4Activity through its drawer and buttons. The drawer swaps map fragments, share and
 * send start the right intents, back closes the drawer before finishing, the floating button shows
 * a timed bar, and ad calls only log. JUnit makes a new instance for every test, so the field
 * initialisers below build a fresh, fully set-up activity each time. The helpers tap the toolbar's
 * navigation button and a drawer row, then idle the main looper so queued work has run before
 * anything is asserted.
 */
package com.dorritec.weathernow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main4ActivityTest {
    /**
     * Address the default map page loads; both the start state and the last drawer case expect it.
     */
    private static final String EARTH = "https://earth.nullschool.net/";

    /**
     * setup runs the activity through create, start and resume, so the views and the first
     * fragment exist before the lookups below.
     */
    Main4Activity activity = Robolectric.buildActivity(Main4Activity.class).setup().get();
    DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    ViewGroup nav = activity.findViewById(R.id.nav_view);

    /** Taps the toolbar's navigation icon. */
    void tapNavIcon() {
        // Clicks every ImageButton in the toolbar; the open and close checks show this toggles the
        // drawer, and a second call closes it again.
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Opens the drawer and taps the item's row. */
    void tapItem(int id) {
        tapNavIcon();
        row(id).performClick();
        // Lets the row's click, the fragment swap and the drawer close finish before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drawer rows are direct children of nav_view, each tagged with its MenuItem; an id with no
     * row fails the test.
     */
    View row(int id) {
        for (int i = 0; i < nav.getChildCount(); i++) {
            if (nav.getChildAt(i).getTag() instanceof MenuItem && ((MenuItem) nav.getChildAt(i).getTag()).getItemId() == id) {
                return nav.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + id);
    }

    void assertShows(Class<?> fragment, String url) {
        // Uses the framework fragment manager, so the map fragments must be framework fragments.
        assertEquals(fragment, activity.getFragmentManager().findFragmentById(R.id.constraint).getClass());
        ViewGroup constraint = activity.findViewById(R.id.constraint);
        // A single child means each swap replaces the old fragment's view, and that view must be a
        // WebView that loaded url.
        assertEquals(1, constraint.getChildCount());
        assertEquals(url, shadowOf((WebView) constraint.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void drawerSwapsTheMapFragments() {
        // Start state: the ocean currents map, with its row checked and the drawer closed.
        assertShows(OceanCurrentFragment.class, EARTH);
        assertTrue(((MenuItem) row(R.id.nav_earth).getTag()).isChecked());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        tapNavIcon();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < nav.getChildCount(); i++) {
            items.add(((MenuItem) nav.getChildAt(i).getTag()).getItemId());
        }
        // Row order in the drawer.
        assertEquals(Arrays.asList(R.id.nav_earth, R.id.nav_windy, R.id.nav_satellite, R.id.nav_share, R.id.nav_send), items);
        tapNavIcon();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Ends on nav_earth, so switching back to the first fragment is covered too.
        Object[][] cases = {
            {R.id.nav_windy, WindyFragment.class, "https://www.windy.com/?22.803,86.185,5"},
            {R.id.nav_satellite, SatelliteFragment.class,
                "https://openweathermap.org/weathermap?basemap=satellite&cities=false&layer=temperature&lat=30&lon=-20&zoom=5"},
            {R.id.nav_earth, OceanCurrentFragment.class, EARTH}};
        for (Object[] c : cases) {
            tapItem((Integer) c[0]);
            assertShows((Class<?>) c[1], (String) c[2]);
            assertTrue(((MenuItem) row((Integer) c[0]).getTag()).isChecked());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void shareOffersOnlyMatchingAppsAndSendOpensTheStore() {
        // A send target whose package the share code does not look for: with only this one, share
        // shows a toast and starts nothing.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.example.notes";
        other.activityInfo.name = "com.example.notes.Share";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, other);
        tapItem(R.id.nav_share);
        assertEquals("No apps to share !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        // Once a matching package also resolves, share starts a chooser whose main intent targets
        // that package's component directly, with no extra initial intents.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, whatsapp);
        tapItem(R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), target.getComponent());
        assertEquals(Intent.ACTION_SEND, target.getAction());
        // The shared text is the share_text string, a newline, then the store link for the app's
        // package.
        assertEquals(activity.getString(R.string.share_text) + "\nhttp://play.google.com/store/apps/details?id=com.dorritec.weathernow",
                target.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

        tapItem(R.id.nav_send);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Send opens a store page with a plain VIEW intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weathernow", store.getDataString());
    }

    @Test
    public void backClosesTheDrawerThenFinishes() {
        tapNavIcon();
        // The first back only closes the open drawer.
        activity.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fabShowsASnackbarAtTheBottomForItsDuration() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        activity.findViewById(R.id.fab).performClick();
        // Lets the bar be added and laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, content.getChildCount());
        // The bar is added as the new last child of content; its first child holds the message
        // view and the hidden action view.
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(before)).getChildAt(0);
        assertEquals("Replace with your own action", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, bar.getChildAt(1).getVisibility());
        // It sits at the bottom of the content area, in its lower half.
        assertEquals(content.getHeight(), content.getChildAt(before).getBottom());
        assertTrue(content.getChildAt(before).getTop() > content.getHeight() / 2);

        // Still shown after 2.7 s and gone by 2.8 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(before + 1, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void adsInitialiseLoadAndDisplayAdsLogsNotLoaded() {
        List<String> ads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            ads.add(item.msg);
        }
        // Both ad calls made during setup only log under the Ads tag.
        assertEquals(Arrays.asList("initialised (no ad network here)", "interstitial load requested; no ad network here"), ads);
        ViewGroup root = (ViewGroup) drawer.getChildAt(0);
        // The show button is the last child of the drawer's main content.
        Button show = (Button) root.getChildAt(root.getChildCount() - 1);
        show.performClick();
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void destroyStopsTheAdReloadTimer() {
        ActivityController<Main4Activity> controller = Robolectric.buildActivity(Main4Activity.class).setup();
        controller.destroy();
        // Destroying the activity must shut down its executor.
        assertTrue(controller.get().executor.isShutdown());
    }
}
