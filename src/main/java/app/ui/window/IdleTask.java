/*
 * Runnable tied to a guild info window. Its run body is empty, so running it has no effect.
 */
package app.ui.window;

class IdleTask implements Runnable {
   final GuildInfoWindow owner;

   IdleTask(GuildInfoWindow owner) {
      this.owner = owner;
   }

   public void run() {
   }
}
