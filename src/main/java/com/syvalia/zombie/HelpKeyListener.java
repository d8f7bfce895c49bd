/*
 * Turns Back into WebView history navigation for as long as there is a page to go back to.
 */
package com.syvalia.zombie;

import android.view.KeyEvent;
import android.view.View;

class HelpKeyListener implements View.OnKeyListener {
    final GameHelpActivity activity;

    HelpKeyListener(GameHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the down and up events are consumed, so the activity never sees that Back, but only
        // the down event navigates, so one press steps back once. With no history, returning false
        // lets the activity handle Back and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && GameHelpActivity.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                GameHelpActivity.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
