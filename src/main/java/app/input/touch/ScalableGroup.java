package app.input.touch;

import app.util.math.MathUtils2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ScalableGroup extends Group
{
	/**
	 * First of two passes: children other than labels, under the group's transform only while
	 * scaled or rotated.
	 */
	public void drawWithoutLabels (SpriteBatch batch, float parentAlpha)
	{
		if (needsTransform())
			setTransform(true);
		else
			setTransform(false);

		if (isTransform()) applyTransform(batch, computeTransform());
		drawChildrenExceptLabels(batch, parentAlpha);

		// Restores the batch matrix, guarded by the same flag as applyTransform, so the two calls
		// stay paired.
		if (isTransform()) resetTransform(batch);
	}

	public void drawLabels (SpriteBatch batch, float parentAlpha)
	{
		if (needsTransform())
			setTransform(true);
		else
			setTransform(false);

		if (isTransform()) applyTransform(batch, computeTransform());
		drawChildrenLabels(batch, parentAlpha);

		if (isTransform()) resetTransform(batch);
	}

	@Override
	public void draw (SpriteBatch batch, float parentAlpha)
	{
		if (needsTransform())
			setTransform(true);
		else
			setTransform(false);

		super.draw(batch, parentAlpha);
	}

	/**
	 * Translation alone needs no transform. Scale and rotation are compared through MathUtils2
	 * rather than with ==.
	 */
	public boolean needsTransform()
	{
		if (!MathUtils2.isEqual(getScaleX(), 1.f)) return true;
		if (!MathUtils2.isEqual(getScaleY(), 1.f)) return true;
		if (!MathUtils2.isZero(getRotation())) return true;

		return false;
	}
}
