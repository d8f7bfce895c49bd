package com.syvalia.zombie.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/** Device part for a libGDX AndroidApplication under Robolectric: frames on a stand-in GL, taps, back, screen print. */
public class Driver {
  static final int FRAME_MS = 16;
  AndroidApplication app;
  AndroidGraphics graphics;
  GL10 gl10;
  /** The activities shown, the game's first, the one in front last. */
  final List<ActivityController<? extends Activity>> shown = new ArrayList<>();
  final Set<Intent> started = Collections.newSetFromMap(new IdentityHashMap<>());
  /** The toasts on the screen, with the time each goes. */
  final Map<String, Long> toasts = new LinkedHashMap<>();
  int toastsSeen;
  /** The README's start: a failed step (a waitfor that times out, a tap past the screen) is printed and the script goes on; tests fail on it. */
  public boolean keepGoing;
  List<Stage> drawn = new ArrayList<>();

  public Driver(ActivityController<? extends Activity> game) {
    shown.add(game);
    attach((AndroidApplication) game.get());
  }

  void attach(AndroidApplication app) {
    this.app = app;
    graphics = (AndroidGraphics) app.getGraphics();
    InvocationHandler gl = new MockGl();
    graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, gl));
    gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, gl);
    DisplayMetrics m = app.getResources().getDisplayMetrics();
    try {
      Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
      setupGL.setAccessible(true);
      setupGL.invoke(graphics, gl10);
      Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
      lastFrameTime.setAccessible(true);
      lastFrameTime.setLong(graphics, System.nanoTime());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    graphics.onSurfaceChanged(gl10, m.widthPixels, m.heightPixels);
  }

  /** Plays the script and returns what the screen shows at its end. */
  public String run(List<String> script) {
    String shown = print("start");
    int step = 0;
    for (String line : script) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      String[] p = line.split("\\s+", 2);
      String arg = p.length > 1 ? p[1] : "";
      String[] a = arg.split("\\s+", 2);
      try {
        switch (p[0]) {
          case "tap": tap(arg); break;
          case "drag":
            String[] xy = arg.split("\\s+");
            drag(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), Float.parseFloat(xy[2]), Float.parseFloat(xy[3]));
            break;
          case "type": type(a[0], a.length > 1 ? a[1] : ""); break;
          case "wait":
            if (arg.endsWith("ms")) waitMs(Long.parseLong(arg.substring(0, arg.length() - 2).trim()));
            else frames(Integer.parseInt(arg));
            break;
          case "waitfor": waitFor(arg, 30000); break;
          case "back": back(); break;
          case "home": home(); break;
          default: System.out.println("unknown command: " + line);
        }
      } catch (AssertionError e) {
        if (!keepGoing) throw e;
        System.out.println(e.getMessage());
      }
      shown = print("step " + (++step) + ": " + line);
    }
    return shown;
  }

  public String run(String... script) {
    return run(java.util.Arrays.asList(script));
  }

  public void frame() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
    ShadowStage.drawn.clear();
    graphics.onDrawFrame(gl10);
    drawn = new ArrayList<>(new java.util.LinkedHashSet<>(ShadowStage.drawn));
    List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    for (; toastsSeen < shownToasts.size(); toastsSeen++) {
      Toast t = shownToasts.get(toastsSeen);
      toasts.put(String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(t), "text")), System.currentTimeMillis() + (t.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000));
    }
    toasts.values().removeIf(end -> end < System.currentTimeMillis());
    showStarted();
    try {
      Thread.sleep(FRAME_MS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public void frames(int n) {
    for (int i = 0; i < n; i++) frame();
  }

  public void waitMs(long ms) {
    for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) frame();
  }

  public void waitFor(String text, long ms) {
    boolean word = words().containsValue(text); // only a placeholder's word is looked for in the actors' images
    for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; frame()) {
      for (Actor a : actors()) if (text.equals(a.getName()) || String.valueOf(text(a)).contains(text) || word && text.equals(word(a, 3))) return;
      for (View v : views()) if (text(v).contains(text)) return;
      for (String t : toasts.keySet()) if (t.contains(text)) return;
    }
    throw new AssertionError("waitfor: timed out on " + text);
  }

  /**
   * Taps "x y" in screen pixels, else a shown Android view with that text (a dialog's first, a clickable one first), as
   * the views lie over the game's surface, else the topmost visible actor with that name, text or word.
   */
  public void tap(String target) {
    String[] xy = target.split("\\s+");
    if (xy.length == 2 && xy[0].matches("-?[\\d.]+") && xy[1].matches("-?[\\d.]+")) {
      tapAt(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
      return;
    }
    View t = null;
    for (View v : views()) if (text(v).contains(target) && (t == null || v.isClickable() && !t.isClickable())) t = v;
    if (t != null) {
      tap(t);
      return;
    }
    Actor hit = null;
    boolean word = words().containsValue(target);
    for (Actor a : actors()) if (target.equals(a.getName()) || target.equals(text(a)) || word && target.equals(word(a, 3))) hit = a;
    if (hit == null) for (Actor a : actors()) if (String.valueOf(text(a)).contains(target)) hit = a;
    for (Actor a = hit; a != null; a = a.getParent()) if (is(a, Button.class, "Button")) hit = a;
    if (hit == null) {
      System.out.println("tap: not found: " + target);
      return;
    }
    tap(hit);
  }

  /** A touch at the Android view's middle, sent to the window it shows in (a dialog's, else the activity's): what lies on top there takes it. It must lie on the screen. */
  public void tap(View v) {
    if (!v.isLaidOut()) frame(); // a dialog shown at the last frame is laid out at the next
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    View window = v.getRootView();
    String name = v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v.getId() == View.NO_ID ? v.getClass().getSimpleName() : "#" + v.getResources().getResourceEntryName(v.getId());
    if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) throw new AssertionError("tap: android view " + name + " is off the screen, at " + x + " " + y);
    System.out.println("tap android view " + name + " at " + x + " " + y);
    touch(window, x, y);
  }

  /** A real tap at the actor's middle on the screen; it must lie on the screen. */
  public void tap(Actor a) {
    Vector2 v = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
    if (v.x < 0 || v.y < 0 || v.x >= Gdx.graphics.getWidth() || v.y >= Gdx.graphics.getHeight()) throw new AssertionError("tap: " + describe(a) + " is off the screen, at " + v.x + " " + v.y);
    System.out.println("tap " + describe(a) + " at " + v.x + " " + v.y);
    tapAt(v.x, v.y);
  }

  /** Types the text into the shown EditText with that R.id name, in place of what it holds. */
  public void type(String id, String text) {
    int rid = app.getResources().getIdentifier(id, "id", app.getPackageName());
    for (View root : roots()) {
      View v = root.findViewById(rid);
      if (v instanceof EditText && v.isShown()) {
        ((EditText) v).setText(text);
        frames(2);
        return;
      }
    }
    throw new AssertionError("type: no EditText shown for " + id);
  }

  /** A touch at the screen point, sent to the front activity's window: a shown Android view there takes it before the game's surface under it. */
  public void tapAt(float x, float y) {
    touch(front().getWindow().getDecorView(), x, y);
  }

  /** A finger down and up at the window's point. */
  void touch(View window, float x, float y) {
    long down = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    frames(2);
    window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    frames(2);
  }

  /**
   * Waits for the city and past the hot sale's show, a second after the city when its images are in (else it stays hidden,
   * by the code's own rule), and closes the sale as a user does if it opened.
   */
  public String closeHotSale() {
    String shown = run("waitfor Lv.1", "wait 2000ms");
    return shown.contains("QuestPanel") ? run("back", "wait 30") : shown;
  }

  /** Drags a finger from one screen point to another in ten moves, a frame or two apart. */
  public void drag(float x1, float y1, float x2, float y2) {
    View view = graphics.getView();
    long down = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
    frames(2);
    for (int i = 1; i <= 10; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
      frames(2);
    }
    view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
    frames(2);
  }

  /** Taps, as a user does, the first shown actor that the listener of this simple name serves. */
  public void tapFor(String listener) {
    for (Actor a : actors()) {
      for (EventListener l : a.getListeners()) {
        if (l.getClass().getSimpleName().equals(listener)) {
          tap(a);
          return;
        }
      }
    }
    throw new AssertionError("nothing shown for " + listener);
  }

  public void back() {
    Activity front = front();
    if (front != app) {
      front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      if (front.isFinishing()) close();
      frames(2);
      return;
    }
    app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    frames(2);
  }

  /** The Home key: the activity in front pauses and stops (the print shows the device then, and is returned), then comes back; where its stop ended the app, the app starts anew, as from the launcher. */
  public String home() {
    ActivityController<? extends Activity> c = shown.get(shown.size() - 1);
    c.userLeaving();
    pause(c);
    c.stop();
    frame();
    String stopped = print("home: the app is stopped");
    if (!app.isFinishing()) {
      c.restart().start().resume();
    } else {
      shown.clear();
      shown.add(Robolectric.buildActivity(app.getClass()).setup());
      attach((AndroidApplication) shown.get(0).get());
    }
    frames(2);
    return stopped;
  }

  Activity front() {
    return shown.get(shown.size() - 1).get();
  }

  /** Pauses the activity; the game's GL side takes the pause at a frame. */
  void pause(ActivityController<? extends Activity> c) {
    c.pause();
    if (c.get() == app) graphics.onDrawFrame(gl10);
  }

  /** An activity of the app that the one in front started comes in front of it, which stops unless the new one finished at once. */
  void showStarted() {
    List<Intent> intents = new ArrayList<>(ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "startedActivities"));
    for (Intent i : intents) {
      if (!started.add(i) || i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) continue;
      ActivityController<? extends Activity> covered = shown.get(shown.size() - 1);
      pause(covered);
      try {
        shown.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      if (front().isFinishing()) close();
      else covered.stop();
    }
  }

  /** The activity in front has finished: it goes, and the one under it comes back. */
  void close() {
    ActivityController<? extends Activity> c = shown.remove(shown.size() - 1), under = shown.get(shown.size() - 1);
    c.pause();
    if (under.get().isFinishing()) return;
    if ((Boolean) ReflectionHelpers.getField(under.get(), "mStopped")) under.restart().start();
    under.resume();
    c.stop().destroy();
  }

  public String print(String title) {
    List<String> windows = new ArrayList<>(), buttons = new ArrayList<>(), labels = new ArrayList<>();
    List<List<String>> dialogs = new ArrayList<>();
    for (Actor a : actors()) {
      if (is(a, Window.class, "Window")) windows.add(describe(a));
      else if (is(a, Button.class, "Button") || is(a, Button.class, "TouchArea")) buttons.add(describe(a));
      else if (text(a) != null && !isInButton(a)) labels.add(text(a));
    }
    List<View> roots = roots();
    List<String> alarms = new ArrayList<>(), notices = new ArrayList<>();
    for (ScheduledAlarm s : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
      Intent i = shadowOf(s.operation).getSavedIntent();
      alarms.add("in " + (s.triggerAtTime - System.currentTimeMillis() + 500) / 1000 + " s: " + i.getComponent().getShortClassName() + " " + i.getExtras());
    }
    for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) notices.add(n.extras.get(Notification.EXTRA_TITLE) + ": " + n.extras.get(Notification.EXTRA_TEXT));
    for (View root : roots.subList(0, roots.size() - 1)) dialogs.add(shown(root));
    Object listener = app.getApplicationListener();
    Object screen = listener instanceof Game ? ((Game) listener).getScreen() : null;
    String shown = "screen: " + (screen == null ? null : screen.getClass().getName())
        + "\nwindows: " + windows + "\nbuttons: " + buttons + "\nlabels: " + labels + "\nandroid: " + shown(roots.get(roots.size() - 1))
        + (dialogs.isEmpty() ? "" : "\ndialogs: " + dialogs) + (toasts.isEmpty() ? "" : "\ntoasts: " + toasts.keySet())
        + (front() != app ? "\nactivity: " + front().getClass().getName() : "") + (app.isFinishing() ? "\napp: finished" : "")
        + (alarms.isEmpty() ? "" : "\nalarms: " + alarms) + (notices.isEmpty() ? "" : "\nnotifications: " + notices);
    System.out.println("== " + title + "\n" + shown);
    return shown;
  }

  /** The stages that the last frame drew (what the screens' render methods draw), the one drawn on top last. */
  public List<Stage> stages() {
    return drawn;
  }

  public List<Actor> actors() {
    List<Actor> out = new ArrayList<>();
    for (Stage s : stages()) walk(s.getRoot(), out);
    return out;
  }

  public List<View> views() {
    List<View> out = new ArrayList<>();
    for (View root : roots()) walk(root, out);
    return out;
  }

  /** The shown Android dialogs, the latest first, then the activity's content. */
  List<View> roots() {
    List<View> out = new ArrayList<>();
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.add(0, d.getWindow().getDecorView());
    out.add(front().findViewById(android.R.id.content));
    return out;
  }

  /** The texts and buttons of the shown views; a text field with the R.id name that `type` takes. */
  static List<String> shown(View root) {
    List<View> views = new ArrayList<>();
    walk(root, views);
    List<String> out = new ArrayList<>();
    for (View v : views) {
      String kind = v instanceof EditText ? "Field " + (v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId()) + " ") : v instanceof android.widget.Button || v instanceof ImageButton ? "Button " : v instanceof ImageView ? "Image " : "Text ";
      out.add(kind + "\"" + text(v) + "\"");
    }
    if (root instanceof ViewGroup && ((ViewGroup) root).getChildAt(0) instanceof WebView) out.add("Web \"" + ((WebView) ((ViewGroup) root).getChildAt(0)).getUrl() + "\"");
    return out;
  }

  static void walk(Actor a, List<Actor> out) {
    if (!a.isVisible()) return;
    out.add(a);
    if (a instanceof Group) for (Actor c : ((Group) a).getChildren().toArray(Actor.class)) walk(c, out);
  }

  /** A text view's text, else the word an image's placeholder carries (its description), shown at a size. */
  static String text(View v) {
    return v instanceof TextView ? ((TextView) v).getText().toString() : v.getWidth() > 0 && v.getHeight() > 0 && v.getContentDescription() != null ? v.getContentDescription().toString() : "";
  }

  static void walk(View v, List<View> out) {
    if (v == null || !v.isShown()) return;
    if (v instanceof EditText || text(v).length() > 0) out.add(v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
  }

  static boolean is(Actor a, Class<?> type, String name) {
    if (type.isInstance(a)) return true;
    for (Class<?> c = a.getClass(); c != null; c = c.getSuperclass()) if (c.getSimpleName().endsWith(name)) return true;
    return false;
  }

  static boolean isInButton(Actor a) {
    for (Group g = a.getParent(); g != null; g = g.getParent()) if (is(g, Button.class, "Button")) return true;
    return false;
  }

  /** The text of an actor with a public getText() (Label, TextButton, TextField, the game's own labels), else null. */
  static String text(Actor a) {
    try {
      Method m = a.getClass().getMethod("getText");
      m.setAccessible(true);
      Object t = m.invoke(a);
      return t == null ? null : t.toString();
    } catch (ReflectiveOperationException | RuntimeException e) {
      return null;
    }
  }

  /** The class, name and text (else the word its image carries) of an actor; a touch area's box too, in screen pixels. */
  public static String describe(Actor a) {
    List<Actor> inside = new ArrayList<>();
    walk(a, inside);
    String text = null;
    for (Actor c : inside) if (text == null) text = text(c);
    if (a instanceof Window && text == null) text = String.valueOf(((Window) a).getTitleLabel().getText());
    for (Actor c : inside) if (text == null) text = word(c, 3);
    String box = "";
    if (is(a, Button.class, "TouchArea")) {
      Vector2 p = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(0, a.getHeight())));
      Vector2 q = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth(), 0)));
      box = " [" + (int) p.x + " " + (int) p.y + " to " + (int) q.x + " " + (int) q.y + "]";
    }
    return a.getClass().getSimpleName() + (a.getName() != null ? " #" + a.getName() : "") + (text != null ? " \"" + text + "\"" : "") + box;
  }

  static Map<String, String> words;

  /** The `word:` lines of the atlases, by region name, read once. */
  static Map<String, String> words() {
    if (words == null) {
      words = new HashMap<>();
      try (Stream<Path> files = Files.walk(Paths.get("src/main/assets"))) {
        for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".pack") || f.toString().endsWith(".atlas"))::iterator) {
          String region = null;
          for (String line : Files.readAllLines(f)) {
            if (!line.contains(":")) region = line.trim();
            else if (line.trim().startsWith("word:")) words.put(region, line.trim().substring(5).trim());
          }
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return words;
  }

  /** The word that the placeholder art gives the object's own image: the `word:` line of its atlas region, found in its fields (of actors, its own children) to the depth given. */
  static String word(Object o, int depth) {
    Map<String, String> words = words();
    List<Class<?>> classes = new ArrayList<>(); // the superclass's fields first: a touch area's drawn region before its down and up ones
    for (Class<?> c = o.getClass(); c != Object.class && c != Actor.class && c != Group.class; c = c.getSuperclass()) classes.add(0, c);
    for (Class<?> c : classes) {
      for (Field f : c.getDeclaredFields()) {
        if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
        try {
          f.setAccessible(true);
          Object v = f.get(o);
          if (v instanceof AtlasRegion && words.containsKey(((AtlasRegion) v).name)) return words.get(((AtlasRegion) v).name);
          String w = depth > 0 && (v instanceof Actor && o instanceof Actor && ((Actor) v).isDescendantOf((Actor) o) || v instanceof Sprite || v instanceof Drawable || v.getClass().getSimpleName().endsWith("Style")) ? word(v, depth - 1) : null;
          if (w != null) return w;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
      }
    }
    return null;
  }

  /** Stand-in GL (GL20 and the GL10 handed to the renderer calls): draws nothing, ids count up, shaders compile. */
  static class MockGl implements InvocationHandler {
    int ids;

    @Override
    public Object invoke(Object proxy, Method m, Object[] a) {
      String n = m.getName();
      Class<?> r = m.getReturnType();
      switch (n) {
        case "equals": return proxy == a[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return "MockGl";
        case "glGetString": return (Integer) a[0] == 0x1F03 ? "" : "OpenGL ES 2.0 MockGl";
        case "glCheckFramebufferStatus": return 0x8CD5;
        case "glGetShaderiv":
        case "glGetProgramiv": {
          int pname = (Integer) a[1];
          IntBuffer b = (IntBuffer) a[2];
          b.put(b.position(), pname == 0x8B81 || pname == 0x8B82 || pname == 0x8B83 ? 1 : 0);
          return null;
        }
        case "glGetIntegerv":
          if (a[1] instanceof IntBuffer && (Integer) a[0] == 0x0D33) ((IntBuffer) a[1]).put(((IntBuffer) a[1]).position(), 4096);
          if (a[1] instanceof IntBuffer && (Integer) a[0] == 0x8872) ((IntBuffer) a[1]).put(((IntBuffer) a[1]).position(), 8); // texture units
          return null;
        default:
      }
      if (r == int.class) return n.startsWith("glGen") || n.startsWith("glCreate") ? ++ids : 0;
      if (r == boolean.class) return false;
      if (r == float.class) return 0f;
      if (r == long.class) return 0L;
      if (r == String.class) return "";
      return null;
    }
  }
}
