/*
 * Draws children in two calls, drawChildrenExceptLabels and then drawChildrenLabels, so the label
 * pass always comes last.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;

import com.badlogic.gdx.graphics.g2d.Batch;

public class LabelLayerGroup extends ScalableGroup {
    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        drawChildrenExceptLabels(batch, parentAlpha);
        drawChildrenLabels(batch, parentAlpha);
    }
}
