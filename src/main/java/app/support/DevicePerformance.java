/*
 * Classifies the device as low or high performance using static state shared by its methods.
 * measureDevice records free memory in whole megabytes and the display size from an Activity.
 * detectPerformanceLevel then combines those values with the device model, the OS level and the GL
 * renderer and vendor strings, so it must run after measureDevice and while a libGDX GL context is
 * live. isLowPerformance also reports low on any OS level below 9, whatever level was detected.
 */
package app.support;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class DevicePerformance {
  public static enum PerformanceLevel {
    low, high,
  }

  private static long availableMemoryMb;
  private static int screenWidth;
  private static int screenHeight;
  private static PerformanceLevel performanceLevel;

  public static void detectPerformanceLevel() {
    // All three limits must hold for low; e.g. 256 MB on a 480x320 display gives low, but the same
    // memory on 800x480 gives high.
    if (availableMemoryMb < 300 && screenWidth < 600 && screenHeight < 400) {
      performanceLevel = PerformanceLevel.low;
    } else {
      performanceLevel = PerformanceLevel.high;
    }
    if (Build.MODEL.equals("Z1i") && Build.VERSION.SDK_INT <= 10) {
      DevicePerformance.performanceLevel = PerformanceLevel.low;
    }
    String renderer = Gdx.gl20.glGetString(GL20.GL_RENDERER);
    String vendor = Gdx.gl20.glGetString(GL20.GL_VENDOR);
    if (renderer.contains("Tegra") && vendor.contains("NVIDIA") && Build.VERSION.SDK_INT < 14) {
      performanceLevel = PerformanceLevel.low;
    }
  }

  public static boolean isLowPerformance() {
    return isLegacyAndroid() || performanceLevel == PerformanceLevel.low;
  }

  private static boolean isLegacyAndroid() {
    return Build.VERSION.SDK_INT < 9;
  }

  public static void measureDevice(Activity activity) {
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager ac = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
    ac.getMemoryInfo(mi);
    // Integer division truncates bytes to whole megabytes, so 314572799 bytes gives 299 and passes
    // the under-300 test.
    availableMemoryMb = mi.availMem / 1048576L;
    Display display = activity.getWindowManager().getDefaultDisplay();
    screenWidth = display.getWidth();
    screenHeight = display.getHeight();
    Log.i("gow", "availableMegs == " + availableMemoryMb + " w == " + screenWidth + "  h == " +
               screenHeight);
  }
}
