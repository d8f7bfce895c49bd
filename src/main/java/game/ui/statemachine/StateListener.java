/*
 * Callbacks that StateMachine fires: onComplete from advance, onDrag from resume, and onHold and
 * onReset through its Runnable tasks.
 */
package game.ui.statemachine;

public interface StateListener {

	void onDrag();
	
	void onReset();
	
	void onComplete();
	
	void onHold();
	
}
