/*
 * A fixed 140 by 285 hero card with a nine-patch background, a scaled picture, a frame patch and a
 * centered name. setHero sets the size and a centered origin, which the selection scaling needs so
 * cards grow and shrink about their middle; setImage adds the picture. Selection shows the frame
 * at scale 1.05, and deselection hides it at 0.95, either at once or through a short scale action.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class SelectableCard extends ScalableGroup {

    private FadePatchActor portrait;
    private PulsingImage image;
    private FadePatchActor frame;
    private TextLabel nameLabel;
    /**
     * Held for the click listener added in the constructor, which is given this card.
     */
    SelectListener listener;
    private boolean selected;

    public SelectableCard(SelectListener listener) {
        this.listener = listener;
        this.portrait = new FadePatchActor();
        addActor(portrait);
        this.image = new PulsingImage();
        addActor(image);
        this.frame = new FadePatchActor();
        addActor(frame);
        this.nameLabel = new TextLabel();
        addActor(nameLabel);
        addListener(new SubmitClickListener(this));
    }

    /**
     * The picture is scaled to 0.62 about its own center, and its unscaled box is centered across
     * the 140 width: a width of 200 gives x -30. A y of -60 puts it partly below the card.
     */
    public void setImage(TextureAtlas.AtlasRegion region) {
        image.setRegion(region);
        image.centerOrigin();
        image.setScale(0.62f);
        image.setPosition((140f - image.getWidth()) / 2, -60f);
    }

    public void select() {
        selected = true;
        frame.setVisible(true);
        setScale(1.05f);
    }

    public void deselect() {
        selected = false;
        frame.setVisible(false);
        setScale(0.95f);
    }

    /**
     * A card already selected skips the animation and snaps to 1.05 through select.
     */
    public void selectAnimated() {
        if (!selected) {
            selected = true;
            frame.setVisible(true);
            addAction(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.swingOut));
        } else {
            select();
        }
    }

    /**
     * A card that is not selected skips the animation and snaps to 0.95 through deselect.
     */
    public void deselectAnimated() {
        if (selected) {
            selected = false;
            frame.setVisible(false);
            addAction(Actions.scaleTo(0.95f, 0.95f, 0.1f, Interpolation.linear));
        } else {
            deselect();
        }
    }

    /**
     * The portrait and frame share the full card bounds, and the name sits in a 20-high strip 8
     * above the bottom.
     */
    public void setHero(CastleAssets assets) {
        float width = 140f;
        float height = 285f;
        setSize(width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);

        this.portrait.setPatch(assets.cardPatch);
        this.portrait.setBounds(0, 0, width, height);
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_SKY_BLUE);
        this.nameLabel.setStyle(labelStyle);
        nameLabel.setBounds(0, 8, getWidth(), 20);
        nameLabel.setAlignment(Align.center);
        nameLabel.setFontScale(0.7f);

        this.frame.setPatch(assets.framePatch);
        this.frame.setBounds(0, 0, width, height);
    }

    public void setHeroWithImage(CastleAssets assets, TextureAtlas.AtlasRegion region) {
        setHero(assets);
        setImage(region);
    }

    public void setTitle(CharSequence text) {
        nameLabel.setText(text);
    }

    public interface SelectListener {
        void onSelect(SelectableCard card);
    }
}
