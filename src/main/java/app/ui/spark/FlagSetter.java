/*
 * Delayed-action callback that switches on one sprite slot of a SparkleEffect by setting
 * activeFlags at its index.
 */
package app.ui.spark;

class FlagSetter implements Runnable
{
	final SparkleEffect owner;
	final int index;
	
	FlagSetter(final SparkleEffect owner, final int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run()
	{
		owner.activeFlags[index] = true;
	}
}
