/*
 * Converts the input on the caller's thread, keeps the result in a field, and then submits this
 * loader's worker to a background executor.
 */
package app.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncLoader<T, T1, T2> implements TripleConverter<T, T1, T2> {
    protected boolean enabled = true;
    /**
     * Static, so every subclass instance shares this one thread and loads run one after another in
     * submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private Runnable worker = new DataLoadTask(this);
    T1 converted;
    T2 output;
    boolean done;

    public void load(T input) {
        converted = convertForward(input);
        executor.submit(worker);
    }

    public void loadDefault() {
        // Passes null straight to convertForward, so subclasses must accept a null input.
        load(null);
    }
}
