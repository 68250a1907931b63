/*
 * Shows a web map inside the app: the fragment inflates its layout, finds the WebView in it, turns
 * on JavaScript and starts loading a fixed address before returning the view to the host.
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

public class OceanCurrentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.activity_ocean_current_fragment, container, false);

        WebView webView = v.findViewById(R.id.earthWeb);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://earth.nullschool.net/");
        // The client hands each followed link back to this same WebView and returns false, so
        // navigation inside the map stays in the fragment rather than opening another app.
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
