/*
 * Runnable holding a TroopRecipeWindow whose run does nothing when called.
 */
package app.ui.window;

class OwnerRunnable implements Runnable {
    final TroopRecipeWindow owner;

    OwnerRunnable(TroopRecipeWindow troopRecipeWindow) {
        this.owner = troopRecipeWindow;
    }

    @Override
    public void run() {
    }
}
