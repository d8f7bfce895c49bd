/*
 * Tappable card made of a nine-patch frame, a centred icon and a one-line caption, scaled on touch
 * by ScaleOnTouchListener. setup must run before display, since it sizes the box and assigns the
 * patch, region and font; setText only changes the caption.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class TitleBox extends ScalableGroup {
    private FadePatchActor portrait = new FadePatchActor();
    private FadingImage icon_image;
    private TextLabel name;

    public TitleBox() {
        addActor(portrait);

        icon_image = new FadingImage();
        addActor(icon_image);

        name = new TextLabel();
        addActor(name);

        addListener(new ScaleOnTouchListener(this));
    }

    public void setup(NinePatch portraitPatch, TextureRegion textureRegion, BitmapFont font) {
        setSize(200f, 210f);
        // The origin is centred so touch scaling pivots on the middle of the 200 by 210 box.
        setOrigin(getWidth() / 2f, getHeight() / 2f);

        portrait.setPatch(portraitPatch);
        portrait.setBounds(0f, 0f, getWidth(), getHeight());
        portrait.setPosition(0f, 0f);

        icon_image.setRegion(textureRegion);
        icon_image.setCenter(getWidth() / 2f, 125f);

        name.setStyle(new Label.LabelStyle(font, Color.WHITE));
        name.setAlignment(Align.center);
        name.setFontScale(0.6f);
        // The caption spans the full width from y 20 to 60, below the icon centred at y 125.
        name.setBounds(0f, 40f - 20f, getWidth(), 40f);
    }

    public void setText(CharSequence text) {
        name.setText(text);
    }
}
