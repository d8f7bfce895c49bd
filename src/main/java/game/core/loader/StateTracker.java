/*
 * Tracks the state of tasks by string id for each instance. runOnce queues a task only when the id
 * is new or its last run failed. The queued task goes to a single static thread that every tracker
 * shares, so tasks from all caches run one at a time in queue order. runInBackground uses a
 * separate static single thread that does not touch the states.
 */
package game.core.loader;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StateTracker {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    protected ConcurrentHashMap<String, TaskState> states = new ConcurrentHashMap();

    enum TaskState {
        Ready,
        Doing,
        Done,
        Failed;
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    protected void runOnce(String taskId, Runnable runnable) {
        // Ready, Doing and Done all block a new run; only Failed lets the same id be queued again.
        if (this.states.containsKey(taskId) && this.states.get(taskId) != TaskState.Failed) {
            return;
        }
        // The id is marked before it is queued, so repeated calls made before the task starts are
        // dropped.
        this.states.put(taskId, TaskState.Ready);
        loadExecutor.execute(new TrackedRunnable(this, runnable, taskId));
    }
}
