package app.ui.window;

/**
 * Does nothing when run; it only keeps the outer screen reference.
 */
class EmptyTask2 implements Runnable {
    final EquipmentScreen outer;

    EmptyTask2(EquipmentScreen screen) {
        this.outer = screen;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
