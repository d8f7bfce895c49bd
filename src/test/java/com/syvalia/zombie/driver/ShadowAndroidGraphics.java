package com.syvalia.zombie.driver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AndroidGraphics under Robolectric, where EGL cannot load: OpenGL ES 2.0 counts as there (the Driver gives the GL). */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
  @Implementation
  protected boolean checkGL20() {
    return true;
  }
}
