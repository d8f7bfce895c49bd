/*
 * Shows a help page in a full-screen WebView. onCreate turns on the window progress bar, then
 * builds the WebView and attaches HelpWebViewClient for errors and links, HelpChromeClient for
 * title and progress, and HelpKeyListener for Back. The WebView is kept in a static field so that
 * the key listener can reach it. configureCache clears the cache when the network is up and at
 * least 24 hours have passed since this instance's lastClearTime; otherwise it makes the view
 * prefer cached content.
 */
package com.syvalia.zombie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.support.GameLog;
import app.sdk.platform.network.NetworkCheck;
import app.storage.AppPrefs;

import java.util.Date;

public class GameHelpActivity extends Activity {
    /**
     * Static so HelpKeyListener can read it; each onCreate replaces it.
     */
    static WebView webView;
    private Activity activity;

    private void initWebView() {
        try {
            webView = new WebView(this);
            if (webView == null) {
                return;
            }
            setContentView(webView);
            webView.requestFocus();
            webView.setWebViewClient(new HelpWebViewClient());
            webView.setWebChromeClient(new HelpChromeClient(this));
            webView.setOnKeyListener(new HelpKeyListener(this));
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setDefaultTextEncodingName("utf-8");
                configureCache(settings);
            }
            webView.loadUrl("http://www.game-help.example/gow2-help/index.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 2 is Window.FEATURE_PROGRESS and -1 its visibility-on value, so HelpChromeClient's
        // setProgress calls show in the title bar. The feature must be requested before
        // setContentView, which initWebView calls afterwards.
        getWindow().requestFeature(2);
        getWindow().setFeatureInt(2, -1);
        activity = this;
        initWebView();
    }

    private void configureCache(WebSettings settings) {
        try {
            if (AppPrefs.isFirstOpen()) {
                new AppPrefs(this);
            }
            long now = new Date().getTime();
            // Example: lastClearTime starts at 0 in each new activity, so the first check sees the
            // full epoch time, far above 24 hours, and clears the cache when online. A second
            // check 3 hours later gets 3 and switches to cache-first mode.
            long hours = (now - getLastClearTime()) / (1000 * 60 * 60);
            if (NetworkCheck.isNetworkAvailable((Context) activity) && hours >= 24) {
                webView.clearCache(true);
                webView.clearHistory();
                setLastClearTime(now);
            } else {
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long lastClearTime;
    private long getLastClearTime() {return lastClearTime;}
    private void setLastClearTime(long value) { lastClearTime = value; }

    class HelpWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Toast.makeText(activity, "Load url error, " + description, Toast.LENGTH_LONG).show();
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            try {
                GameLog.info("url: " + url);
                // Links ending in "back" act as a back button: the shared webView goes back and
                // returning true cancels the load. Every other URL returns false and loads
                // normally.
                if (url != null && url.endsWith("back")) {
                    GameLog.info("url2: " + url);
                    webView.goBack();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
