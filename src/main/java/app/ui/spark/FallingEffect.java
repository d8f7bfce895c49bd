/*
 * Throws four debris images from random points in the upper part of a rectangle along arcs that
 * fall under gravity, while each image fades in and out, then detaches itself and returns to the
 * pool. start launches every piece. act moves the pieces while any of them still has an action,
 * and cleans up on the first frame with none. loadPieces assigns the textures once.
 */
package app.ui.spark;

import app.castle.assets.CastleAssets;
import app.ui.button.PulsingImage;
import app.util.math.MathUtils2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

public class FallingEffect extends EffectActor
{
	/**
	 * The arrays are parallel: index i holds the image, launch velocity and start point of piece
	 * i.
	 */
	private PulsingImage[] pieces = new PulsingImage[4];
	private float[] velocityX = new float[4];
	private float[] velocityY = new float[4];
	private float[] startX = new float[4];
	private float[] startY = new float[4];
	private float time;

	private boolean running = false;
	private boolean finished = false;

	public FallingEffect()
	{
		this.setTouchable(Touchable.disabled);

		for(int i = 0, len = pieces.length; i < len; i++)
		{
			pieces[i] = new PulsingImage();
			addActor(pieces[i]);
		}
	}

	@Override
	public void act(final float deltaTime)
	{
		super.act(deltaTime);

		if(hasActiveActions())
		{
			advance(deltaTime);
		}
		else if(running)
		{
			// running is cleared before removal so the cleanup happens only once.
			running = false;

			if(getParent() != null)
			{
				getParent().removeActor(this);
				Pools.free(this);
			}
		}
	}

	private void advance(final float deltaTime)
	{
		time += deltaTime;

		// Gravity in units/s², giving y = y0 + vy·t − 750·t². With vy = 600 the piece peaks at t =
		// 0.4 s, 120 units up, and is 90 units up when its 0.6 s fade ends.
		final float g = -1500;
		for(int i = 0, len = pieces.length; i < len; i++)
		{
			final float vx = velocityX[i];
			final float vy = velocityY[i];

			pieces[i].setPosition(startX[i] + vx * time, startY[i] + (vy * time + (g * time * time) / 2));
		}
	}

	public void start(Rectangle bounds)
	{
		running = true;
		time = 0;

		for(int i = 0, len = pieces.length; i < len; i++)
		{
			launchPiece(i, bounds);
		}
	}

	public boolean hasActiveActions()
	{
		if(!running)
			return false;

		for(int i = 0, len = pieces.length; i < len; i++)
		{
			if(pieces[i].getActions().size != 0)
				return true;
		}

		return false;
	}

	private void launchPiece(int i, Rectangle bounds)
	{
		final PulsingImage pi = pieces[i];

		// Pieces start within the middle two-thirds of the width and the upper half of the height.
		final float x = MathUtils2.randomRange(bounds.x + bounds.width / 6f, bounds.x + bounds.width - bounds.width / 6f);
		final float y = MathUtils2.randomRange(bounds.y + bounds.height / 2f, bounds.y + bounds.height);
		final float vx = MathUtils2.randomRange(-200, 200);
		final float vy = MathUtils2.randomRange(200, 600);

		pi.setPosition(x, y);
		pi.setScale(1);
		pi.getColor().a = .8f;
		pi.setVisible(true);
		pi.centerOrigin();
		// Starting from alpha 0.8, the piece fades in for 0.3 s and out for 0.3 s, then is hidden;
		// once all four sequences end, hasActiveActions turns false and the effect removes itself.
		pi.addAction(Actions.sequence(Actions.alpha(1f, .3f), Actions.alpha(0f, .3f), Actions.visible(false)));

		velocityX[i] = vx;
		velocityY[i] = vy;
		startX[i] = x;
		startY[i] = y;
	}

	public void loadPieces(CastleAssets castleAssets)
	{
		// This flag only keeps loadPieces from running more than once.
		if(finished)
			return;

		finished = true;

		pieces[0].setRegion(castleAssets.fallingPiece1);
		pieces[1].setRegion(castleAssets.fallingPiece2);
		pieces[2].setRegion(castleAssets.fallingPiece3);
		pieces[3].setRegion(castleAssets.fallingPiece4);
	}
}
