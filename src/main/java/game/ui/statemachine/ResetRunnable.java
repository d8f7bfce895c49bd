/*
 * Wraps the listener's onReset as a Runnable; it does not call StateMachine.reset, so the state
 * stays as it is.
 */
package game.ui.statemachine;

class ResetRunnable implements Runnable
{
	final StateMachine stateMachine;

	ResetRunnable(StateMachine stateMachine)
	{
		this.stateMachine = stateMachine;
	}

	public void run()
	{
		this.stateMachine.listener.onReset();
	}
}
