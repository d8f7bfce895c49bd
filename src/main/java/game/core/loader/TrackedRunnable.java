/*
 * Runs a task and then records its outcome in the owner's state map: Done when the task returns,
 * Failed when it throws an Exception. Done only means run returned; FetchTask, for example, still
 * posts its decode, and DecodeTask may later change the state to Failed.
 */
package game.core.loader;

class TrackedRunnable implements Runnable {
    final StateTracker owner;
    final String key;
    final Runnable task;
    TrackedRunnable(StateTracker stateTracker, Runnable runnable, String key2) {
        this.owner = stateTracker;
        this.task = runnable;
        this.key = key2;
    }

    @Override
    public void run() {
        try {
            this.task.run();
            this.owner.states.put(this.key, StateTracker.TaskState.Done);
        } catch (Exception e) {
            this.owner.states.put(this.key, StateTracker.TaskState.Failed);
        }
    }
}
