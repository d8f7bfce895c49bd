/*
 * Caches assets fetched from URLs, keyed by the URL. load queues a FetchTask through runOnce. The
 * task downloads the file into the cache directory and posts a DecodeTask, which decodes the bytes
 * with the current decoder and stores the result. get returns null until that has finished. After
 * each decode, the listeners registered for that URL are run.
 */
package game.core.loader;

import java.util.concurrent.ConcurrentHashMap;

public class AssetCache<T> extends StateTracker {
    Decoder<T> decoder;
    ConcurrentHashMap<String, T> assets = new ConcurrentHashMap();
    private ConcurrentHashMap<String, ConcurrentHashMap<String, Runnable>> listeners = new ConcurrentHashMap();
    String directory = "files/";

    /**
     * URLs with no listener map are skipped; otherwise every runnable registered for the URL is
     * run on the calling thread.
     */
    final void notifyListeners(String url) {
        if (!this.listeners.containsKey(url)) {
            return;
        }
        ConcurrentHashMap<String, Runnable> map = this.listeners.get(url);
        for (String key : map.keySet()) {
            ((Runnable) map.get(key)).run();
        }
    }

    static String sanitizeName(String url) {
        return url.replaceAll("[:./]", "");
    }

    /**
     * Appends a missing trailing slash, so "cache" is stored as "cache/" and file names can be
     * appended directly.
     */
    public void setDirectory(String directory) {
        if (!directory.endsWith("/")) {
            directory = directory + "/";
        }
        this.directory = directory;
    }

    public void load(String key) {
        runOnce(key, new FetchTask(this, key));
    }

    public T get(String key) {
        if (this.assets.containsKey(key)) {
            return this.assets.get(key);
        }
        return null;
    }

    public void setDecoder(Decoder<T> decoder) {
        this.decoder = decoder;
    }

    public void clearListeners() {
        this.listeners.clear();
    }
}
