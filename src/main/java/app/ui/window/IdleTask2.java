/*
 * Runnable holding a ForgeWindow owner; running it has no effect.
 */
package app.ui.window;

class IdleTask2 implements Runnable {
    final ForgeWindow owner;

    IdleTask2(ForgeWindow forgeWindow) {
        owner = forgeWindow;
    }

    @Override
    public void run() {
    }
}
