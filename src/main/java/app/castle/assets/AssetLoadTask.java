/*
 * Runs on the render thread after the CSV step: loads assets from the collected local and remote
 * CSV lists, sets the screen's download flag, then starts its texture phase.
 */
package app.castle.assets;

import app.config.table.CsvLoader;

class AssetLoadTask implements Runnable {

    final CsvLoadTask owner;

    AssetLoadTask(CsvLoadTask clt) {
        owner = clt;
    }

    @Override
    public void run() {
        CsvLoader.loadAssets(owner.owner.assetManager, owner.localFiles, owner.remoteFiles);
        owner.owner.downloadDone = true;
        owner.owner.showTexturePhase();
    }
}
