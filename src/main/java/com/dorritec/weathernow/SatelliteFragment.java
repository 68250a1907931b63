/*
 * Shows a satellite weather map inside the app: the fragment inflates its layout, finds the
 * WebView, turns on JavaScript and loads one fixed page before returning the view.
 */
package com.dorritec.weathernow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class SatelliteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =inflater.inflate(R.layout.activity_satelite_fragment, container, false);


        WebView webView = v.findViewById(R.id.satelliteWeb);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The query asks for a satellite base map with the temperature layer and no city labels,
        // centred at latitude 30, longitude -20, at zoom 5.
        webView.loadUrl("https://openweathermap.org/weathermap?basemap=satellite&cities=false&layer=temperature&lat=30&lon=-20&zoom=5");
        // Followed links are loaded back into this WebView, so browsing the map stays in the
        // fragment.
        webView.setWebViewClient(new WebViewClient()   {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return false;
            }
        });


        return v;
    }


}
