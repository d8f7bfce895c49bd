package app.ui.window;

/**
 * 아무 일도 하지 않는 작업이다.
 */
class EmptyRunnable7 implements Runnable {
    final TroopsWindow owner;

    EmptyRunnable7(TroopsWindow owner) {
        this.owner = owner;
    }

    /**
     * run() has no effect. owner is only stored.
     */
    @Override
    public void run() {
    }
}
