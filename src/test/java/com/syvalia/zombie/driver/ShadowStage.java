package com.syvalia.zombie.driver;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.scenes.scene2d.Stage;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Stage as it draws: the stages a frame draws, in the order drawn, are what the screen shows. */
@Implements(className = "com.badlogic.gdx.scenes.scene2d.Stage", isInAndroidSdk = false)
public class ShadowStage {
  static final List<Stage> drawn = new ArrayList<>();
  @RealObject Stage stage;

  @Implementation
  protected void draw() {
    drawn.add(stage);
    reflector(StageReflector.class, stage).draw();
  }

  @ForType(Stage.class)
  interface StageReflector {
    @Direct
    void draw();
  }
}
