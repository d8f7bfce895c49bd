package com.syvalia.zombie.driver;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/** MainActivity on the device: where it ends the app, the activity finishes and the process ends, here without ending the run's JVM (System.exit). */
@Implements(className = "com.syvalia.zombie.MainActivity", isInAndroidSdk = false)
public class ShadowMainActivity extends ShadowActivity {
  @RealObject Activity activity;

  @Implementation
  protected void exitApp() {
    activity.finish();
  }
}
