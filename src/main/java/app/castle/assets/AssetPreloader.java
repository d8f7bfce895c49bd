/*
 * Gathers the model paths the coming game needs: each unique enemy model, the level model, the
 * fps/gun/shou_qiang model and the player's weapon model. Paths already in the fixed asset set are
 * skipped, and each remaining one is downloaded if missing, in turn. This phase fills the first
 * quarter of the loading bar; every bar update is posted to the render thread.
 */
package app.castle.assets;

import app.fps.FpsResources;
import app.level.LevelManager;
import app.zombie.Player;

import com.badlogic.gdx.Gdx;

import java.util.HashSet;

class AssetPreloader implements Runnable {

    final LoadingScreen owner;

    AssetPreloader(LoadingScreen ls) {
        owner = ls;
    }

    @Override
    public void run() {
            // A set, so a model used by several enemies, or also used as the level or gun model,
            // is downloaded only once.
            HashSet<String> assets = new HashSet<String>();

            for (int idx : LevelManager.uniqueIds) {
                String m = FpsResources.enemyModelPath(idx);
                m = "fps/enemy/" + m;
                // The check uses the full path with .g3db, but the set stores the path without
                // that suffix.
                if (!FpsResources.fixedAssetPaths.contains(m)) {
                    assets.add(m.replace(".g3db", ""));
                }
            }

            if(!FpsResources.fixedAssetPaths.contains(LevelManager.getModelPath())) {
                assets.add(LevelManager.getModelPath().replace(".g3db", ""));
            }

            if(!FpsResources.fixedAssetPaths.contains("fps/gun/shou_qiang.g3db")) {
                assets.add("fps/gun/shou_qiang.g3db".replace(".g3db", ""));
            }

            String ingameGun = "fps/gun/" + FpsResources.gunModelPath(Player.weaponType);
            if(!FpsResources.fixedAssetPaths.contains(ingameGun)) {
                assets.add(ingameGun.replace(".g3db", ""));
            }

            // Each finished item moves the bar by 0.25/total; with 4 items it goes 0.0625, 0.125,
            // 0.1875, 0.25. With no items the loop never runs, so nothing is divided by zero.
            int total = assets.size();
            int idx = 0;
            for(String item : assets) {
                // A failing item is logged and the loop goes on; it doesn't advance idx, so the
                // bar stops short of 0.25.
                try {
                    final String k = item;
                    owner.downloadIfMissing(item, new AssetDownloadListener(this, k));
                    idx++;
                    float p = 0.25f*idx/total;
                    Gdx.app.postRunnable(new ProgressUpdateTask(this, p));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        // Posted after the loop, so the bar ends at 0.25 even when items failed or there were
        // none.
        Gdx.app.postRunnable(new InitialProgressTask(this));

        owner.needsReconnect = false;
    }
}
