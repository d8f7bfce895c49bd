/*
 * Holds fixed relative paths to the audio clips of the first-person shooting mode: one array of
 * sound effects and one array of music tracks, all `.ogg` files under `audio/fps/`.
 */
package app.city.hud;

/**
 * Only static arrays; nothing here loads or checks the files, so each entry must match a bundled
 * asset path exactly.
 */
public class AudioPaths {
    /**
     * This field is not final, so the whole array can be reassigned at run time, and its entries
     * can be changed too. Any code that looks up a clip by position in this array depends on the
     * current order of the entries.
     */
    public static String[] fpsSounds = new String[]{
            "audio/fps/ak_shoot.ogg",
            "audio/fps/bullet_miss.ogg",
            "audio/fps/bullet_miss_1.ogg",
            "audio/fps/bullet_miss_2.ogg",
            "audio/fps/clown_zombie_appear.ogg",
            "audio/fps/clown_zombie_appear_2.ogg",
            "audio/fps/clown_zombie_appear_3.ogg",
            "audio/fps/clown_zombie_die.ogg",
            "audio/fps/clown_zombie_gethit.ogg",
            "audio/fps/double_zombie_appear.ogg",
            "audio/fps/double_zombie_die.ogg",
            "audio/fps/double_zombie_gethit.ogg",
            "audio/fps/female_hit.ogg",
            "audio/fps/female_zombie_appear.ogg",
            "audio/fps/female_zombie_die.ogg",
            "audio/fps/female_zombie_gethit.ogg",
            "audio/fps/foot_step.ogg",
            "audio/fps/foot_step_2.ogg",
            "audio/fps/fps_lose.ogg",
            "audio/fps/fps_win.ogg",
            "audio/fps/gatlin_reload.ogg",
            "audio/fps/gatlin_shoot.ogg",
            "audio/fps/gun_reload.ogg",
            "audio/fps/gun_shoot_zombie.ogg",
            "audio/fps/male_headshot.ogg",
            "audio/fps/female_headshot.ogg",
            "audio/fps/female_headshot_2.ogg",
            "audio/fps/male_hit.ogg",
            "audio/fps/male_zombie_appear.ogg",
            "audio/fps/male_zombie_die.ogg",
            "audio/fps/male_zombie_gethit.ogg",
            "audio/fps/out_of_bullets.ogg",
            "audio/fps/out_of_bullets_2.ogg",
            "audio/fps/pistol_shoot.ogg",
            "audio/fps/scar_h_shoot.ogg",
            "audio/fps/shotgun_shoot.ogg",
            "audio/fps/zombie_dog_death.ogg",
            "audio/fps/zombie_dog_generate.ogg",
            "audio/fps/zombie_dog_gethit.ogg",
            "audio/fps/zombie_headshot_blood.ogg"
    };
    /**
     * The reference is final but the array is not, so its two entries can still be overwritten in
     * place.
     */
    public static final String[] fpsMusic = new String[]{
            "audio/fps/music_fps_win.ogg",
            "audio/fps/music_fps_lose.ogg"
    };

}
