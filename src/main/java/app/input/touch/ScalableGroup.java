/*
 * Group that can draw its subtree in two passes, first everything except TextLabel actors and then
 * only the labels, so labels of nested groups of this kind end up above all non-label content. It
 * switches the batch transform on only when the group is scaled or rotated; otherwise its children
 * are drawn shifted by the group's position.
 */
package app.input.touch;

import app.util.math.MathUtils2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;

public class ScalableGroup extends Group
{
	public void drawWithoutLabels (Batch batch, float parentAlpha)
	{
		if (needsTransform())
			setTransform(true);
		else
			setTransform(false);

		if (isTransform()) applyTransform(batch, computeTransform());
		drawChildrenExceptLabels(batch, parentAlpha);

		// Resetting restores the batch transform that applyTransform replaced, so later siblings
		// are not drawn in this group's space.
		if (isTransform()) resetTransform(batch);
	}

	public void drawLabels (Batch batch, float parentAlpha)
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
	public void draw (Batch batch, float parentAlpha)
	{
		if (needsTransform())
			setTransform(true);
		else
			setTransform(false);

		super.draw(batch, parentAlpha);
	}

	public boolean needsTransform()
	{
		// With a scale of 1 and no rotation the group needs only translation, which drawChildPass
		// applies by offsetting the children.
		if (!MathUtils2.isEqual(getScaleX(), 1.f)) return true;
		if (!MathUtils2.isEqual(getScaleY(), 1.f)) return true;
		if (!MathUtils2.isZero(getRotation())) return true;

		return false;
	}
	/**
	 * Draws the visible children except text labels; nested groups of this kind leave their
	 * labels out too.
	 */
	protected void drawChildrenExceptLabels (Batch batch, float parentAlpha)
	{
		drawChildPass(batch, parentAlpha, false);
	}

	/**
	 * Draws only the text labels, those of nested groups of this kind included.
	 */
	protected void drawChildrenLabels (Batch batch, float parentAlpha)
	{
		drawChildPass(batch, parentAlpha, true);
	}

	private void drawChildPass (Batch batch, float parentAlpha, boolean labels)
	{
		// Alpha compounds down the tree: a group alpha of 0.5 under a parent alpha of 0.8 draws
		// the children at 0.4.
		parentAlpha *= getColor().a;
		float offsetX = isTransform() ? 0 : getX();
		float offsetY = isTransform() ? 0 : getY();
		SnapshotArray<Actor> children = getChildren();
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++)
		{
			Actor child = actors[i];
			if (!child.isVisible()) continue;
			boolean nested = child instanceof ScalableGroup;
			// Nested groups of this kind pass into both passes and filter their own children;
			// other actors are drawn only in the pass that matches whether they are TextLabels.
			if (!nested && (child instanceof TextLabel) != labels) continue;
			float x = child.getX(), y = child.getY();
			child.setPosition(x + offsetX, y + offsetY);
			if (nested && labels)
				((ScalableGroup)child).drawLabels(batch, parentAlpha);
			else if (nested)
				((ScalableGroup)child).drawWithoutLabels(batch, parentAlpha);
			else
				child.draw(batch, parentAlpha);
			// The original position is restored so the offset does not stick to the child.
			child.setPosition(x, y);
		}
		children.end();
	}
}
