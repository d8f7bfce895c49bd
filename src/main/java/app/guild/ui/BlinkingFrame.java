/*
 * Draws one texture region four times, mirrored into the quadrants of a design-sized frame, tinted
 * red in alert mode and green otherwise, with its alpha pulsed forever between 0.3 and 1.
 * setRegion must come before the first draw after setAlert; setAlert starts or retimes the pulse,
 * and stop hides the frame and ends the pulse.
 */
package app.guild.ui;

import app.city.GameConfig;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BlinkingFrame extends Actor {
	
	public BlinkingFrame() {
		// Disabled so the overlay never takes touches meant for the actors under it.
		setTouchable(Touchable.disabled);
	}
	
	public void setRegion(TextureRegion region) {
		this.region = region;
		setSize(GameConfig.designWidth, GameConfig.designHeight);
	}
	
	public void setAlert(boolean isAlert) {
		
		// Asking for the current mode while already active returns here, so the running pulse does
		// not restart from 0.3.
		if( active && alertMode == isAlert ) return;
		
		active = true;
		alertMode = isAlert;
		setVisible(true);
		
		clearActions();
		
		final float MIN_ALPHA = 0.3f;
		final float INITIAL_ALPHA = MIN_ALPHA;
		final float DURATION_ALERT = 0.4f;
		final float DURATION_NORMAL = 0.8f;
		
		final Color color = getColor();
		color.a = INITIAL_ALPHA;
		// Alert gives 0.4 s up plus 0.4 s down, a 0.8 s cycle; normal mode gives a 1.6 s cycle.
		float duration = alertMode ? DURATION_ALERT : DURATION_NORMAL;
		addAction(
			Actions.forever(
				Actions.sequence(
					Actions.alpha(1, duration),
					Actions.alpha(MIN_ALPHA, duration)
				)
			)
		);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		if( !active ) return;
		
		final Color color = getColor();
		if( alertMode ) {
			batch.setColor(1, 0, 0, parentAlpha*color.a);
		} else {
			batch.setColor(0, 1, 0, parentAlpha*color.a);
		}
		
		drawRegion = region;
		
		final float w = getWidth();
		final float h = getHeight();
		final float x = getX();
		final float y = getY();
		
		// 四角镜像绘制
		batch.draw(drawRegion, x, y+h/2, w/2, h/2);
		// Each flip is undone right after its draw, so the region ends unflipped: top-left plain,
		// bottom-left flipped vertically, top-right flipped horizontally, bottom-right flipped
		// both ways.
		drawRegion.flip(false, true);
		batch.draw(drawRegion, x, y, w/2, h/2);
		drawRegion.flip(false, true);
		drawRegion.flip(true, false);
		batch.draw(drawRegion, x+w/2, y+h/2, w/2, h/2);
		drawRegion.flip(true, false);
		drawRegion.flip(true, true);
		batch.draw(drawRegion, x+w/2, y, w/2, h/2);
		drawRegion.flip(true, true);
		
	}
	
	public void stop() {
		active = false;
		setVisible(false);
		clearActions();
	}
	
	public TextureRegion region;
	/** draw-only */
	public TextureRegion drawRegion;
	
	private boolean alertMode;
	private boolean active;
	
}
