/*
 * Runs the decode step of AssetCache: reads the file FetchTask downloaded, decodes it with the
 * cache's decoder, stores the result under the URL key and runs that key's listeners. FetchTask
 * posts it with Gdx.app.postRunnable, so it runs on the libGDX application thread.
 */
package game.core.loader;

import app.support.FileUtils;

class DecodeTask implements Runnable {
    final FetchTask loader;
    final String path;
    DecodeTask(FetchTask fetchTask, String path2) {
        this.loader = fetchTask;
        this.path = path2;
    }

    @Override
    public void run() {
        try {
            // Another load may already have decoded this key, so the work is not repeated.
            if (this.loader.owner.assets.containsKey(this.loader.key)) {
                return;
            }
            // With no decoder set, nothing is stored and the key keeps the Done state that
            // TrackedRunnable recorded, so a later load of the key does not fetch it again.
            if (this.loader.owner.decoder == null) {
                return;
            }
            byte[] bytes = FileUtils.readBytes(this.path);
            // readBytes returns null for an unreadable file; the decoder then fails and the
            // failure is handled below.
            Object decoded = this.loader.owner.decoder.decode(bytes);
            this.loader.owner.assets.put(this.loader.key, decoded);
            this.loader.owner.notifyListeners(this.loader.key);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Deletes the cached file so the next fetch downloads it anew instead of decoding the
            // same bytes again.
            if (FileUtils.exists(this.path)) {
                FileUtils.deleteFile(this.path);
            }
            // Failed lets StateTracker.runOnce fetch the key again on a later load.
            this.loader.owner.states.put(this.loader.key, StateTracker.TaskState.Failed);
        }
    }
}
