/*
 * Runnable tied to a gather dialog whose run method does nothing.
 */
package app.ui.window;

/**
 * 何も処理を行わないランナブル実装です。
 */
class EmptyRunnable5 implements Runnable {
    final GatherDialog owner;

    EmptyRunnable5(GatherDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
    }
}
