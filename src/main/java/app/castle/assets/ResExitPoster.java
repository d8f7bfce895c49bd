/*
 * Quit action of the CSV retry dialog; posts a ResExitTask so the exit runs on the render thread.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class ResExitPoster implements Runnable {

    final CsvLoadTask owner;

    ResExitPoster(CsvLoadTask cs) {
        owner = cs;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ResExitTask(this));
    }
}
