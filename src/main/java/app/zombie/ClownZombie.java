/*
 * Defines a zombie type whose hit-zone records come from partSpecs and whose spawn, turn, hit and
 * death events each play a clip through SoundPlayer. Spawn and turn choose one of three appear
 * clips at random, and the constructor sets speedScale to 0.8 after the base constructor runs.
 */
package app.zombie;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;

public class ClownZombie extends Zombie {
  /**
   * Ten comma-separated records, each with the same leading field followed by a part name,
   * returned to the base class by getZoneNames; this class keeps the inherited resetHitRanges.
   */
  static String[] partSpecs = {"clown,head,0,1.843,0.077,0.320,0.350,0.317,0,0,0",
      "clown,base,0,1.353,0.054,0.478,0.662,0.388,0,0,0",
      "clown,arm_L,0.366,1.578,0.010,0.305,0.222,0.208,0,-1.766,0",
      "clown,elbow_L,0.768,1.577,0.065,0.496,0.124,0.171,0,-5.483,0 ",
      "clown,arm_R,-0.366,1.578,0.010,0.305,0.222,0.208,0,1.766,0",
      "clown,elbow_R,-0.768,1.577,0.065,0.496,0.124,0.171,0,5.483,0",
      "clown,leg_L,0.134,0.790,0.041,0.227,0.471,0.281,3.026,0.356,6.694",
      "clown,knee_L,0.162,0.295,0.031,0.161,0.593,0.294,0,0,0",
      "clown,leg_R,-0.134,0.790,0.041,0.227,0.471,0.281,3.026,0.356,-6.694",
      "clown,knee_R,-0.171,0.295,0.054,0.183,0.593,0.388,0,0,0"};

  @Override
  public void onSpawn() {
    // MathUtils.random(1, 3) includes both ends, so each of the three appear clips has an equal
    // one-in-three chance.
    int rand = MathUtils.random(1, 3);
    if (rand == 1) {
      SoundPlayer.play("audio/fps/clown_zombie_appear.ogg");
    } else if (rand == 2) {
      SoundPlayer.play("audio/fps/clown_zombie_appear_2.ogg");
    } else {
      SoundPlayer.play("audio/fps/clown_zombie_appear_3.ogg");
    }
  }

  @Override
  public void onDeath() {
    SoundPlayer.play("audio/fps/clown_zombie_die.ogg");
  }

  @Override
  public void onGethit() {
    SoundPlayer.play("audio/fps/clown_zombie_gethit.ogg");
  }

  @Override
  public void onTurn() {
    // Same three-way random pick as onSpawn, so a turn sounds like a fresh appearance.
    int rand = MathUtils.random(1, 3);
    if (rand == 1) {
      SoundPlayer.play("audio/fps/clown_zombie_appear.ogg");
    } else if (rand == 2) {
      SoundPlayer.play("audio/fps/clown_zombie_appear_2.ogg");
    } else {
      SoundPlayer.play("audio/fps/clown_zombie_appear_3.ogg");
    }
  }


  public ClownZombie(ModelInstance instance) {
    super(instance);
    speedScale = 0.8f;
  }

  @Override
  protected String[] getZoneNames() {
    return partSpecs;
  }
}
