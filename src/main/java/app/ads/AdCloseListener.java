/*
 * Ad listener that AdMessageHandler.createInterstitial attaches to its interstitial. On callback b
 * it notifies FullScreenManager's current game, if one is set, and then reloads the owner's
 * interstitial.
 */
package app.ads;

import app.fullscreen.FullScreenManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdCloseListener extends AdListener {
    private final AdRequest request;
    final AdMessageHandler owner;

    AdCloseListener(AdMessageHandler owner, AdRequest c) {
        this.owner = owner;
        request = c;
    }

    // Notifies the current game and loads the next interstitial
    @Override
    public void b() {
        super.b();
        if (FullScreenManager.currentGame != null) {
            FullScreenManager.currentGame.onShow();
        }
        // Reuses the same AdRequest that was passed in at construction, so every reload sends an
        // identical request.
        this.owner.interstitial.loadAd(request);
    }

}
