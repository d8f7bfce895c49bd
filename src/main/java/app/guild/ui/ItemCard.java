/*
 * A reusable card actor that stacks a background, an icon, a frame, an action button and two text
 * labels. The constructor builds the children and attaches listeners, but the card has no size or
 * artwork until `initialize` runs once with loaded assets. After that, callers set the icon, the
 * value text, the selection tint and the visibility of the frame and subtitle. `reset` does
 * nothing, so a card taken back from a pool keeps whatever state it last had.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;

public class ItemCard extends ScalableGroup implements Pool.Poolable {
    /**
     * Static, so one size is shared by all cards; both stay 0 until some card runs `initialize`,
     * which always writes 124 by 104.
     */
    public static float cardWidth;
    public static float cardHeight;

    /**
     * Reused buffer: `setValue` clears and refills it on every call.
     */
    private StringBuilder text;
    private FadePatchActor background;
    private PulsingImage icon;
    private FadePatchActor frame;
    private TouchButton actionButton;
    private TextLabel titleLabel;
    private TextLabel subtitleLabel;

    boolean selected;
    /**
     * Only stored and returned here; it does not change anything drawn.
     */
    int count;
    /**
     * Guards `initialize` so assets and layout are applied once per instance; `reset` leaves it
     * set.
     */
    private boolean initialized;
    SelectionListener listener;

    public ItemCard() {
        text = new StringBuilder();

        background = new FadePatchActor();
        // The background is the card's touch target; `initListeners` attaches its listeners.
        background.setTouchable(Touchable.enabled);
        addActor(background);

        icon = new PulsingImage();
        // The order in which children are added sets the draw order: background, icon, frame,
        // button, title and subtitle, with later children drawn on top.
        addActor(icon);

        frame = new FadePatchActor();
        addActor(frame);

        actionButton = new TouchButton();
        addActor(actionButton);

        titleLabel = new TextLabel();
        addActor(titleLabel);

        subtitleLabel = new TextLabel();
        addActor(subtitleLabel);

        // Listeners are attached before `initialize`, so a card responds to touch even before its
        // size and artwork are set.
        initListeners();

        initialized = false;
    }

    /**
     * A selected card is tinted white and an unselected one gray; only the background and icon are
     * tinted, while the frame, button and labels keep their colors.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            background.setColor(Color.WHITE);
            icon.setColor(Color.WHITE);
        } else {
            background.setColor(Color.GRAY);
            icon.setColor(Color.GRAY);
        }
    }

    public int getCount() {
        return count;
    }

    public void initListeners() {
        actionButton.setClickListener(new ButtonClickListener(this));
        background.addListener(new UseButtonClickListener(this));
        background.addListener(new ScaleOnTouchListener(this));
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
    
    public void setCount(int count) {
        this.count = count;
    }

    public void setFrameVisible(boolean visible) {
        frame.setVisible(visible);
    }

    public void setSubtitleVisible(boolean visible) {
        subtitleLabel.setVisible(visible);
    }

    /**
     * Needs loaded assets; any call after the first returns at once, even if different assets are
     * passed.
     */
    public void initialize(CastleAssets assets) {
        if (initialized) {
            return;
        }

        initialized = true;

        // card size is shared by all cards
        cardWidth = 124;
        cardHeight = 104;

        setSize(cardWidth, cardHeight);
        // Origin at the center (62, 52), so scaling and rotation happen around the card's middle.
        setOrigin(cardWidth / 2, cardHeight / 2);

        background.setPatch(assets.itemCardBackground);
        background.setSize(cardWidth, cardHeight);
        actionButton.setEnabledRegion(assets.itemCardButton);
        titleLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        titleLabel.setFontScale(0.6f);
        // Title band runs from y 85 to 105 at the top of the 104-high card and is 118 wide (124 -
        // 6); the subtitle below sits at y 65 to 85.
        titleLabel.setBounds(0, 85, cardWidth - 6, 20);
        titleLabel.setAlignment(17);
        subtitleLabel.setStyle(new Label.LabelStyle(assets.font, Color.RED));
        subtitleLabel.setFontScale(0.6f);
        subtitleLabel.setBounds(0, 65, cardWidth - 6, 20);
        subtitleLabel.setAlignment(17);
        frame.setPatch(assets.itemCardFrame);
        frame.setSize(cardWidth, cardHeight);
        // Must follow `setEnabledRegion`, because it reads the button height. The button's top
        // edge sits 6 above the card top and 6 left of its left edge; with the background at (0,
        // 0) and a 30-high button, the button lands at (-6, 80).
        actionButton.setPosition(background.getX() - 6, background.getY() + background.getHeight() + 6 - actionButton.getHeight());
    }

    @Override
    public void reset() {

    }

    /**
     * For example, a value of 25 shows as "25X"; `setLength(0)` drops the previous text first.
     */
    public void setValue(long value) {
        text.setLength(0);
        text.append(value);
        text.append('X');
        titleLabel.setText(text);
    }

    /**
     * Centers the icon using the card size, so call it after `initialize`; before that the size is
     * 0 and the position goes negative. The +1 lifts the icon one unit, so a 60x50 icon on a
     * 124x104 card lands at (32, 28).
     */
    public void setIcon(TextureAtlas.AtlasRegion region) {
        icon.setRegion(region);
        icon.setPosition((getWidth() - icon.getWidth()) / 2, (getHeight() - icon.getHeight()) / 2 + 1);
    }
}
