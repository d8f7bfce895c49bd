/*
 * Sets up and tears down static ad and platform state for one host Activity, which
 * FullScreenManager, the ad handler and the load tasks share. init must run first: it saves the
 * activity, builds the display metrics, creates the message handler, starts a background load
 * thread and posts a delayed startup message. The pause, resume and destroy methods reach the
 * AdView, when there is one, at the first child of the first child of FullScreenManager.view.
 * destroy stops pending messages, then clears or recycles everything init and the loaders set up,
 * so a later init starts again.
 */
package app.platform;

import app.storage.AppPrefs;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import app.ads.ActivityTracker;
import app.ads.AdMessageHandler;
import app.fullscreen.FullScreenManager;
import app.sdk.platform.network.HttpHelper;
import app.sdk.platform.network.NetworkCheck;

import com.doodlemobile.gamecenter.featuregames.FeatureView;
import com.google.android.gms.ads.AdView;

/**
 * Platform entry point: static setup, ad view lifecycle and callbacks.
 */
public class Platform {

    public static boolean enabled;

    /**
     * Set by init or setActivity and cleared by destroy; the loaders and cancelMessages read it.
     */
    static Activity activity;
    private static int orientation;
    private static DisplayMetrics displayMetrics;
    private static Handler handler = null;
    private static boolean forceLandscape;
    public static int adState;

    public static String platformTag;

    public static void setActivity(Activity activity){
    	Platform.activity = activity;
    }
    /**
     * Return android's DisplayMetrics instance, swapped to landscape when landscape is forced.
     */
    public static DisplayMetrics getDisplayMetrics() {
        // The swap changes the shared metrics in place, so every later caller sees it. For
        // example, 1080x1920 becomes 1920x1080; a metrics object that is already wide stays as it
        // is.
        if(forceLandscape) {
            if(displayMetrics.widthPixels < displayMetrics.heightPixels) {
                int t = displayMetrics.widthPixels;
                displayMetrics.widthPixels = displayMetrics.heightPixels;
                displayMetrics.heightPixels = t;

            }
        }
        return displayMetrics;
    }

    public static int getOrientation() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE; the stored value is overwritten, so it stays
        // landscape from then on.
        if (forceLandscape)
            orientation = 2;
        return orientation;
    }

    /**
     * Returns true when the small view exists and reports that it is showing.
     */
    public static boolean isReady() {
        return FullScreenManager.smallView != null && FullScreenManager.smallView.isShowing();
    }

    /**
     * Releases the platform state, views and bitmaps.
     */
    public static void destroy() {
    	try {
    		enabled = false;
    		// This has to come before handler is set to null, because getHandler would otherwise
    		// create a new handler just to clear its messages.
    		Platform.cancelMessages();
    		ActivityTracker.getInstance().removeActivity(activity);

            handler = null;

            activity = null;
            if (FullScreenManager.view != null) {
                    // The cast assumes the view is a RelativeLayout whose first child is also a
                    // RelativeLayout. Any exception here skips the rest of the cleanup, because it
                    // all shares one try block.
                    View ad = ((RelativeLayout) ((RelativeLayout) FullScreenManager.view)
				    .getChildAt(0)).getChildAt(0);
				    if (ad != null && ad instanceof AdView) {
					    ((AdView) ad).destroy();
				    }
                    ViewManager parent = (ViewManager) FullScreenManager.view.getParent();
                    parent.removeView(FullScreenManager.view);
                    FullScreenManager.view = null;
            }
            FullScreenManager.imageWidth = 0;
            FullScreenManager.imageHeight = 0;

            FullScreenManager.timeListener = null;
            FullScreenManager.dismissListener = null;
            FullScreenManager.banner = null;
            FullScreenManager.smallView = null;
            // The isRecycled checks stop a bitmap that was already freed from being recycled again
            // before the fields are set to null.
            if (FullScreenManager.bannerBitmap != null && !FullScreenManager.bannerBitmap.isRecycled()) {
                    FullScreenManager.bannerBitmap.recycle();
            }
            if (FullScreenManager.smallBitmap != null && !FullScreenManager.smallBitmap.isRecycled()) {
                    FullScreenManager.smallBitmap.recycle();
            }
            FullScreenManager.bannerBitmap = null;
            FullScreenManager.smallBitmap = null;
            FullScreenManager.lastMessage = null;
    		HttpHelper.release();
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    }

    /**
     * Resumes the AdMob view inside the full-screen view, if any.
     */
    public static void resumeAds(){
    	if(FullScreenManager.view != null){
			View ad = ((RelativeLayout) ((RelativeLayout) FullScreenManager.view)
				.getChildAt(0)).getChildAt(0);
			if(ad != null && ad instanceof AdView){
				((AdView)ad).resume();
			}
		}
    }

    /**
     * Pauses the AdMob view inside the full-screen view, if any.
     */
    public static void pauseAds(){
    	if(FullScreenManager.view != null){
			View ad = ((RelativeLayout) ((RelativeLayout) FullScreenManager.view)
				.getChildAt(0)).getChildAt(0);
			if(ad != null && ad instanceof AdView){
				((AdView)ad).pause();
			}
		}
    }

    /**
     * Initializes the platform for the given activity.
     * @param activity the Activity context.
     * @param landscapeOnly set to true to report landscape metrics and orientation
     * @param networking set to true to load through the network task, false for the fallback task
     */
    public static void init(Activity activity,boolean landscapeOnly, boolean networking) {
        if(activity == null)
            throw new RuntimeException("Platform init failed: activity can't be null");

    	Platform.activity = activity;
    	Platform.forceLandscape = landscapeOnly;
    	ActivityTracker.getInstance().addActivity(activity);
    	// The instance is thrown away. Construction is only needed for its side effect of loading
    	// AppPrefs' static values and storing the context its setters need.
    	new AppPrefs(activity);

    	orientation = activity.getResources().getConfiguration().orientation;
        displayMetrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(
                displayMetrics);

        handler = new AdMessageHandler(activity);

        // When the network is down, either loader reports onTime(-1) at once rather than starting
        // a thread.
        if (networking)
        	loadFromNetwork();
        else
        	loadFallback();

        FeatureView.state = 0;
        adState = 0;
        Analytics.init(activity);

        String packageName = activity.getPackageName();

        // These fields receive layout resource ids, not pixel sizes. getIdentifier gives 0 when a
        // layout is not found, so if dm_admob is missing, imageHeight falls back to the
        // dm_featureview id.
        FullScreenManager.imageWidth = activity.getResources().getIdentifier("dm_featureview", "layout", packageName);
        FullScreenManager.imageHeight = activity.getResources().getIdentifier("dm_admob", "layout", packageName);
        if(FullScreenManager.imageHeight==0)
        	FullScreenManager.imageHeight = FullScreenManager.imageWidth;

        // Uses the handler created above, because handler is not null at this point.
        Platform.getHandler(activity).sendEmptyMessageDelayed(18, 1500);


    }

    public static Activity getActivity() {
    	return activity;
    }

    /**
     * Creates the handler lazily, so the activity argument is only used when no handler exists
     * yet, for example after destroy.
     */
    public static Handler getHandler(Activity activity) {
    	if(handler == null){
    		handler = new AdMessageHandler(activity);
    	}
        return handler;
    }

    /**
     * Each setter stores its listener in a FullScreenManager field that does not always match the
     * setter's name. This one fills currentBanner, setErrorCallback fills dismissListener and
     * setCloseCallback fills currentSmallView.
     */
    public static void setUpdateCallback(FullScreenManager.HideListener listener) {
    	FullScreenManager.currentBanner = listener;
    }

    public static void setErrorCallback(FullScreenManager.DismissListener listener){
    	FullScreenManager.dismissListener = listener;
    }

    public static void setCloseCallback(FullScreenManager.ClickListener2 callback){
    	FullScreenManager.currentSmallView = callback;
    }

    public static void setEventCallback(FullScreenManager.LoadListener loadListener) {
    	FullScreenManager.loadListener = loadListener;
    }

    public static void setLoadCallback(FullScreenManager.TimeListener listener){
        FullScreenManager.timeListener = listener;
    }

    public static void onStart() {
        // platformTag labels the session events and stays null until something assigns it.
        Analytics.trackEvent(0, "session", "start", platformTag, true);
    }

    public static void onStop() {
        Analytics.trackEvent(0, "session", "end", platformTag, false);
    }

    /**
     * Does nothing.
     */
    public static void showAppWall() {
    }

    public static void openFeature() {
    	Analytics.openFeature(activity);
    }

    private static void loadFromNetwork() {
    	// Both loaders run the same guard, and only the Runnable they start differs. A null
    	// activity also counts as no network.
    	if( activity == null || !NetworkCheck.isNetworkAvailable(activity) ){
            if ( FullScreenManager.timeListener != null )
            	FullScreenManager.timeListener.onTime(-1);
            return ;
    	}

    	Thread thread = new Thread( new NetworkLoadTask() );
    	thread.start();
    }

    private static void loadFallback() {
    	if( activity == null || !NetworkCheck.isNetworkAvailable(activity) ){
            if ( FullScreenManager.timeListener != null )
            	FullScreenManager.timeListener.onTime(-1);
            return ;
    	}

    	Thread thread = new Thread( new FallbackLoadTask() );
    	thread.start();
    }

	private static void cancelMessages() {
		// Removes pending messages for each of these seven codes. getHandler may create a handler
		// if none exists.
		int messageArray[] = new int[]{0, 1, 4, 5, 6, 3, 2};
		for (int i = 0; i < messageArray.length; i++) {
			if(Platform.getHandler(Platform.getActivity()) != null) {
				Platform.getHandler(Platform.getActivity()).removeMessages(messageArray[i]);
			}
		}
	}

    }
