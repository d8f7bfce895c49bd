/*
 * Record of one promoted game. marketUrl builds its store link from the package name. isExpired is
 * true once lastModified is more than 24 hours old, and never when it is negative.
 */
package app.fullscreen;

public class GameInfo {
	
	public String packageName;
	public String imageUrl;
	public int index;
	public int times;
	public int entireTimes;
	public long lastModified;
	
	public String marketUrl() {
		return "market://details?id=" + packageName;
	}
	
	public boolean isExpired() {
		if (lastModified < 0) {
			return false;
		}
		else {
			return System.currentTimeMillis() - lastModified > 24 * 3600 * 1000;
		}
	}

}
