/*
 * Text actor for map labels: a TextLabel inside a ScalableGroup, drawn centered on the RegionActor
 * position, scaled by depth, and never hit.
 */
package app.map.point;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;

public class LabelActor extends RegionActor {

    TextLabel label = new TextLabel();
    ScalableGroup labelGroup;

    public LabelActor() {
        label.setFontScale(0.6f);
        label.setAlignment(8);
        labelGroup = new ScalableGroup();
        labelGroup.addActor(label);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!shown) return;
        if (offscreen) return;

        // Uses the raw depthScale, not divided by refDepth, and applies only anchorY, so anchorX
        // does not move the text.
        float scale = depthScale;
        GlyphLayout bounds = label.getTextBounds();
        float width = bounds.width;
        float height = bounds.height;

        // Centers the text: width 80 at x 300 puts the group at 260. The bottom-center origin
        // makes scaling grow evenly to both sides.
        labelGroup.setPosition(position.x - width / 2, position.y - height / 2 + anchorY * scale);
        labelGroup.setOrigin(width / 2, 0);
        labelGroup.setScale(scale);
        labelGroup.draw(batch, parentAlpha);

    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }

    @Override
    public void setColor(Color color) {
        // Writes into the label's current style, so a later setStyle replaces this color.
        label.getStyle().fontColor = color;
    }

    public void setStyle(Label.LabelStyle windowTitle) {
        label.setStyle(windowTitle);
    }

    public void setText(String s) {
        label.setText(s);
    }
}
