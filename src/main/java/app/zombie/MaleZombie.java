/*
 * Defines the male zombie variant: a ten-entry body-part table, the fastest speed scale and
 * largest strike ratio of the variants here, right-to-left direction, and male sound clips for its
 * spawn, death, hit and turn hooks.
 */
package app.zombie;

import app.city.hud.SoundPlayer;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class MaleZombie extends Zombie {

    /**
     * Specs use the same two-names-then-nine-numbers layout, with spaces after commas; each _L and
     * _R pair carries last values of equal size and opposite sign, such as 63.951 and -63.951.
     */
    static String[] partSpecs = new String[]{
            "head,head, 0, 0.539, 0.527, 0.172, 0.266, 0.215, 0, 0, 0",
            "base,base, 0, 0.586, -0.003, 0.432 , 0.303, 0.847, 0, 0, 0",
            "arm_L,arm_L, 0.28, 0.505, 0.17 , 0.218, 0.364, 0.196, 0, 0, 63.951",
            "elbow_L,elbow_L, 0.437, 0.21, 0.17, 0.216, 0.419, 0.174, 0, 0, 10.229",
            "arm_R,arm_R, -0.293, 0.505, 0.17, 0.218, 0.364, 0.196, 0, 0, -63.951",
            "elbow_R,elbow_R, -0.446, 0.21, 0.17, 0.216, 0.419, 0.174, 0, 0, -10.229",
            "leg_L,leg_L, 0.19, 0.379, -0.311, 0.218, 0.326, 0.188, 0, 0, 23.394",
            "knee_L,knee_L, 0.279, 0.171, -0.446 , 0.216, 0.323, 0.150, 0, 0, 10.574",
            "leg_R,leg_R, -0.205, 0.378, -0.311, 0.218, 0.326, 0.188, 0, 0, -23.394",
            "knee_R,knee_R, -0.292, 0.171, -0.446 , 0.216, 0.323, 0.150, 0, 0, -10.574"};

    public MaleZombie(ModelInstance inst) {
        super(inst);
        // Assigned after super returns, so it overrides the base constructor's value.
        speedScale = 1.3000001f;
        direction2 = Direction.RightToLeft;
        strikeRatio = 0.6f;
    }

    @Override
    protected String[] getZoneNames() {
        return partSpecs;
    }

    @Override
    public void onSpawn() {
        SoundPlayer.playSound("audio/fps/male_zombie_appear.ogg");
    }

    @Override
    public void onDeath() {
        SoundPlayer.playSound("audio/fps/male_zombie_die.ogg");
    }

    @Override
    public void onGethit() {
        SoundPlayer.playSound("audio/fps/male_zombie_gethit.ogg");
    }

    @Override
    public void onTurn() {
        // Reuses the appear clip.
        SoundPlayer.playSound("audio/fps/male_zombie_appear.ogg");
    }
}
