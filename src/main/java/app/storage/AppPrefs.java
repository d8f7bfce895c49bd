/*
 * Keeps static copies of values saved in the private ".dmgames_prefs" SharedPreferences file. The
 * constructor must run before any static setter, because each setter opens the prefs through the
 * stored context. It reads the saved values into the static fields, and each setter updates a
 * field and commits it at once. The bonus methods track a daily streak from the stored start time
 * and count.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.TimeZone;

/**
 * SharedPreferences wrapper.
 */

public class AppPrefs {

	private static Context context;
	
	private static boolean externalStorageEnabled = false;
	/**
	 * Starts as true in each process, so the first construction writes false to the prefs before
	 * the stored values are read back.
	 */
	private static boolean firstOpen = true;
	
	/**
	 * A boxed Integer; getAppVersionCode unboxes it, and the default of -1 means no code has been
	 * stored.
	 */
	private static Integer appVersionCode = -1;
	private static String appVersionName = null;
	private static long moreGamesCacheTime = -1;
	private static boolean moreGamesShouldUpdate = false;
	private static int counter = 0;
	private static String moreGamesUpdateTime = null;

	private static int bonusCount;
	private static long bonusTime;
	/**
	 * Public and reset to 0 on each construction; it is not saved.
	 */
	public static long lastTime;
	
	public AppPrefs(Context context) {
		if(context == null)
			throw new RuntimeException("SharedPreferences init failed: context can't be null");
		AppPrefs.context = context;
		if(isFirstOpen()){
			setFirstOpen(false);
		}
		SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
		
		
		firstOpen = prefs.getBoolean("isfirstopen", true);
			
		appVersionCode = prefs.getInt("appversioncode", -1);
		appVersionName = prefs.getString("appversionname", null);
		moreGamesCacheTime = prefs.getLong("moregamescachetime", -1);
		moreGamesShouldUpdate = prefs.getBoolean("moregamesshouldupdate", false);
		moreGamesUpdateTime = prefs.getString("moregamesupdatetime", null);

		bonusCount = prefs.getInt("BonusCount", 0);

		bonusTime = prefs.getLong("BonusTime", 0);

		lastTime = 0;


	}

	public static void setFirstOpen(boolean firstOpen) {
		SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
		AppPrefs.firstOpen = firstOpen;
		prefs.edit().putBoolean("isfirstopen", AppPrefs.firstOpen).commit();
	}

	public static int getAppVersionCode() {
		return appVersionCode;
	}

	public static String getAppVersionName() {
		return appVersionName;
	}

	public static long getMoreGamesCacheTime() {
		return moreGamesCacheTime;
	}

	public static boolean isExternalStorageEnabled() {
		// Reads the stored flag again on each call, which is why setExternalStorageEnabled writes
		// only to the prefs and not to the field.
		SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
			AppPrefs.externalStorageEnabled = prefs.getBoolean("writeexternalstorage", false);
		return AppPrefs.externalStorageEnabled;

	}

	public static boolean isFirstOpen() {
		return firstOpen;
	}
	
	public static void setExternalStorageEnabled(boolean externalStorageEnabled) {
		SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("writeexternalstorage", externalStorageEnabled).commit();
	}

	public static void setMoreGamesCacheTime(long moreGamesCacheTime) {
		SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
		AppPrefs.moreGamesCacheTime = moreGamesCacheTime;
		prefs.edit().putLong("moregamescachetime", AppPrefs.moreGamesCacheTime).commit();
	}

	public static void setAppVersionCode(int appVersioncode) {
		SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
		AppPrefs.appVersionCode = appVersioncode;
		prefs.edit().putInt("appversioncode", AppPrefs.appVersionCode).commit();
	}

	/**
	 * Advances the bonus count when the day span equals count + 1,
	 * resets it when the span is larger.
	 * @param time current time (seconds)
     */
	public static void updateBonusCount(long time){
			// bonusTime changes only when the streak resets, so daySpan is counted from the start
			// of the streak. For example, with bonusTime on day 100 and bonusCount 2, day 103
			// gives a span of 3 and the count goes to 3. Day 105 gives a span of 5, so the count
			// resets to 0 and the start moves. A span of 3 or less leaves both values unchanged.
			SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
		if(time == -1){
			return;
		}
		// Days are whole blocks of 86400 seconds since zero, so two times on the same such day
		// give a span of 0.
		long daySpan = time / 86400L - bonusTime / 86400L;
			Log.e("123","daySpan: " + daySpan);
		if(daySpan > bonusCount + 1 ){
				bonusCount = 0;
				bonusTime = time;
				prefs.edit().putInt("BonusCount", AppPrefs.bonusCount).commit();
				prefs.edit().putLong("BonusTime", AppPrefs.bonusTime).commit();
		}else if(daySpan == bonusCount + 1){
				bonusCount += 1;
				prefs.edit().putInt("BonusCount", AppPrefs.bonusCount).commit();
		}
	}

    public static void setAppVersionName(String appVersionName) {
    	SharedPreferences prefs = AppPrefs.context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
        AppPrefs.appVersionName = appVersionName;
        prefs.edit().putString("appversionname", AppPrefs.appVersionName).commit();
    }

	/**
	 *
	 * @return the device TimeZone offset from UTC.In seconds
     */
	public static int getTimeZoneOffsetSeconds(){
		TimeZone tz = TimeZone.getDefault();
		// getRawOffset leaves out daylight saving. For example, a zone at +08:00 returns 28800.
		return tz.getRawOffset() / 1000;
	}

	/**
	 *
	 * @param time current time(seconds)
	 * @return the index of seven days' bonus item, 0 if more days than expected passed, -1 otherwise
     *
     */

	public static int getBonusDayIndex(long time){
		if(time == -1){
			return -1;
		}
		// Uses the same span test as updateBonusCount, so call this first, because the update
		// changes bonusCount. With bonusCount 6 and a span of 7, the index is 7 % 7 = 0. Since a
		// reset also returns 0, the two results are not told apart.
		long daySpan = time / 86400L - bonusTime / 86400L;
		if(daySpan > bonusCount + 1 ){
			return 0;
		}else if(daySpan == bonusCount + 1){
			return (bonusCount + 1) % 7;
		}
		return -1;
	}

}
