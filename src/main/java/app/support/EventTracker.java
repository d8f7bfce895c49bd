/*
 * Sends analytics events for tutorial steps, battle timings, purchases, guild and build actions,
 * each through one of two private senders. sendEvent puts a category, a parameter key and a string
 * value into a FlurryEventWithParamTask, while sendNamedEvent sends only an event name through a
 * FlurryEventTask. Both do nothing unless the libGDX application type is Android. On Android they
 * cast Gdx.app to an Activity and queue the task with runOnUiThread, so the send runs on the UI
 * thread and not on the caller's thread.
 */
package app.support;

import android.app.Activity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class EventTracker {

	public static void collectDailyGift(int day) {
		// The day number is joined to the text "day", so day 3 is sent as the value "day3".
		sendEvent("collect_daily_gift", "type", "day" + day);
	}

	// tutorial
	
	public static void tutorialBuildingBuild() {
		// Each step value starts with a number that gives its place in the tutorial sequence, so
		// events stay in order even though these methods are declared out of order.
		sendEvent("tutorial","step","16_SLG_building_build");
	}
	
	public static void tutorialFoodDone() {
		sendEvent("tutorial", "step", "18_SLG_building_foodDone");
	}
	
	public static void tutorialFood() {
		sendEvent("tutorial", "step", "17_SLG_building_food");
	}
	
	public static void tutorialGetBase() {
		sendEvent("tutorial", "step", "9_getBase");
	}
	
	public static void tutorialHero() {
		sendEvent("tutorial", "step", "1_hero");
	}
	
	public static void tutorialBarracks() {
		sendEvent("tutorial", "step", "12_SLG_trainTroops_barracks");
	}
	
	public static void tutorialTrainDone() {
		sendEvent("tutorial", "step", "15_SLG_trainTroops_trainDone");
	}
	
	public static void tutorialSelectTroop() {
		sendEvent("tutorial", "step", "14_SLG_trainTroops_selectTroop");
	}
	
	public static void tutorialTrain() {
		sendEvent("tutorial", "step", "13_SLG_trainTroops_train");
	}

	public static void tutorialAim() {
		sendEvent("tutorial", "step", "4_FPS_aim");
	}

	public static void tutorialChangeClip() {
		sendEvent("tutorial", "step", "7_FPS_changeClip");
	}

	public static void tutorialChangeGun() {
		sendEvent("tutorial", "step", "6_FPS_changeGun");
	}

	public static void tutorialFire() {
		sendEvent("tutorial", "step", "5_FPS_fire");
	}

	public static void tutorialFirstWin() {
		sendEvent("tutorial", "step", "8_FPS_firstWin");
	}
	public static void trackPreloginFinished(){
		// Named events carry no parameters, only the event name.
		sendNamedEvent("finish_prelogin");
	}
	public static void trackStartLoginFinished(){
		sendNamedEvent("finish_start_login");
	}
	public static void trackStartPreloginFinished(){
		sendNamedEvent("finish_start_prelogin");
	}
	public static void trackLoginFinished(){
		sendNamedEvent("finish_login");
	}
	public static void trackMoreGames() {
		sendNamedEvent("MORE_GAMES");
	}

	public static void tutorialOpenApp() {
		sendEvent("tutorial", "step", "0_openApp");
	}

	public static void trackShowAds() {
		sendNamedEvent("SHOW_ADS");

	}


	public static void trackJoinGuild() {
		sendNamedEvent("SLG_JOIN_GUILD");
	}

	public static void tutorialBuildBarrack() {
		sendEvent("tutorial", "step", "10_SLG_buildBarrack");
	}

	public static void trackPurchase(String s) {
		sendEvent("store","in_app_purchase", s);
	}

	public static void trackMarch(String s) {
		sendEvent("SLG", "march_for", s);
	}

	private static void sendNamedEvent(final String eventName) {
		// Desktop and other backends return here, so none of these tracking calls has any effect
		// off Android.
		if(Gdx.app.getType() != Application.ApplicationType.Android) {
			return;
		}
		((Activity)Gdx.app).runOnUiThread(new FlurryEventTask(eventName));
	}

	public static void trackFirstEnterNew(long cost) {
		// The cost becomes a decimal string by concatenation, so 1234 is sent as "1234".
		sendEvent("FPS", "first_enter_new", cost+"");
	}
	public static void trackFirstLose(long cost) {
		sendEvent("FPS", "first_lose", cost+"");
	}
	public static void trackFirstLoseNew(long cost) {
		sendEvent("FPS", "first_lose_new", cost+"");
	}
	public static void trackFirstWin(long cost) {
		sendEvent("FPS", "first_win", cost+"");
	}
	public static void trackFirstWinNew(long cost) {
		sendEvent("FPS", "first_win_new", cost+"");
	}
	public static void trackLose(long cost) {
		sendEvent("FPS", "lose", cost+"");
	}
	public static void trackLoseNew(long cost) {
		sendEvent("FPS", "lose_new", cost+"");
	}

	public static void trackWin(long cost) {
		sendEvent("FPS", "win", cost+"");
	}
	public static void trackWinNew(long cost) {
		sendEvent("FPS", "win_new", cost+"");
	}

	/**
	 * The task receives the type and value first and the category last, which is a different order
	 * from this method's parameters.
	 */
	private static void sendEvent(String category, String type, String value) {
		if(Gdx.app.getType() != Application.ApplicationType.Android) {
			return;
		}
		((Activity)Gdx.app).runOnUiThread(new FlurryEventWithParamTask(type, value, category));
	}

	public static void trackEnter(long cost) {
		sendEvent("FPS", "enter", cost+"");
	}

	public static void trackVipBuy(String source, int level) {
		// Only the level is sent, as a string under the fixed key "type".
		sendEvent("VIP_BUY","type", level+"");
	}
	public static void trackTask(String taskName, int level) {
		// The task name serves as the parameter key and the level as its value.
		sendEvent("TASK",taskName,level+"");
	}
	public static void trackEnterNew(long cost) {
		sendEvent("FPS", "enter_new", cost+"");
	}

	public static void trackFirstEnter(long cost) {
		sendEvent("FPS", "first_enter", cost+"");
	}

	public static void trackItems(long l) {
		sendEvent("store", "Items", l+"");
	}

	public static void trackGunUse(String gunId, long dataAdded) {
		// The gun id serves as the parameter key and dataAdded as its value.
		sendEvent("FPS_GUN_USE", gunId, dataAdded+"");
	}

	public static void trackBuild(String buildType, int result) {
		sendEvent("BUILD", buildType, result+"");
	}

	public static void trackGuide(String guideId) {
		sendEvent("guide", "type", guideId);
	}
}
