/*
 * Defines a fast four-legged zombie type: getZoneNames supplies fourteen hit-zone records, and
 * resetHitRanges groups their positions into head, body, arm and leg ranges. Spawn and turn share
 * one clip, while hits and death play their own, and the constructor sets a high speed scale and
 * UpToDown strikes.
 */
package app.zombie;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class ZombieDog extends Zombie {
  /**
   * Fourteen records whose order is fixed by the index ranges in resetHitRanges; the first two
   * both carry the head name, giving the head two zones.
   */
  static String[] partSpecs = {
      "head,head,0,0.869,0.437,0.223,0.276,0.211,48,0,0",
      "head,head,0,0.787,0.579,0.126,0.146,0.16,48,0,0",
      "base,base,0,0.66,-0.337,0.312,0.333,0.43,-5.062,0,0",
      "chest,chest,0,0.69,0.102,0.367,0.392,0.454,-7,0,0",
      "arm_L,arm_L,0.116,0.577,0.164,0.147,0.299,0.222,13.651,0,0",
      "arm_R,arm_R,-0.116,0.577,0.164,0.147,0.299,0.222,13.651,0,0",
      "elbow_L,elbow_L,0.103,0.243,0.156,0.095,0.499,0.119,-9.224,0,0",
      "elbow_R,elbow_R,-0.103,0.243,0.156,0.095,0.499,0.119,-9.224,0,0",
      "leg_L,leg_L,0.113,0.518,-0.437,0.134,0.28,0.203,0.377,0,0",
      "leg_R,leg_R,-0.107,0.518,-0.44,0.134,0.28,0.203,0.377,0,0",
      "knee_L,knee_L,0.103,0.308,-0.482,0.09,0.23,0.13,26.847,0,0",
      "knee_R,knee_R,-0.097,0.309,-0.485,0.09,0.23,0.13,26.847,0,0",
      "foot_L,foot_L,0.103,0.113,-0.515,0.09,0.23,0.13,-2.683,0,0",
      "foot_R,foot_R,-0.097,0.112,-0.518,0.09,0.23,0.13,-2.683,0,0",
  };

  @Override
  public void onSpawn() {
    SoundPlayer.play("audio/fps/zombie_dog_generate.ogg");
  }

  @Override
  public void onDeath() {
    SoundPlayer.play("audio/fps/zombie_dog_death.ogg");
  }

  @Override
  public void onGethit() {
    SoundPlayer.play("audio/fps/zombie_dog_gethit.ogg");
  }

  @Override
  public void onTurn() {
    // Reuses the spawn clip, so a turn sounds like a new appearance.
    SoundPlayer.play("audio/fps/zombie_dog_generate.ogg");
  }

  public ZombieDog(ModelInstance instance) {
    // These assignments run after super(instance), so they are the starting values: speed scale
    // 3.5, UpToDown strikes and a strikeRatio of 0.6.
    super(instance);
    speedScale = 3.5f;
    direction2 = Direction.UpToDown;
    strikeRatio = 0.6f;
  }

  @Override
  protected String[] getZoneNames() {
    return partSpecs;
  }

  @Override
  protected void resetHitRanges() {
    headFrom = 0;
    headTo = 1;
    bodyFrom = 2;
    bodyTo = 3;
    armFrom = 4;
    armTo = 7;
    legFrom = 8;
    legTo = 13;
  }
}
