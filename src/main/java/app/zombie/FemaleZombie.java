/*
 * Defines a zombie variant with a fixed table of ten body-part specs, its own speed, direction and
 * strike values, and female zombie sound clips for its spawn, death, hit and turn hooks.
 */
package app.zombie;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class FemaleZombie extends Zombie {
    /**
     * Each entry is comma-separated: two name fields, equal here, then nine numbers; the static
     * array is shared by all instances.
     */
    static String[] partSpecs = new String[]{"head,head,0,1.614,-0.046,0.253,0.257,0.220,0,0,0",
            "base,base,0,1.186,-0.028,0.306,0.580,0.274,0,0,0",
            "arm_L,arm_L,0.195,1.345,-0.065,0.110,0.288,0.110,-4.087,0,32.754",
            "elbow_L,elbow_L,0.378,1.005,0.011,0.151,0.503,0.142,-13.357,-0.824,29.290",
            "arm_R,arm_R,-0.188,1.366,-0.065,0.093,0.282,0.093,-4.845,0,-37.003",
            "elbow_R,elbow_R,-0.378,1.069,0.012,0.093,0.437,0.119,-14.665,1.739,-30.740",
            "leg_L,leg_L,0.080,0.758,-0.040,0.138,0.377,0.170,0,0,0",
            "knee_L,knee_L,0.079,0.285,-0.036,0.114,0.576,0.228,0,0,0",
            "leg_R,leg_R,-0.081,0.758,-0.040,0.138,0.377,0.170,0,0,0",
            "knee_R,knee_R,-0.075,0.285,-0.036,0.114,0.576,0.228,0,0,0"};

    public FemaleZombie(ModelInstance zombieModelInstance) {
        // Assigned after super returns, so these values replace whatever the base constructor left
        // in the fields.
        super(zombieModelInstance);
        speedScale = 1.2f;
        direction2 = Direction.LeftToRight;
        strikeRatio = 0.4f;
    }

    @Override
    protected String[] getZoneNames() {
        return partSpecs;
    }

    @Override
    public void onSpawn() {
        SoundPlayer.playSound("audio/fps/female_zombie_appear.ogg");
    }

    @Override
    public void onDeath() {
        SoundPlayer.playSound("audio/fps/female_zombie_die.ogg");
    }

    @Override
    public void onGethit() {
        SoundPlayer.playSound("audio/fps/female_zombie_gethit.ogg");
    }

    @Override
    public void onTurn() {
        // Turning reuses the appear clip that onSpawn plays.
        SoundPlayer.playSound("audio/fps/female_zombie_appear.ogg");
    }
}
