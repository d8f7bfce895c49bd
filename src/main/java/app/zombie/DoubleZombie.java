/*
 * Defines a slow zombie type with a five-piece left arm: getZoneNames supplies thirteen hit-zone
 * records and resetHitRanges groups their positions into head, body, arm and leg ranges. Spawn and
 * turn share one appear clip, while hits and death play their own.
 */
package app.zombie;

import app.city.hud.SoundPlayer;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class DoubleZombie extends Zombie {
  /**
   * Thirteen records whose order is fixed by the index ranges in resetHitRanges, so inserting or
   * moving an entry shifts every group after it.
   */
  static String[] partSpecs = {"head,head,0,1.835,0,0.412,0.294,0.279,0,0,0",
      "base,base,0,1.204,0,0.703,0.966,0.695,0,0,0",
      "arm_L_01,arm_L_01,0.391,1.431,-0.004,0.346,0.259,0.274,0,0,-50.061  ",
      "arm_L_02,arm_L_02,0.602,1.188,-0.004,0.298,0.225,0.271,0,0,-50.061  ",
      "arm_L_03,arm_L_03,0.788,0.953,-0.004,0.289,0.202,0.211,0,0,-50.061  ",
      "arm_L_04,arm_L_04,0.971,0.713,-0.004,0.298,0.147,0.165,0,0,-50.061  ",
      "arm_L_05,arm_L_05,1.174,0.473,-0.004,0.326,0.099,0.118,0,0,-50.061  ",
      "arm_R,arm_R,-0.436,1.397,-0.004,0.409,0.254,0.240,0,0,43.328 ",
      "elbow_R,elbow_R,-0.802,1.028,0.01,0.601,0.131,0.196,0,0,43.328 ",
      "leg_L,leg_L,0.158,0.556,-0.009,0.317,0.380,0.462,0,0,0",
      "knee_L,knee_L,0.158,0.184,0.012,0.208,0.374,0.295,0,0,0",
      "leg_R,leg_R,-0.161,0.556,-0.009,0.317,0.380,0.462,0,0,0",
      "knee_R,knee_R,-0.173,0.184,0.012,0.208,0.374,0.295,0,0,0"};

  @Override
  public void onSpawn() {
    SoundPlayer.play("audio/fps/double_zombie_appear.ogg");
  }

  @Override
  public void onDeath() {
    SoundPlayer.play("audio/fps/double_zombie_die.ogg");
  }

  @Override
  public void onGethit() {
    SoundPlayer.play("audio/fps/double_zombie_gethit.ogg");
  }

  @Override
  public void onTurn() {
    SoundPlayer.play("audio/fps/double_zombie_appear.ogg");
  }


  public DoubleZombie(ModelInstance instance) {
    // These assignments run after super(instance), so they are the values the instance starts
    // with: half speed scale, LeftToRight strikes and a strikeRatio of 0.6.
    super(instance);
    speedScale = 0.5f;
    direction2 = Direction.LeftToRight;
    strikeRatio = 0.6f;
  }

  @Override
  protected String[] getZoneNames() {
    return partSpecs;
  }

  @Override
  protected void resetHitRanges() {
    headFrom = 0;
    headTo = 0;
    bodyFrom = 1;
    bodyTo = 1;
    armFrom = 2;
    armTo = 8;
    legFrom = 9;
    legTo = 12;
  }
}
