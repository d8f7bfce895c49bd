/*
 * A small icon with a number on top that stays hidden until it receives a positive count. As the
 * count gains digits, the icon grows and the text shrinks. initialize sizes the badge to the icon
 * region and disables touch, and the centering helpers place it by its middle.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ResourceCountBadge extends ScalableGroup {
	private int count;
    private FadingImage icon = new FadingImage();
    private TextLabel countLabel;

    public ResourceCountBadge() {
        addActor(icon);
        countLabel = new TextLabel();
        addActor(countLabel);
        setVisible(false);
    }

    public void initialize(TextureRegion region, BitmapFont font) {
    	float w = region.getRegionWidth();
    	float h = region.getRegionHeight();

    	setTouchable(Touchable.disabled);
        setSize(w, h);
    	icon.setRegion(region);
    	icon.centerOrigin();
    	icon.setPosition(0, 0);

        countLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
        countLabel.setAlignment(1);
        countLabel.setFontScale(0.6f);
        countLabel.setBounds(0, 5, w, h);
    }

    public void setCount(int count) {
    	this.count = count;
    	// A count of zero or below hides the badge without changing the label text.
    	if (count <= 0) {
    		setVisible(false);
    	} else {
    		setVisible(true);
    		countLabel.setText(TextFormatter.formatInt(count));

    		// For example, 250 falls in the third band: icon scale 1.5, font scale 0.5, label at y
    		// 4.
    		if (count < 10) {
    			icon.setScale(1);
    			countLabel.setFontScale(0.6f);
    			countLabel.setY(5);
    		} else if (count < 100) {
    			icon.setScale(1.2f);
    			countLabel.setFontScale(0.5f);
    			countLabel.setY(4);
    		} else if (count < 1000) {
    			icon.setScale(1.5f);
    			countLabel.setFontScale(0.5f);
    			countLabel.setY(4);
    		} else {
    			icon.setScale(1.5f);
    			countLabel.setFontScale(0.4f);
    			countLabel.setY(4);
    		}
    	}
    }

    public int getCount() {
    	return count;
    }

    public void setCenter(float x, float y) {
    	setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void setCenterWithIcon(float x, float y) {
    	// Shifts the point left by half the scaled icon width before centering. A width of 40 at
    	// scale 1.5 moves the center 30 to the left.
    	setCenter(x - getWidth() * icon.getScaleX() / 2, y);
    }
}
