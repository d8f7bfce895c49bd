package com.syvalia.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import app.cloud.messaging.push.PushRegistrar;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.patrol.GameSettings;
import app.ui.window.BattleResultScreen;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.zombie.driver.AppTest;
import com.syvalia.zombie.driver.Driver;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J64 to J71: settings and help, reminders, push, ads, Facebook, analytics and rating. */
public class SettingsJobsTest extends AppTest {
  /**
   * Taps the last actor with a listener of this simple class name at its screen point.
   */
  static String click(Driver d, String listener) {
    Actor hit = null;
    for (Actor a : d.actors()) for (EventListener l : a.getListeners()) if (l.getClass().getSimpleName().equals(listener)) hit = a;
    d.tap(hit);
    return d.run("wait 30");
  }

  static Driver city() throws Exception {
    Driver d = launch(MainActivity.class);
    d.closeHotSale();
    d.run("waitfor Stronghold", "wait 30");
    return d;
  }

  static MainActivity activity() {
    return (MainActivity) Gdx.app;
  }

  /** J64: the toggles name their settings (chat translation too); music and notices turned off stay off when the window opens again; help opens its page in a web view. */
  @Test
  public void settingsAreKeptAndHelpOpensItsPage() throws Exception {
    Driver d = city();
    String shown = click(d, "SettingsButtonListener");
    assertTrue(shown, shown.contains("ResourceShopWindow \"Settings\"") && shown.contains("Translate chat") && shown.contains("LabelButton \"On\", LabelButton \"On\", LabelButton \"On\""));
    d.run("tap 133 152", "tap 539 152", "back", "wait 30");
    shown = click(d, "SettingsButtonListener");
    assertTrue(shown, shown.contains("LabelButton \"Off\", LabelButton \"On\", LabelButton \"Off\""));
    assertTrue(!GameSettings.isMusicOn() && !GameSettings.readNoticeSetting(activity()));
    d.run("tap Help");
    Intent help = shadowOf(activity()).getNextStartedActivity();
    assertEquals(GameHelpActivity.class.getName(), help.getComponent().getClassName());
    Robolectric.buildActivity(GameHelpActivity.class, help).setup().get();
    assertEquals("http://www.game-help.example/gow2-help/index.html", shadowOf(GameHelpActivity.webView).getLastLoadedUrl());
    // the device's web view cannot reach the page and says so to its client, as Robolectric's does not
    shadowOf(GameHelpActivity.webView).getWebViewClient().onReceivedError(GameHelpActivity.webView, -2, "net::ERR_NAME_NOT_RESOLVED", null);
    assertEquals("Load url error, net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    // two pages on, one press of back (its down and its up) steps back one page; the device's web view keeps its pages
    // and passes its keys to the help's key listener, as Robolectric's does not
    shadowOf(GameHelpActivity.webView).pushEntryToHistory("http://www.game-help.example/gow2-help/index.html");
    shadowOf(GameHelpActivity.webView).pushEntryToHistory("http://www.game-help.example/gow2-help/a.html");
    shadowOf(GameHelpActivity.webView).pushEntryToHistory("http://www.game-help.example/gow2-help/b.html");
    HelpKeyListener back = new HelpKeyListener(null);
    back.onKey(GameHelpActivity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    back.onKey(GameHelpActivity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals("http://www.game-help.example/gow2-help/a.html", GameHelpActivity.webView.getUrl());
  }

  /**
   * J65: a stop with an upgrade running sets its reminder, which shows a notification while notices are on and none
   * when they are off; the next start clears them.
   */
  @Test
  public void remindersAreSetOnStopAndClearedOnStart() throws Exception {
    Driver d = city();
    int i = 0; // the stronghold: other buildings wait on its level
    while (GameSync.buildingState.getBuilding(i).type != BuildingType.StrongHold) i++;
    final int stronghold = i;
    Gdx.app.postRunnable(() -> GameApis.buildingApi.upgradeBuilding(stronghold, 600000));
    d.run("wait 30");
    MainActivity a = activity();
    a.skipExitCheck = true;
    a.onStop();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
    Intent reminder = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
    new AlarmReceiver().onReceive(a, reminder);
    NotificationManager notices = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(notices).size());
    a.onStart();
    assertEquals(0, shadowOf(notices).size());
    click(d, "SettingsButtonListener");
    d.run("tap 539 152");
    new AlarmReceiver().onReceive(a, reminder);
    assertEquals(0, shadowOf(notices).size());
  }

  /** J66: the start's task registers the device's id with the server over HTTP; an id the player never registered is not registered. */
  @Test
  public void pushRegistrationAsksTheServerOverHttp() throws Exception {
    city();
    assertEquals(null, activity().registerTask);
    assertTrue(GameApis.gcmApi.isGcmRegistered(PushRegistrar.getRegistrationId(activity())));
    assertFalse(GameApis.gcmApi.isGcmRegistered("device-1"));
  }

  /** J68: the start's interstitial asks for the ad unit of the settings; more games from the settings window starts the cross-promotion activity and keeps the game from exiting on stop. */
  @Test
  public void moreGamesOpensTheCrossPromotion() throws Exception {
    Driver d = city();
    assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("ad unit standin-ad-unit: no ad loaded")));
    click(d, "SettingsButtonListener");
    d.run("tap More Games", "wait 10");
    Intent more = shadowOf(activity()).getNextStartedActivity();
    assertEquals(MoreGamesActivity.class.getName(), more.getComponent().getClassName());
    assertFalse(activity().canExit);
  }

  /** J69: the stand-in refuses the sign-in; once a sign-in succeeds its session goes into the login request, and logging out drops it. */
  @Test
  public void facebookLinkGoesIntoTheLoginAndOut() throws Exception {
    Driver d = city();
    click(d, "SettingsButtonListener");
    d.run("tap Log in", "back", "wait 30");
    String shown = click(d, "SettingsButtonListener");
    assertTrue(shown, shown.contains("IconButton \"Log in\""));
    signIn("fb-session-1");
    d.run("back", "wait 30");
    shown = click(d, "SettingsButtonListener");
    assertTrue(shown, shown.contains("IconButton \"Log out\""));
    assertEquals("fb-session-1", GameApis.loginApi.buildLoginRequest().facebook_session);
    d.run("tap Log out", "wait 10", "back", "wait 30");
    shown = click(d, "SettingsButtonListener");
    assertTrue(shown, shown.contains("IconButton \"Log in\"") && GameApis.loginApi.buildLoginRequest().facebook_session == null);
  }

  /** The Facebook stand-in's sign-in succeeds with this session, as the SDK answers a signed-in user. */
  @SuppressWarnings("unchecked")
  static void signIn(String session) throws Exception {
    AccessToken token = new AccessToken();
    set(token, "token", session);
    set(token, "userId", "fb-user");
    LoginResult result = new LoginResult();
    set(result, "accessToken", token);
    Field f = LoginManager.class.getDeclaredField("callback");
    f.setAccessible(true);
    ((FacebookCallback<LoginResult>) f.get(LoginManager.getInstance())).onSuccess(result);
  }

  static void set(Object o, String field, Object value) throws Exception {
    Field f = o.getClass().getDeclaredField(field);
    f.setAccessible(true);
    f.set(o, value);
  }

  /** J70: the first start logs its first-open event once and marks it done. */
  @Test
  public void firstOpenIsLoggedOnce() throws Exception {
    city();
    assertFalse(Gdx.app.getPreferences("zombie_stooter_log").getBoolean("isFirstOpen", true));
  }

  /** J71: continuing from a won battle asks an unrated player to rate; Rate opens the game's market page, and the player counts as rated. */
  @Test
  public void rateOpensTheMarketOnce() throws Exception {
    Driver d = rateWindow();
    d.run("tap Rate", "wait 30");
    Intent market = shadowOf(activity()).getNextStartedActivity();
    assertEquals("market://details?id=" + activity().getPackageName(), market.getDataString());
    assertTrue(GameSettings.isRated());
  }

  /** J71: a device with no market app is told so. */
  @Test
  public void rateWithoutAMarketSaysSo() throws Exception {
    Driver d = rateWindow();
    shadowOf(activity().getApplication()).checkActivities(true);
    d.run("tap Rate", "wait 30");
    assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
  }

  static Driver rateWindow() throws Exception {
    Driver d = city();
    // the shooter's end shows its result so (FpsGameScreen)
    Gdx.app.postRunnable(() -> ((BattleResultScreen) WindowManager.getWindow(WindowManager.WindowType.fpsResultWindow)).showResult(true, 100, false));
    d.run("wait 30");
    String shown = click(d, "CastleClickListener");
    assertTrue(shown, shown.contains("CraftWindow \"Rate Us\""));
    return d;
  }

  /** J65 from the start: Home while a Villa is built sets its reminder (the stop ends the app, as its onStop does); the app's next start clears it. */
  @Test
  public void homeSetsTheReminderAndTheNextStartClearsIt() throws Exception {
    Driver d = city();
    d.run("drag 600 300 350 420", "drag 600 300 350 420", "tap Build", "wait 1000ms", "tap 100 200", "wait 1000ms", "tap OK", "wait 1000ms");
    String shown = d.home();
    assertTrue(shown, shown.contains("app: finished") && shown.contains("content=Villa is built.}]]"));
    shown = d.run("waitfor Lv.1");
    assertTrue(shown, shown.contains("Villa, Lv.1") && !shown.contains("alarms:"));
  }
}
