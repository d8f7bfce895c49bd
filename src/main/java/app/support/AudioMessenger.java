/*
 * Routes game audio requests onto an Android Handler as numbered messages, so that sounds and
 * music are started and stopped from that handler's thread rather than from the caller's. The
 * static send methods put a path or an action code in a pooled Message and post it to the handler
 * held by the activity's data manager. AudioHandler.handleMessage then picks the action from the
 * code and looks up Sound and Music objects in SoundPlayer's shared maps by path.
 */
package app.support;

import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.LongArray;
import com.syvalia.zombie.MainActivity;

import app.city.hud.SoundPlayer;

import java.util.ArrayList;

public class AudioMessenger {

	private AudioHandler handler;
	
	public AudioMessenger() {
		this.handler = new AudioHandler();
	}
	
	// Message 3: stop all music, then play the given music looping
	public static void sendLoopMusic(String path) {
		// The what code decides the action; codes must match handleMessage.
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = path;
		((MainActivity)Gdx.app).dataManager.handler.sendMessage(msg);
	}
	
	// Message 2: play the given music once
	public static void sendMusic(String path) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = path;
		((MainActivity)Gdx.app).dataManager.handler.sendMessage(msg);
	}
	
	// Message 1: play the given sound
	public static void sendSound(String path) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = path;
		((MainActivity)Gdx.app).dataManager.handler.sendMessage(msg);
	}
	
	// Message 5: stop all music
	public static void sendStopMusic() {
		Message msg = Message.obtain();
		msg.what = 5;
		((MainActivity)Gdx.app).dataManager.handler.sendMessage(msg);
	}
	
	/**
	 * Runs on the thread whose looper the handler was made on; it keeps the history of sounds it
	 * has started.
	 */
	public static class AudioHandler extends Handler {
		
		/**
		 * Kept in step with soundIds: the entry at index i is the Sound that returned the id at
		 * index i.
		 */
		private ArrayList<Sound> sounds;
		private LongArray soundIds;
		
		public AudioHandler () {
			this.sounds = new ArrayList<Sound>(8);
			this.soundIds = new LongArray(8);
		}
		
	    @Override
	    public void handleMessage(Message msg) {
	    	// Codes other than 1 to 5 fall through and are ignored; code 4 stops one track named
	    	// by msg.obj.
	    	switch (msg.what) {
	    		
	    		case 1:
	    			this.playSound(msg.obj);
	    			break;
	    		case 2:
	    			this.playMusic(msg.obj);
	    			break;
	    		case 3:
	    			this.playLoopingMusic(msg.obj);
	    			break;
	    		case 5:
	    			this.stopAllMusic();
	    			break;
	    		case 4:
	    			SoundPlayer.musics.get(msg.obj).stop();
	    			break;
	    	}
	    }
	    
	    private void playSound(Object path) {
	    	Sound player = SoundPlayer.sounds.get(path);
	    	if (player != null){
	    		// Sound priority
	    		if (this.sounds.size() >= 5 && this.soundIds.size >= 5) {
	    			this.sounds.get(0).stop(this.soundIds.get(0));
	    			this.sounds.remove(0);
	    			this.soundIds.removeIndex(0);
	    		}
	    		// Play sound
	    		long id = player.play();
	    		// Add for sound priority(based on first in, first out)
	    		this.sounds.add(player);
	    		this.soundIds.add(id);
	    	}
	    }
	    
	    private void playMusic (Object path) {
	    	Music music = SoundPlayer.musics.get(path);
	    	music.setLooping(false);
			music.play();
	    }
	    
	    private void playLoopingMusic (Object path) {
	    	// Stopping the three known tracks first leaves only the new track playing.
	    	this.stopAllMusic();
	    	// MUSIC
			Music music = SoundPlayer.musics.get(path);
			music.setLooping(true);
			music.play();
	    }
	    
	    /**
	     * Only these three fixed paths are stopped; any other music keeps playing.
	     */
	    private void stopAllMusic() {
	    	// ACTION MUSIC
	    	Music music = SoundPlayer.musics.get("audio/music_action.ogg");
	    	music.stop();
	    	// CITY MUSIC
	    	music = SoundPlayer.musics.get("audio/music_city.ogg");
	    	music.stop();
	    	// WORLD MUSIC
	    	music = SoundPlayer.musics.get("audio/music_world.ogg");
	    	music.stop();
	    }
	}
}
