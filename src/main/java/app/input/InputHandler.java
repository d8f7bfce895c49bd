/*
 * Turns touch drags into player yaw and pitch, and turns pressed movement and rotation actions
 * into player motion. A private orthographic camera sized to the design resolution converts screen
 * touch positions into design units, so drag deltas do not depend on device pixels. Only the first
 * pointer to touch down steers the view, and drags from other pointers are consumed and ignored.
 * update sums the axes of pressed movement actions and either steps the player or clears its
 * target, then applies any pressed rotation. Both the drag path and the movement path read the
 * player from FpsGameScreen.instance and do nothing when it is null.
 */
package app.input;

import app.city.GameConfig;
import app.fps.FpsGameScreen;
import app.fps.HudStage;
import app.fps.MoveDirection;
import app.fps.RotationDirection;
import app.fps.ShakeEffect;
import app.zombie.SteeringAgent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ObjectMap;

public class InputHandler extends InputAdapter {
	/**
	 * Shared scratch vector for applyMovement; nor() and scl() change it in place and return the
	 * same object.
	 */
	protected static Vector3 tmp = new Vector3();
	static private final Vector3 tmpStage = new Vector3();
	/**
	 * When true, drag sensitivity drops from 0.25 to 0.1 on both axes, for finer aiming.
	 */
	public static boolean fineMode = false;

	/**
	 * Indexed by keycode, so isKeyDown works only for keycodes 0 to 255.
	 */
	public boolean[] keysDown = new boolean[256];
	public ObjectMap<InputAction, MoveDirection> moveBindings = new ObjectMap<InputAction, MoveDirection>();
	public ObjectMap<InputAction, RotationDirection> rotateBindings = new ObjectMap<InputAction, RotationDirection>();

	private Camera camera;
	private float lastTouchX = -1;
	private float lastTouchY = -1;
	/**
	 * -1 means no pointer owns the drag; otherwise this is the id of the pointer whose drags
	 * rotate the view.
	 */
	private int touchPointer = -1;

	private float viewportX;
	private float viewportY;
	private float viewportWidth;
	private float viewportHeight;

	public InputHandler() {
		InputAction.init();

		moveBindings.put(InputAction.MoveForward, MoveDirection.Forward);
		moveBindings.put(InputAction.MoveBack, MoveDirection.Back);
		moveBindings.put(InputAction.MoveLeft, MoveDirection.Left);
		moveBindings.put(InputAction.MoveRight, MoveDirection.Right);
		moveBindings.put(InputAction.MoveUp, MoveDirection.Up);
		moveBindings.put(InputAction.MoveDown, MoveDirection.Down);

		rotateBindings.put(InputAction.YawLeft, RotationDirection.YawLeft);
		rotateBindings.put(InputAction.YawRight, RotationDirection.YawRight);
		rotateBindings.put(InputAction.PitchUp, RotationDirection.PitchUp);
		rotateBindings.put(InputAction.PitchDown, RotationDirection.PitchDown);

		this.camera = new OrthographicCamera();

		// The camera uses the design size, but unproject maps from the full screen rectangle, so a
		// touch anywhere on screen lands in design units.
		this.setViewport(GameConfig.designWidth, GameConfig.designHeight, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		camera.update();

		reset();
	}

	/**
	 * The first two arguments size the camera and centre it, so a 960x640 design puts it at (480,
	 * 320). The screen rectangle is stored in the viewport fields for unproject. The camera
	 * matrices are rebuilt only when camera.update runs, which the constructor does after this
	 * call.
	 */
	public void setViewport(float viewportWidth, float viewportHeight, float viewportX, float viewportY,
			float screenWidth, float screenHeight) {
		this.viewportX = viewportX;
		this.viewportY = viewportY;
		this.viewportWidth = screenWidth;
		this.viewportHeight = screenHeight;

		camera.position.set(viewportWidth / 2, viewportHeight / 2, 0);

		camera.viewportWidth = viewportWidth;
		camera.viewportHeight = viewportHeight;
	}

	public void update() {
		applyMovement();
	}

	public void reset() {
		lastTouchX = -1;
		lastTouchY = -1;
		touchPointer = -1;
	}

	/**
	 * Writes the converted point back into the vector it was given and returns that same vector.
	 * tmpStage is static, so every instance shares it.
	 */
	public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
		camera.unproject(tmpStage.set(screenCoords.x, screenCoords.y, 0), viewportX, viewportY, viewportWidth,
				viewportHeight);
		screenCoords.x = tmpStage.x;
		screenCoords.y = tmpStage.y;
		return screenCoords;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Clearing the last position makes the first drag after a new touch only record a base
		// point, so the view does not jump. Returning false passes the event on to other
		// processors.
		lastTouchX = -1;
		lastTouchY = -1;
		if (touchPointer == -1)
			touchPointer = pointer;
		return false;
	}

	private final Vector2 touchPos = new Vector2();

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Drags from pointers that do not own the view are still reported as handled.
		if (touchPointer != pointer)
			return true;
		screenToStageCoordinates(touchPos.set(x, y));

		if (lastTouchX == -1 && lastTouchY == -1) {
			lastTouchX = touchPos.x;
			lastTouchY = touchPos.y;
			return true;
		}

		float sensitivityX = 0.25f;
		float sensitivityY = 0.25f;
		if (fineMode) {
			sensitivityX = 0.1f;
			sensitivityY = 0.1f;
		}

		// For a move of (12, 8) in design units: deltaX = 3 and deltaY = -2, so yaw changes by -3
		// and pitch by -2.
		float deltaX = (touchPos.x - lastTouchX) * sensitivityX;
		float deltaY = (touchPos.y - lastTouchY) * -sensitivityY;

		SteeringAgent p = FpsGameScreen.instance.player;
		if (p != null) {
			if (deltaX != 0) {
				p.addYaw(-deltaX);
			}
			if (deltaY != 0) {
				p.addPitch(deltaY);
			}
			// Sum of the absolute deltas. With 3 + 2 = 5, both flags below are set; 0.5 up to just
			// under 3 sets only the HUD slide flag.
			float threshold = Math.abs(deltaX) + Math.abs(deltaY);
			if (threshold >= 3) {
				ShakeEffect.pendingShake = true;
			}
			if (threshold >= 0.5f) {
				HudStage.slideScreenPending = true;
			}

		}

		lastTouchX = touchPos.x;
		lastTouchY = touchPos.y;
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Only the owning pointer releases the drag. The last position is cleared on the next
		// touchDown, not here.
		if (touchPointer == pointer)
			touchPointer = -1;
		return false;
	}

	/**
	 * Key events are reported as handled without recording anything in keysDown.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

	public boolean isKeyDown(int keycode) {
		if (keycode < 0)
			return false;
		return keysDown[keycode];
	}

	/**
	 * Opposite actions, such as forward and back, cancel to zero. In that case the player's target
	 * is cleared instead of moving it. setOffset is called once for each pressed rotation action,
	 * in the map's iteration order.
	 */
	public void applyMovement() {
		SteeringAgent p = FpsGameScreen.instance.player;
		if (p == null)
			return;

		tmp.set(0, 0, 0);
		for (InputAction a : moveBindings.keys()) {
			if (a.isPressed()) {
				MoveDirection d = moveBindings.get(a);
				tmp.add(d.axis);
			}
		}
		if (!tmp.isZero()) {
			// Normalising keeps the speed the same in any direction: pressed axes that sum to
			// (1,0,1) become about (0.0707,0,0.0707) per update.
			tmp = tmp.nor().scl(0.1f);
			p.moveBy(tmp);
		} else {
			p.setTarget(null);
		}
		for (InputAction a : rotateBindings.keys()) {
			if (a.isPressed()) {
				RotationDirection d = rotateBindings.get(a);
				p.setOffset(d);
			}
		}

	}

}
