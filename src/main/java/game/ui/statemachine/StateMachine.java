/*
 * A small integer-state machine that drives a StateListener. reset, pause, hold and complete only
 * set the state to 0, 1, 2 or 3. advance moves state 0 or 1 to 2 and then fires onComplete. resume
 * moves state 2 or 3 to 1 and then fires onDrag. holdTask and resetTask, created in the
 * constructor, call the listener directly and never touch the state.
 */
package game.ui.statemachine;

public class StateMachine
{
	StateListener listener;

	public Runnable holdTask;

	public Runnable resetTask;

	/**
	 * Starts at 0 by Java's default.
	 */
	private int state;

	public StateMachine(StateListener listener)
	{
		this.listener = listener;

		this.holdTask = new HoldRunnable(this);
		this.resetTask = new ResetRunnable(this);
	}

	/**
	 * The state is set to 2 before onComplete runs, so a listener reading getState sees 2; in
	 * states 2 and 3 nothing happens.
	 */
	public void advance()
	{
		switch (this.state)
		{
		case 0:
		case 1:
			hold();
			this.listener.onComplete();
			break;
		}
	}

	public void reset()
	{
		this.state = 0;
	}

	public void pause()
	{
		this.state = 1;
	}

	public void complete()
	{
		this.state = 3;
	}

	public void hold()
	{
		this.state = 2;
	}

	public void resume()
	{
		// States 0 and 1 do nothing, while states 2 and 3 behave the same.
		switch (this.state)
		{
		case 1:
			break;
		case 2:
			pause();
			this.listener.onDrag();
			break;
		case 3:
			pause();
			this.listener.onDrag();
			break;
		default:
		}
	}

	public int getState()
	{
		return this.state;
	}
}
