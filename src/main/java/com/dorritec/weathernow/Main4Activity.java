/*
 * Hosts a navigation drawer that swaps fragments into one container, shares a store link through a
 * filtered chooser, opens the store page, and keeps an interstitial ad reloaded on a timer.
 * onCreate initialises the ads SDK, loads the first ad and starts a single-thread scheduler that
 * posts a reload to the UI thread every 50 minutes. It then wires the drawer toggle and, on a
 * fresh start, shows OceanCurrentFragment. The interstitialAd and executor fields are shared by
 * onCreate, the timer, displayAds and onDestroy, and the last two need onCreate to have set them.
 */
package com.dorritec.weathernow;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Main4Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Asks the package manager for every activity that accepts plain-text ACTION_SEND and keeps
     * those whose package name contains one of four fixed fragments. For each one it builds an
     * explicit intent with str1 as the subject and str1, a newline and str2 as the text. The kept
     * intents are handed to a system chooser; when none match, only a toast is shown.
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
            // contains() matches substrings, so any package whose name includes a fragment passes.
            // An app with several share activities adds one entry for each.
            if (packageName.contains("com.facebook") || packageName.contains("com.whatsapp") || packageName.contains("com.instagram.android")|| packageName.contains("com.twitter.android") ) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, str1);
                intent.putExtra(Intent.EXTRA_TEXT, str1 + "\n" + str2);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //adding intent to list
                targetedShareIntents.add(intent);
            }

        }
        if (targetedShareIntents.isEmpty()) {
            Toast.makeText(this, "No apps to share !", Toast.LENGTH_SHORT).show();
        } else {
            // remove(0) makes the first intent the chooser's main intent and takes it out of the
            // list, so the EXTRA_INITIAL_INTENTS array holds only the rest.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),"Share Using ");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
            startActivity(chooserIntent);
        }
    }


    /**
     * Replaced by each loadInterstitialAd call, so it always refers to the most recent load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    public ScheduledExecutorService executor;
    /**
     * Shows the ad only once it has finished loading; otherwise it just logs, so an early call
     * shows nothing.
     */
    public void displayAds(View view) {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
    /**
     * Each call builds a new ad object in place of the old one and starts a fresh load.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // An open drawer only closes; otherwise the default back action runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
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
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
                // A null action listener hides the action button.
                snackbar.setAction("Action", null);
                // Show the snackbar.
                snackbar.show();
            }
        });
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        MobileAds.initialize(this, listener);

        loadInterstitialAd();
        // Waits 50 minutes before the first run and then repeats every 50 minutes. The task runs
        // on the executor's thread and uses runOnUiThread so that the ad object is touched only on
        // the main thread.
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only logs; the reload below runs whether or not the previous ad had
                        // loaded.
                        if (!interstitialAd.isLoaded()) {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                        loadInterstitialAd();

                    }
                });
            }
        }, 50, 50, TimeUnit.MINUTES);
        // Add a callback for interstitial ad events.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sync the toggle's indicator with the drawer state.
        toggle.syncState();

        // savedInstanceState is null only on first creation. After a recreation the fragment
        // manager restores the fragment that was shown, and replacing it here would discard that
        // state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.constraint, new OceanCurrentFragment());
            transaction.commit();
            navigationView.setCheckedItem(R.id.nav_earth);
        }

        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * If no activity handles the first intent, startActivity throws ActivityNotFoundException, and
     * the catch retries with a URL built from getPackageName().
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
        return super.onOptionsItemSelected(item);
    }

    /**
     * The three fragment items replace the container's content without adding to the back stack,
     * so Back leaves the activity rather than returning to the previous fragment. Share and send
     * start other activities. The drawer closes for every item, and returning true marks the item
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_earth) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.constraint, new OceanCurrentFragment());
            transaction.commit();
        }
        else if (id == R.id.nav_windy) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.constraint, new WindyFragment());
            transaction.commit();
        }
        else if (id == R.id.nav_satellite) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.constraint, new SatelliteFragment());
            transaction.commit();

        } else if (id == R.id.nav_share) {
            shareText(getString(R.string.share_text), "http://play.google.com/store/apps/details?id=" + getPackageName());
        } else if (id == R.id.nav_send) {
            openPlayStore();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
