/*
 * Static state shared by the full-screen classes: the listener interfaces that callers implement,
 * plus the banner, the small view and their bitmaps. ContentLoadTask decodes the bitmaps on a
 * background thread and builds the views from them on the UI thread. It reports through
 * loadListener, and FullScreenSmallView calls currentBanner.onHide before opening the store.
 */
package app.fullscreen;

import android.graphics.Bitmap;
import android.view.View;

public class FullScreenManager {

    public interface LoadListener {
        void onLoadComplete(String message, int code);
    }

    public interface ShowListener {
        void onShow();
    }

    public interface DismissListener {
        public void onDismiss();
    }

    public interface ClickListener2 {
        public void onClick();
    }

    public interface TimeListener {
        public void onTime(long time);
    }

    public interface HideListener {
        public void onHide();
    }

    public static LoadListener loadListener;
    public static ShowListener currentGame;
    public static DismissListener dismissListener;
    public static ClickListener2 currentSmallView;
    public static TimeListener timeListener;
    public static HideListener currentBanner;

    public static FullScreenBanner banner;
    public static FullScreenSmallView smallView;
    public static Bitmap bannerBitmap;
    public static Bitmap smallBitmap;
    public static String lastMessage;
    public static View view;
    public static int imageHeight;
    public static int imageWidth;

}
