/*
 * Wraps the listener's onHold as a Runnable, leaving the machine's state unchanged.
 */
package game.ui.statemachine;

class HoldRunnable implements Runnable
{
	final StateMachine stateMachine;

	HoldRunnable(StateMachine stateMachine)
	{
		this.stateMachine = stateMachine;
	}

	public void run()
	{
		this.stateMachine.listener.onHold();
	}
}
