package app.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * Player actions of the FPS view, each bound to one key by init.
 */
public enum InputAction {
	MoveForward, MoveBack, MoveLeft, MoveRight, MoveUp, MoveDown, YawLeft, YawRight, PitchUp, PitchDown;

	private int key = -1;

	public static void init() {
		MoveForward.key = Keys.W;
		MoveBack.key = Keys.S;
		MoveLeft.key = Keys.A;
		MoveRight.key = Keys.D;
		MoveUp.key = Keys.R;
		MoveDown.key = Keys.F;
		YawLeft.key = Keys.LEFT;
		YawRight.key = Keys.RIGHT;
		PitchUp.key = Keys.UP;
		PitchDown.key = Keys.DOWN;
	}

	public boolean isPressed() {
		return key != -1 && Gdx.input.isKeyPressed(key);
	}
}
