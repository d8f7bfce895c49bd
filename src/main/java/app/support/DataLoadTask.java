/*
 * Turns the loader's converted data back into output and drops the input; unless the loader is
 * disabled, it posts an ApplyTask through Gdx.app.postRunnable.
 */
package app.support;

import com.badlogic.gdx.Gdx;

class DataLoadTask implements Runnable {
	final AsyncLoader loader;
	
	DataLoadTask(AsyncLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.output = loader.convertBack(loader.converted);
		// Once output exists the converted input is not needed, and clearing it lets it be
		// collected.
		loader.converted = null;
		if (loader.enabled == false) {
			return;
		}
		// apply the result on the render thread
		Gdx.app.postRunnable(new ApplyTask(this));
	}
}
