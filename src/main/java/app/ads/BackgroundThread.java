/*
 * Lazily creates a single HandlerThread named "dm_handlerthread", starts it if it is not alive,
 * and returns the same instance on every call. Returns null if creation or starting throws.
 */
package app.ads;

import android.os.HandlerThread;

public class BackgroundThread extends HandlerThread {
   public BackgroundThread(String name) {
      super(name);
   }

   private static BackgroundThread instance = null;

   public static BackgroundThread getInstance() {
      try {

         if (instance == null) {
            instance = new BackgroundThread("dm_handlerthread");
         }
         if (instance != null && !instance.isAlive()) {
            instance.start();
         }
         return instance;

      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

}
