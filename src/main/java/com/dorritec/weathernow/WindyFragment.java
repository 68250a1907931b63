/*
 * Shows an interactive wind map inside the app: the fragment inflates its layout, enables
 * JavaScript on its WebView and loads a fixed page whose query sets the starting map position.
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

public class WindyFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_windy_fragment, container, false);

        WebView webView = v.findViewById(R.id.windyWeb);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.windy.com/?22.803,86.185,5");
        // Followed links are loaded back into this WebView and false is returned, so navigation
        // stays inside the fragment instead of leaving the app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return false;
            }
        });

        return v;
    }
}
