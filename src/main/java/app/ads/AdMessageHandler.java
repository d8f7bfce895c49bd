/*
 * Android Handler that turns integer message codes into ad and promotion UI actions on the given
 * activity: fullscreen content loading, more-games screens, feature views, small banner views, a
 * store link and an interstitial. handleMessage dispatches on what, and most actions read and
 * write the static views, bitmaps and listeners held in FullScreenManager; some also set
 * Platform.enabled and Platform.adState. The constructor stores screen scale factors against an
 * 800x480 reference, which layoutFeature uses later to map rectangles. It also reads the SDK level
 * that gates executor use and interstitial creation. Until message 18 creates the interstitial,
 * message 9 shows banners until adState reaches 2 and then does nothing.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.fullscreen.ContentLoadTask;
import app.fullscreen.FullScreenManager;
import app.sdk.platform.network.NetworkCheck;
import app.platform.Analytics;
import app.platform.Platform;

import com.doodlemobile.gamecenter.featuregames.FeatureGamesTask;
import com.doodlemobile.gamecenter.featuregames.FeatureView;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.doodlemobile.gamecenter.moregames.MoreGamesLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

public class AdMessageHandler extends Handler {
    private Activity activity = null;

    /**
     * Starts true. destroyFullscreen clears it and nothing here sets it back, so after message 1 a
     * later message 0 no longer starts a ContentLoadTask.
     */
    private boolean fullscreenEnabled = true;

    /**
     * Ratio of screen pixels to the 800x480 reference (480x800 in portrait). Both stay 0 when the
     * constructor gets a null activity, which makes every size computed in layoutFeature zero.
     */
    private float widthScale = 0.0f;
    private float heightScale = 0.0f;
    /**
     * Starts at 3 and is replaced by SDK_INT in readSdkVersion. Below 11 the code falls back to
     * AsyncTask.execute and skips interstitial creation.
     */
    private int sdkVersion = 3;

    /**
     * Holds the last task started by showFullscreen so that destroyFullscreen can cancel it.
     */
    ContentLoadTask fullscreenTask = null;

    /**
     * Package-private so that AdCloseListener can reload it after the close callback.
     */
    InterstitialAd interstitial;

    /**
     * Static, so the 500 ms throttle in showMoreGames is shared by all handler instances.
     */
    private static long lastMoreGamesTime = 0;

    @SuppressLint("NewApi")
    public AdMessageHandler(Activity act) {
        activity = act;

        // Platform receives the activity before the null check, so a null activity is passed on as
        // well.
        Platform.setActivity(activity);

        if (activity == null) {
            return;
        }

        DisplayMetrics metrics = null;

        // From API 19 the code uses getRealMetrics. Earlier levels use Platform's metrics if they
        // are set, and otherwise fill a new object with getMetrics.
        if (Build.VERSION.SDK_INT >= 19) {//4.4
            Display display = activity.getWindowManager().getDefaultDisplay();

            metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
        } else {
            if (Platform.getDisplayMetrics() == null) {
                metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                metrics = Platform.getDisplayMetrics();
            }
        }

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Example: a 1600x960 screen is landscape, giving widthScale 1600/800 = 2.0 and
        // heightScale 960/480 = 2.0. A 720x1280 portrait screen gives 720/480 = 1.5 and 1280/800 =
        // 1.6.
        if (width > height) {
            widthScale = width / 800.0f;
            heightScale = height / 480.0f;
        } else {
            widthScale = width / 480.0f;
            heightScale = height / 800.0f;
        }

        readSdkVersion();

    }

    /**
     * Acts only when the small view and its bitmap both exist and the view is not already showing,
     * so repeated messages do not stack. OutOfMemoryError is logged and rethrown; other exceptions
     * are only logged.
     */
    private void showBannerAdDelayed(boolean horizontalStretch) {
        try {
            if (FullScreenManager.smallView != null && FullScreenManager.smallBitmap != null && !FullScreenManager.smallView.isShowing()) {
                FullScreenManager.smallView.show2(58,
                        60, horizontalStretch);
                FullScreenManager.smallView.displayOnUiThread();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            throw e;
        }
    }

    //ad
    private void removeBanner() {
        // Drops any still-queued remove-banner messages, since this call already performs the
        // removal.
        removeMessages(16);

        if (FullScreenManager.smallView != null) {
            // Only a view that has a parent is hidden, detached and reported to dismissListener. A
            // view that is not attached is left alone and no dismiss event fires.
            if (FullScreenManager.smallView.getParent() != null) {
                FullScreenManager.smallView.setVisibility(View.GONE);
                ((ViewManager) FullScreenManager.smallView.getParent()).removeView(FullScreenManager.smallView);

                if (FullScreenManager.dismissListener != null) {
                    FullScreenManager.dismissListener.onDismiss();
                }
            }
        }
    }

    //interstitial ad
    private void createInterstitial() {
        try {
            // Below API 11 nothing is created and interstitial stays null.
            if (sdkVersion >= 11) {

                interstitial = new InterstitialAd(activity);
                // The ad unit comes from Platform.platformTag. A null tag throws here; the
                // exception is caught and logged below, leaving interstitial set to an ad with no
                // unit and no listener.
                if (Platform.platformTag == null) {
                    throw new RuntimeException("Admob ID can't be null, init MY_AD_UNIT_ID first");
                }

                if (interstitial != null) {
                    interstitial.setAdUnitId(Platform.platformTag);

                    // The same request object is loaded now and also handed to AdCloseListener,
                    // which reloads with it.
                    AdRequest request = new AdRequest.Builder().build();
                    interstitial.loadAd(request);
                    interstitial.setAdListener(new AdCloseListener(this, request));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchFeatureGames() {

        // From API 11 the task runs on a new cached thread pool; otherwise it uses AsyncTask's
        // default execute.
        AsyncTask<NameValuePair, Integer, String> task = new FeatureGamesTask();
        if (sdkVersion >= 11) {
            task.executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            task.execute();
        }
    }

    private void readSdkVersion() {
        try {
            // Reads SDK_INT through reflection. Any failure is swallowed and leaves the previous
            // value, which is 3 on the first call.
            sdkVersion = (Integer) (Build.VERSION.class.getField("SDK_INT").get(new Build.VERSION()));
        } catch (Exception nsfe) {
        }

    }

    private void openMarket() {
        try {

            // Opens this app's own details page through a market: URI. If no app can handle the
            // URI, the exception is caught and logged.
            Intent browserIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(browserIntent);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            throw e;
        }

    }

    private void removeFeature() {
        // Detaches the feature view and clears the static reference, so later show, hide and
        // layout messages find nothing to act on.
        if (FullScreenManager.view != null) {

            ((ViewManager) FullScreenManager.view.getParent()).removeView(FullScreenManager.view);
            FullScreenManager.view = null;
        }
    }

    private void showFeatureView(){
        try{
            if (FullScreenManager.view != null) {
                FullScreenManager.view.setVisibility(View.VISIBLE);

                // Expects the view to be a RelativeLayout whose first child is a RelativeLayout
                // holding the FeatureView. A different layout shape raises a ClassCastException,
                // which is caught and logged.
                RelativeLayout layout = (RelativeLayout)FullScreenManager.view;

                RelativeLayout parent = (RelativeLayout)layout.getChildAt(0);

                View child = parent.getChildAt(0);
                if(child != null && child instanceof FeatureView){
                    FeatureView view = (FeatureView)child;
                    view.prepare();
                    view.start();
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFullscreen() {
        Log.e("janedoe", "handle show_fullscreen");
        // Without a network connection, the load listener receives "No network" with code -1.
        // Nothing else runs, not even the small-view click.
        if (!NetworkCheck.isNetworkAvailable((Context) activity)) {
            if (FullScreenManager.loadListener != null) {
                FullScreenManager.loadListener.onLoadComplete("No network", -1);
            }
            return;
        }

        if (fullscreenEnabled) {
            fullscreenTask = new ContentLoadTask();
            if (sdkVersion >= 11) {
                fullscreenTask.executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                fullscreenTask.execute();
            }
        }

        // Runs whether or not a task was started above.
        if (FullScreenManager.currentSmallView != null) {
            FullScreenManager.currentSmallView.onClick();
        }
    }

    private void showMoreGames() {
        long currentTime = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1300 ms; the second returns at once because 300 < 500. The
        // timestamp is also recorded when an Exception was caught, but not when an
        // OutOfMemoryError is rethrown.
        if (currentTime - lastMoreGamesTime < 500) return;
        try {
            MoreGamesLayout layout = new MoreGamesLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(layout, params);
            layout.setVisibility(View.VISIBLE);

            // Analytics.type 1 selects the "moreapps" category; any other value selects
            // "moregames".
            if (Analytics.type == 1){
                Analytics.track(2, "moreapps", "Appear", "MoreGamesLayout", false);
            }else{
                Analytics.track(2, "moregames", "Appear", "MoreGamesLayout", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            throw e;
        }
        lastMoreGamesTime = currentTime;
    }

    /**
     * Starts MoreGamesActivity as its own screen, whereas code 3 adds an overlay layout to the
     * current activity.
     */
    private void openMoreGamesActivity() {
        try {
            Intent intent = new Intent(activity, MoreGamesActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public void handleMessage(Message message) {

        // Codes: 0 start fullscreen load, 1 tear it down, 2 more-games activity, 3 more-games
        // overlay, 4 fetch feature games, 5 show or lay out the feature view, 6 hide it, 7 remove
        // it, 8 store page, 9 banner or interstitial, 16 remove banner, 17 banner with show2
        // values 58 and 60, 18 create interstitial. Any other code is ignored.
        int msgId = message.what;

        switch (msgId) {
            case 0:
                showFullscreen();
                break;
            case 1:
                destroyFullscreen();
                break;
            case 2:
                openMoreGamesActivity();
                break;
            case 3:
                showMoreGames();
                break;
            case 4:
                fetchFeatureGames();
                break;
            case 5:
                // Platform.enabled follows feature visibility: code 5 sets it true and code 6 sets
                // it false.
                Platform.enabled = true;
                Object obj = message.obj;
                // A Rect in obj requests an explicit layout, with arg1 and arg2 used as alignment
                // rules. Anything else just shows the feature view with its current layout.
                if (obj == null || !(obj instanceof Rect)) {
                    Log.d("DoodleMobile", "no param");
                    showFeatureView();
                } else {
                    Rect rc = (Rect) obj;
                    layoutFeature(rc, message.arg1, message.arg2);
                }

                break;
            case 6:
                Platform.enabled = false;
                hideFeature();
                break;
            case 7:
                removeFeature();
                break;
            case 8:
                openMarket();
                break;
            case 9:
                try {
                    if (sdkVersion >= 11) {
                        // When adState has reached 2 and interstitial is null or a() returns true,
                        // no banner is shown, and b() is called only on an existing interstitial
                        // whose a() is true. Otherwise adState is incremented and a banner is
                        // shown. Example: starting from 0, the first two messages show banners and
                        // the third is tested against the interstitial.
                        if (Platform.adState >= 2 && (interstitial == null || interstitial.a())) {
                            if (interstitial != null && interstitial.a()) {
                                interstitial.b();
                            }

                            break;
                        } else {
                            Platform.adState++;
                            // A Boolean in obj selects horizontal stretch. A missing value or any
                            // other type means no stretch.
                            if (message.obj != null && (message.obj instanceof Boolean)) {

                                boolean horizontalStretch = (boolean) (Boolean) message.obj;

                                showBannerAd(horizontalStretch);
                            } else {
                                showBannerAd(false);
                            }
                        }
                    } else {

                        // Below API 11 adState is never touched, so every code 9 message goes
                        // straight to the banner.
                        if (message.obj != null && (message.obj instanceof Boolean)) {

                            boolean horizontalStretch = (boolean) (Boolean) message.obj;

                            showBannerAd(horizontalStretch);
                        } else {
                            showBannerAd(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 17:
                if (message.obj != null && (message.obj instanceof Boolean)) {

                    boolean horizontalStretch = (boolean) (Boolean) message.obj;

                    showBannerAdDelayed(horizontalStretch);
                } else {
                    showBannerAdDelayed(false);
                }
                break;

            case 16:
                removeBanner();
                break;

            case 18:
                createInterstitial();
                break;

            default:
                break;
        }
    }

    /**
     * Only hides the view, leaving it attached so that code 5 can show it again; detaching is
     * handled by code 7.
     */
    private void hideFeature() {
        if (FullScreenManager.view != null) {
            FullScreenManager.view.setVisibility(View.GONE);
        }
    }

    private void layoutFeature(Rect rc, int hAlign, int vAlign) {
        if (FullScreenManager.view != null) {

            FullScreenManager.view.setVisibility(View.VISIBLE);

            RelativeLayout layout = (RelativeLayout) FullScreenManager.view;

            View parent = layout.getChildAt(0);
            // Without a container child nothing is laid out, although the view has already been
            // made visible.
            if (parent == null) return;

            // The rect is given in reference units and scaled to pixels. Example: rc
            // (100,50,300,150) with both scales at 2.0 gives a 400x200 px container with topMargin
            // 100 and leftMargin 200.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((rc.right - rc.left) * widthScale), (int) ((rc.bottom - rc.top) * heightScale));
            params.topMargin = (int) (rc.top * heightScale);
            params.leftMargin = (int) (rc.left * widthScale);

            parent.setLayoutParams(params);

            View child = ((RelativeLayout) parent).getChildAt(0);

            if (child != null) {
                RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int horizontalAlign = hAlign;
                // An alignment of zero defaults to CENTER_HORIZONTAL or ALIGN_PARENT_BOTTOM.
                // Nonzero values go to addRule unchanged, so they must be RelativeLayout rule
                // verbs.
                if (horizontalAlign == 0) {
                    horizontalAlign = RelativeLayout.CENTER_HORIZONTAL;
                }

                int verticalAlign = vAlign;
                if (verticalAlign == 0) {
                    verticalAlign = RelativeLayout.ALIGN_PARENT_BOTTOM;
                }

                childParams.addRule(horizontalAlign);
                childParams.addRule(verticalAlign);

                child.setLayoutParams(childParams);

            }

            // The FeatureView is prepared and started only after its layout params have been set.
            if (child instanceof FeatureView) {
                FeatureView view = (FeatureView) child;
                view.prepare();
                view.start();
            }
        }
    }

    private void destroyFullscreen() {
        // Drops any still-queued destroy messages, since this call performs the teardown.
        removeMessages(1);

        fullscreenEnabled = false;

        // Cancels the running load before its views and bitmap are removed.
        if (fullscreenTask != null) {
            fullscreenTask.cancelLoad();
        }

        if (FullScreenManager.banner != null) {
            // The reference is cleared only if the banner was attached. A banner with no parent
            // stays in FullScreenManager.banner.
            if (FullScreenManager.banner.getParent() != null) {
                FullScreenManager.banner.setVisibility(View.GONE);
                ((ViewManager) FullScreenManager.banner.getParent()).removeView(FullScreenManager.banner);
                FullScreenManager.banner = null;
            }
        }

        // The bitmap is recycled unless it already is, and the reference is always cleared
        // afterwards.
        if (FullScreenManager.bannerBitmap != null && !FullScreenManager.bannerBitmap.isRecycled()) {
            FullScreenManager.bannerBitmap.recycle();
        }

        FullScreenManager.bannerBitmap = null;

        fullscreenTask = null;
    }

    /**
     * Uses the same guards as showBannerAdDelayed but passes 82 and 85 to show2.
     */
    private void showBannerAd(boolean horizontalStretch) {
        try {
            if (FullScreenManager.smallView != null && FullScreenManager.smallBitmap != null && !FullScreenManager.smallView.isShowing()) {
                FullScreenManager.smallView.show2(82,
                        85, horizontalStretch);
                FullScreenManager.smallView.displayOnUiThread();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            throw e;
        }
    }
}
