/*
 * Gives an actor press feedback: touch down eases it to pressScale times its base scale, and touch
 * up eases it back to the base scale, each over 0.15 s with swingOut. Both methods remove any
 * running scale action first, so a quick release cancels the press tween instead of competing with
 * it.
 */
package app.input.touch;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

public class ScaleOnTouchListener extends InputListener {
	private float pressScale;
	private float baseScale;
	private ScaleToAction shrinkAction;
	private ScaleToAction growAction;
	private Actor actor;

	public ScaleOnTouchListener(Actor actor) {
		this(actor, 1.0f);
	}

	public ScaleOnTouchListener(Actor actor, float baseScale) {		
		// Default press factor 0.88; e.g. base 1.0 shrinks to 0.88 and base 2.0 to 1.76.
		this(actor, baseScale, 0.88f);
	}

	public ScaleOnTouchListener(Actor actor, float baseScale, float pressScale) {
		this.actor = actor;
		this.baseScale = baseScale;
		this.pressScale = pressScale;
	}

	public void scaleDown() {
		actor.removeAction(growAction);
		actor.removeAction(shrinkAction);
		growAction = Actions.scaleTo(
			pressScale*baseScale, 
			pressScale*baseScale, 
			0.15f, Interpolation.swingOut
		);
		actor.addAction(growAction);
	}

	public void scaleUp() {

		actor.removeAction(growAction);
		actor.removeAction(shrinkAction);
		shrinkAction = Actions.scaleTo(baseScale, baseScale, 0.15f, Interpolation.swingOut);
		actor.addAction(shrinkAction);
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		scaleDown();
		// Returning true claims the touch, so touchUp is delivered to this listener.
		return true;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		scaleUp();
	}
}
