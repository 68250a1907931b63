package com.dorritec.weathernow;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.k.m;
import b.b.m.a.d_2;
import b.l.a.q;

import c.d.b.a.a.i;
import c.d.b.a.a.o.c_2;
import c.d.b.a.e.a.t9;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Main screen: a navigation drawer whose items swap fragments into R.id.constraint, plus share and
 * store links.
 */
public class Main4Activity extends m
        implements NavigationView.b_2{

    /**
     * Builds a chooser limited to activities from the four matching packages. Matching is by
     * substring, so any package whose name contains one of them counts.
     */
    public void shareText(String str1, String str2){
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        //initialize intent
        Intent share = new Intent();
        //setup share intent
        share.setAction(Intent.ACTION_SEND);
        //set text type
        share.setType("text/plain");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        for (ResolveInfo resolveInfo : resInfo) {

            String packageName = resolveInfo.activityInfo.packageName;

            String name = resolveInfo.activityInfo.name;
            Log.d("System Out","Package Name : "+ packageName);
            Log.d("System Out","Name : "+ name);
            if (packageName.contains("com.facebook") || packageName.contains("com.whatsapp") || packageName.contains("com.instagram.android")|| packageName.contains("com.twitter.android") ) {
                Intent intent = new Intent();
                // Pinning the component sends the intent only to that activity, not to every
                // text/plain handler.
                intent.setComponent(new ComponentName(packageName, name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, str1);
                // The body carries the subject and the link on separate lines, for apps that
                // ignore EXTRA_SUBJECT.
                intent.putExtra(Intent.EXTRA_TEXT, str1 + "\n" + str2);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //adding intent to list
                targetedShareIntents.add(intent);
            }

        }
        // When nothing matched, a toast is shown instead of an empty chooser.
        if (targetedShareIntents.isEmpty()) {
            Toast.makeText(this, "No apps to share !", Toast.LENGTH_SHORT).show();
        } else {
            // The first target becomes the chooser's main intent and the rest go in as initial
            // intents. Removing it first keeps it from being listed twice.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),"Share Using ");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
            startActivity(chooserIntent);
        }
    }


    public i interstitialAd;
    public ScheduledExecutorService executor;
    public void displayAds(View view) {

        if (interstitialAd.a()) {
            interstitialAd.a.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
    /**
     * Replaces interstitialAd with a new instance on every call, and displayAds uses whichever
     * instance is current. This must run before displayAds, which has no null check.
     */
    public void loadInterstitialAd() {
        interstitialAd = new i(this);
        c.d.b.a.a.d_2 adRequest = new c.d.b.a.a.d_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
    }
    @Override
    public void onBackPressed() {
        // Only drawer.a(START) runs when drawer.e(START) is true; otherwise f.a() runs.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.e(GravityCompat.START)) {
            drawer.a(GravityCompat.START);
        } else {
            f.a();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ad reload timer, which would otherwise keep this activity and run on.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar = Snackbar.a(view, "Replace with your own action", Snackbar.LENGTH_LONG);
                // A null action listener hides the action button.
                TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
                TextUtils.isEmpty("Action");
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.x = false;
                // Show the snackbar.
                c.d.b.b.g0.m.b().a(snackbar.b(), snackbar.r);
            }
        });
        c_2 listener = new c_2() {
            @Override
            public void a(c.d.b.a.a.o.b_2 adValue) {
            }
        };
        t9.a().a(this,null,listener);

        loadInterstitialAd();
        // Every 50 minutes, with the first run 50 minutes after start, interstitialAd is replaced
        // again. The work is posted to the UI thread, so the field is only ever replaced from the
        // main thread.
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!interstitialAd.a()) {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                        loadInterstitialAd();

                    }
                });
            }
        }, 50, 50, TimeUnit.MINUTES);
        // Add a callback for interstitial ad events.
        interstitialAd.a(new c.d.b.a.a.b_2() {
            @Override
            public void a() {
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        b.b.k.c_2 toggle = new b.b.k.c_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.a(toggle);
        // Sync the toggle's indicator with the drawer state.
        toggle.a(toggle.b.e(GravityCompat.START) ? 1.0F : 0.0F);
        if (toggle.e) {
            d_2 arrowDrawable = toggle.c;
            int descriptionRes = toggle.b.e(GravityCompat.START) ? toggle.g : toggle.f;
            if (!toggle.i && !toggle.a.b()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(arrowDrawable, descriptionRes);
        }

        // Runs only on first creation, so a recreated activity does not add a second
        // OceanCurrentFragment.
        if (savedInstanceState == null) {
            q transaction = n().a();
            transaction.a(R.id.constraint, new OceanCurrentFragment());
            transaction.a();
            navigationView.setCheckedItem(R.id.nav_earth);
        }

        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * The first attempt uses a fixed app id. If no activity can handle it, the fallback uses this
     * app's own package name.
     */
    public void openPlayStore(){
        try {

            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.weathernow")));
        }catch (android.content.ActivityNotFoundException anfe){
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Drawer item handler. Earth, windy and satellite replace the fragment in R.id.constraint,
     * while share and send start other activities. The drawer is closed after every item, and
     * every item returns true.
     */
    @Override
    public boolean a(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_earth) {
            q transaction = n().a();
            transaction.a(R.id.constraint, new OceanCurrentFragment());
            transaction.a();
        }
        else if (id == R.id.nav_windy) {
            q transaction = n().a();
            transaction.a(R.id.constraint, new WindyFragment());
            transaction.a();
        }
        else if (id == R.id.nav_satellite) {
            q transaction = n().a();
            transaction.a(R.id.constraint, new SatelliteFragment());
            transaction.a();

        } else if (id == R.id.nav_share) {
            shareText(getString(R.string.share_text), "http://play.google.com/store/apps/details?id=" + getPackageName());
        } else if (id == R.id.nav_send) {
            openPlayStore();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.a(GravityCompat.START);
        return true;
    }
}
