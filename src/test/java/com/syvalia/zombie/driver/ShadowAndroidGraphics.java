package com.syvalia.zombie.driver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** AndroidGraphics under Robolectric, where EGL cannot load: OpenGL ES 2.0 counts as there (the Driver gives the GL). */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
  @RealObject Object graphics;

  @Implementation
  protected boolean checkGL20() {
    return true;
  }

  /** The pause does not wait for the GL thread, which is the Driver's own: its next frame takes it. */
  @Implementation
  protected void pause() {
    if (!(Boolean) ReflectionHelpers.getField(graphics, "running")) return;
    ReflectionHelpers.setField(graphics, "running", false);
    ReflectionHelpers.setField(graphics, "pause", true);
  }
}
