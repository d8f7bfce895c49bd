/*
 * Passes the loader's output to its accept method, then marks the loader done.
 */
package app.support;

class ApplyTask implements Runnable {
	final DataLoadTask owner;
	
	ApplyTask(DataLoadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.loader.accept(owner.loader.output);
		owner.loader.done = true;
	}
}
