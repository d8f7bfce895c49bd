/*
 * Runs posted Runnables one at a time, in posting order, on a single background HandlerThread
 * named "dm_log_thread". The thread and its Handler are created and started lazily on first use.
 * Because postToLogThread is synchronized on the class, that creation happens once, and getLooper
 * waits until the started thread's looper exists.
 */
package app.ads;

import android.os.Handler;
import android.os.HandlerThread;

public class LogThread  extends HandlerThread {

    private static LogThread instance;

    private static Handler handler;

    private LogThread(String name) {
        super(name);
    }

    private static Handler getHandler() {
        if (handler == null) {
            handler  = new Handler(getThread().getLooper());
      
        }

        return handler;
    }

    private static LogThread getThread() {

        if (instance == null) {
              instance = new LogThread("dm_log_thread");
        }

        if(instance != null && !instance.isAlive()){
            instance.start();
        }
        return instance;

    }

    public static synchronized void postToLogThread(Runnable runnable) {
        getHandler().post(runnable);
    }



}
