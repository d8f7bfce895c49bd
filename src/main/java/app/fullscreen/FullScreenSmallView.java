/*
 * Scaled-down promotional overlay for one game, set up in two steps. The constructor captures the
 * display metrics and hides the view. show2 then inflates a layout by resource name and sizes it
 * to percentages of the display while keeping the bitmap's aspect ratio. It also records the close
 * and store hit regions and starts an entrance animation. displayOnUiThread attaches the view
 * through ShowViewTask. Touches in the close region post message 16. Touches in the store region
 * hide the current banner, open the store page with a referrer, track a click and post messages 16
 * and 1.
 */
package app.fullscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.platform.Analytics;
import app.platform.Platform;
import app.storage.PrefsHelper;

public class FullScreenSmallView extends RelativeLayout {

	/**
	 * Package-private because ShowViewTask reads activity, gameInfo and metrics directly.
	 */
	Activity activity;
	GameInfo gameInfo;
	private Rect closeRect, marketRect;
	DisplayMetrics metrics;

	private Bitmap bitmap = null;

	private boolean hasClicked = false;
	/**
	 * Set by show2, and decides which touch rules onTouchEvent applies.
	 */
	private boolean maskHidden = false;


	@SuppressLint("NewApi")
	public FullScreenSmallView(Activity activity, GameInfo gameInfo, Bitmap bitmap) {
		super(activity);
		this.activity = activity;
		this.gameInfo = gameInfo;
		this.bitmap = bitmap;
		// From API 19, getRealMetrics gives the full display size including system bars. Older
		// versions use the platform's metrics, or the default display's metrics when the platform
		// has none.
		if (Build.VERSION.SDK_INT >= 19) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			metrics = new DisplayMetrics();
			display.getRealMetrics(metrics);
		} else {
			if(Platform.getDisplayMetrics() == null){
				metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			}else {
				metrics = Platform.getDisplayMetrics();
			}
		}

		this.setFocusableInTouchMode(true);
		this.requestFocus();

		this.setVisibility(View.GONE);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return  true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed only while a platform activity exists; otherwise it falls through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (Platform.getActivity() != null) {
				Platform.getHandler(activity).sendEmptyMessage(16);
				return true;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the mask is shown, every touch is consumed and only a lifted finger acts, so
		// nothing behind the overlay can be reached.
		if (!maskHidden) {
			if (event.getAction() != MotionEvent.ACTION_UP) {
				return true;
			}

			// Close is tested first because the store region covers the whole image, including the
			// close corner.
			if (isTouchInRect(event, closeRect)) {
				if (Platform.getActivity() != null) {
					Platform.getHandler(activity).sendEmptyMessage(16);
				}
				return true;
			}else if(isTouchInRect(event, marketRect)){
				hasClicked = true;
				PrefsHelper.getInstance(activity).putBoolean("hasclicked", hasClicked);
					
				Uri marketUri = null;
				try {
					if(FullScreenManager.currentBanner != null){
						FullScreenManager.currentBanner.onHide();
					}

					// The referrer value is percent-encoded and decodes to utm_source=FS_ followed
					// by the analytics tag.
					marketUri = Uri.parse(gameInfo.marketUrl() + "&referrer=utm_source%3DFS_" + Analytics.getReferrerTag());
					
					Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
					activity.startActivity(intent);
					Platform.getHandler(activity).sendEmptyMessage(16);
				} catch (Exception e) {
					Toast.makeText(activity, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				
				// Tracking and message 1 still run when the store launch failed.
				Analytics.trackEvent(2, gameInfo.packageName, "Clicks", "FullScreen_Small_" + gameInfo.packageName, false);

				Platform.getHandler(activity).sendEmptyMessage(1);
				return true;
				
			}
		} else {
			// With the mask hidden, only a finger going down acts. Every other touch returns
			// false, so it reaches the views underneath.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (isTouchInRect(event, closeRect)) {
					Platform.getHandler(activity).sendEmptyMessage(16);
					return true;
				} else if (isTouchInRect(event, marketRect)) {
					hasClicked = true;
					PrefsHelper.getInstance(activity).putBoolean("hasclicked", hasClicked);

					Uri marketUri = null;
					try {
						if(FullScreenManager.currentBanner != null){
							FullScreenManager.currentBanner.onHide();
						}

						marketUri = Uri.parse(gameInfo.marketUrl() + "&referrer=utm_source%3DFS_" + Analytics.getReferrerTag());

						Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
						activity.startActivity(intent);
						Platform.getHandler(activity).sendEmptyMessage(16);
					} catch (Exception e) {
						Toast.makeText(activity, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}

					Analytics.trackEvent(2, gameInfo.packageName, "Clicks", "FullScreen_Small_" + gameInfo.packageName, false);

					Platform.getHandler(activity).sendEmptyMessage(1);
					return true;

				}
			}
		}
		return false;
	}

	/**
	 * normalScale and smallScale2 are percentages of the display for the image and frame layouts.
	 * Call this after construction and before displayOnUiThread; removeAllViews lets it be called
	 * again without stacking layouts.
	 */
	public FullScreenSmallView show2(int normalScale, int smallScale2, boolean maskHidden) {
		this.maskHidden = maskHidden;
		
		View smallView = null;
		
		try {
			removeAllViews();
			
			String pkgname = activity.getPackageName();
			
			String fullscreenSmall = "dm_fullscreen_small";
			String fullscreenMask = "dm_fullscreen_mask";
			String fullscreenLayout = "dm_fullscreen_relativelayout";
			String fullscreenImage = "dm_fullscreen_image";
			String fullscreenImageLayout = "dm_fullscreen_imagelayout";
			String fullscreenFrame = "dm_fullscreen_framelayout";

			// Resources are looked up by name at run time, so the host app must ship these layout
			// and id names. A missing name makes the inflate or a later lookup throw, and the
			// error is only logged below.
			smallView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					activity.getResources().getIdentifier(fullscreenSmall, "layout", pkgname), null);

			if (maskHidden == true) {
				ImageView mask = (ImageView) smallView.findViewById(activity.getResources().getIdentifier(fullscreenMask, "id", pkgname));
				mask.setVisibility(View.GONE);
			}
			
			RelativeLayout layout = (RelativeLayout) smallView.findViewById(activity.getResources().getIdentifier(fullscreenLayout, "id",pkgname));
			ImageView image = (ImageView) smallView.findViewById(activity.getResources().getIdentifier(fullscreenImage, "id",pkgname));
			
			// The bitmap must be non-null; a null bitmap throws at getWidth below, and the rest of
			// the sizing is skipped.
			Drawable drawable = new BitmapDrawable(bitmap);
			image.setBackgroundDrawable(drawable);
			
			
			RelativeLayout imageLayout = (RelativeLayout) smallView.findViewById(activity.getResources().getIdentifier(fullscreenImageLayout, "id",pkgname));
			
			
			RelativeLayout.LayoutParams imageParam;
			
			imageParam = null;
			
			int e_width = bitmap.getWidth();
			int e_height = bitmap.getHeight();
			
			int imageWidth = 0;
			int imageHeight = 0;
			
			// w and h give the bitmap's size as a fraction of the display. The larger fraction
			// keeps the full scaled side, and the other side is shrunk by the ratio so the aspect
			// is kept.
			float w = (e_width)/(float)metrics.widthPixels;
			float h = (e_height)/(float)metrics.heightPixels;
			
			// Example: display 1080x1920, bitmap 540x480 and normalScale 80 give w 0.5 and h 0.25.
			// The else branch then makes the box 864 wide and 1536*0.25/0.5 = 768 high, which is
			// the bitmap's 9:8 ratio. A bitmap with a zero side falls back to the plain percentage
			// box.
			if (w == 0 || h == 0){
				imageWidth = metrics.widthPixels*normalScale/100;
				imageHeight = metrics.heightPixels*normalScale/100;
				imageParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			}else if (w < h){
				imageWidth = (int)(metrics.widthPixels*normalScale/100*w/h);
				imageHeight = metrics.heightPixels*normalScale/100;
				imageParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			}else{
				imageWidth = metrics.widthPixels*normalScale/100;
				imageHeight = (int)(metrics.heightPixels*normalScale/100*h/w);
				imageParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			}
			

			imageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			imageLayout.setLayoutParams(imageParam);
			
			// Centres the image box on the display; in the example above, left is 108 and top is
			// 576.
			int left = (metrics.widthPixels - imageWidth)/2;
			int top = (metrics.heightPixels - imageHeight)/2;
			int right = left + imageWidth;
			int bottom = top + imageHeight;
			
			
			// Close is the top-right fifth of the image, x 799-972 and y 576-729 in the example,
			// and the store region is the whole image. Both must be computed here, before
			// imageWidth and imageHeight are reused for the frame size.
			closeRect = new Rect(left + imageWidth * 4 / 5, top,
					right, top + imageHeight / 5);

			marketRect = new Rect(left, top, right,
					bottom);
			
			
			RelativeLayout framlayout = (RelativeLayout) smallView.findViewById(activity.getResources().getIdentifier(fullscreenFrame, "id",pkgname));
			RelativeLayout.LayoutParams frameParam = null;
			
			// The same sizing rule, applied with smallScale2 to the frame layout.
			if (w == 0 || h == 0){
				imageWidth = metrics.widthPixels*smallScale2/100;
				imageHeight = metrics.heightPixels*smallScale2/100;
				frameParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			}else if (w < h){
				imageWidth = (int)(metrics.widthPixels*smallScale2/100*w/h);
				imageHeight = metrics.heightPixels*smallScale2/100;
				frameParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			}else{
				imageWidth = metrics.widthPixels*smallScale2/100;
				imageHeight = (int)(metrics.heightPixels*smallScale2/100*h/w);
				frameParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			}
			frameParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			framlayout.setLayoutParams(frameParam);
			
			
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);  
			// Grows from 10% to full size about the parent's centre while fading in, over 500 ms.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,  
			        ScaleAnimation.RELATIVE_TO_PARENT, 0.5f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
			AnimationSet animationSet = new AnimationSet(true);  
			animationSet.addAnimation(alphaAnimation);  
			animationSet.addAnimation(scaleAnimation);  
			animationSet.setDuration(500);
			layout.startAnimation(animationSet);
			
			
		}catch (Exception ex) {
			ex.printStackTrace();
			Log.e("FullScreenSmall", "Exception status: dm_fullscreen_small view=" + smallView);
		}catch (OutOfMemoryError ex2){
			ex2.printStackTrace();
			Log.e("FullScreenSmall", "OutOfMemoryError status: dm_fullscreen_small view=" + smallView);
			throw ex2;
		}

		addView(smallView);

		return this;
	}
	
	public void displayOnUiThread(){
		if (activity == null) return;
			
		// ShowViewTask changes the view hierarchy, so it is posted to the UI thread; with no
		// activity, nothing is shown.
		activity.runOnUiThread(new ShowViewTask(this));
	}
	
	public boolean isShowing(){
		return getVisibility() == View.VISIBLE;
	}
	
	private boolean isTouchInRect(MotionEvent event, Rect rect){
		return event.getX() > rect.left && event.getX() < rect.right &&
				event.getY() > rect.top && event.getY() < rect.bottom;
	}
}
