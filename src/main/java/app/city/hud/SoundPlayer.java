package app.city.hud;

import app.patrol.GameSettings;
import app.support.AudioMessenger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

/**
 * Plays the loaded sounds and music by asset path, through AudioMessenger, when the settings
 * allow it.
 */
public class SoundPlayer {
    public static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    public static HashMap<String, Music> musics = new HashMap<String, Music>();

    /**
     * Loads the castle's sounds and music from audio/; the music_ files are streamed as Music.
     */
    public static void load() {
        for (FileHandle file : Gdx.files.internal("audio").list(".ogg")) {
            String path = "audio/" + file.name();
            if (file.name().startsWith("music_")) {
                musics.put(path, Gdx.audio.newMusic(file));
            } else {
                sounds.put(path, Gdx.audio.newSound(file));
            }
        }
    }

    public static void play(String path) {
        play(path, false);
    }

    public static void play(String path, boolean loop) {
        if (musics.containsKey(path)) {
            playMusic(path, loop);
        } else {
            playSound(path);
        }
    }

    public static void playSound(String path) {
        if (GameSettings.isSoundOn() && sounds.containsKey(path)) {
            // Message 1 plays a sound.
            AudioMessenger.sendSound(path);
        }
    }

    public static void playMusic(String path, boolean loop) {
        if (GameSettings.isMusicOn() && musics.containsKey(path)) {
            if (loop) {
                // Message 3 stops the music and loops this track.
                AudioMessenger.sendLoopMusic(path);
            } else {
                // Message 2 plays the track once.
                AudioMessenger.sendMusic(path);
            }
        }
    }

    public static void stopMusic() {
        AudioMessenger.sendStopMusic();
    }

    public static void stop() {
        stopMusic();
    }

    public void update() {
    }

    public void shutdown() {
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
        for (Music music : musics.values()) {
            music.dispose();
        }
        sounds.clear();
        musics.clear();
    }
}
