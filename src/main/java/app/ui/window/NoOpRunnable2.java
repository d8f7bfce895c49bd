/*
 * Runnable tied to a production queue window whose run method has an empty body, so invoking it
 * has no effect.
 */
package app.ui.window;

/**
 * 何もしない実行ハンドラのクラスです。
 */
class NoOpRunnable2 implements Runnable {
    final ProductionQueueWindow owner;

    NoOpRunnable2(ProductionQueueWindow queuedialog) {
        owner = queuedialog;
    }

    // 空実装のrunメソッド
    @Override
    public final void run() {
    }
}
