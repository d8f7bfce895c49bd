/*
 * A pooled, tappable item cell of 72x97 pixels that stacks a frame, a centered icon, a badge, a
 * count backing patch and an "xN" count label. setIcons places the frame and icon, setupFrame
 * styles the badge and count, and setup stores the item, level and amount. A tap is forwarded to
 * the ItemClickListener by EntryClickListener only while both a listener and data are set. reset
 * drops both, so a slot reused from the pool stays inert until it is set up again.
 */
package app.guild.ui;

import app.config.table.GemInfo;
import app.config.table.ItemInfoBase;
import app.config.table.TaskData;
import app.support.TextFormatter;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

/**
 * A pooled item cell. Displays a frame, an icon, a quantity and an
 * optional badge. A {@link ItemClickListener} may be attached to
 * respond to taps.
 */
public class ItemSlot extends ScalableGroup implements Pool.Poolable {
    /**
     * Children are added in the constructor in the order frame, icon, badge, background, count
     * label, so each one is drawn over the ones before it.
     */
    private PulsingImage frame;
    private PulsingImage icon;
    private PulsingImage badge;

    private FadePatchActor background;
    private TextLabel countLabel;

    /**
     * Set by the first setupFrame call; the backing patch and count label are styled only once.
     */
    private boolean initialized;
    private int level;
    private long amount;

    /**
     * Package-visible so EntryClickListener can check it; null means the slot ignores taps.
     */
    ItemInfoBase data;
    ItemClickListener listener;

    public ItemSlot() {
        this.setSize(72, 97);
        this.addListener(new EntryClickListener(this));
        this.frame = new PulsingImage();
        this.addActor(this.frame);
        this.icon = new PulsingImage();
        this.addActor(this.icon);
        this.badge = new PulsingImage();
        this.addActor(this.badge);
        this.background = new FadePatchActor();
        this.addActor(this.background);
        this.countLabel = new TextLabel();
        this.addActor(this.countLabel);
    }

    /**
     * The badge region and position are applied on every call. When pulse is true the badge sits
     * at (42, 28) without recentering its origin; otherwise it is recentered and placed at (0,
     * 25), the frame's position.
     */
    public void setupFrame(TextureAtlas.AtlasRegion frame, boolean pulse,
                           NinePatch background, BitmapFont countFont) {
        this.badge.setRegion(frame);
        if (pulse) {
            this.badge.setScale(1);
            this.badge.setPosition(42, 28);
        } else {
            this.badge.centerOrigin();
            this.badge.setScale(1);
            this.badge.setPosition(0, 25);
        }
        // Later calls return here, so a different background patch or font passed after the first
        // call has no effect.
        if (this.initialized) {
            return;
        }
        this.initialized = true;

        this.background.setPatch(background);
        this.background.setColor(Color.WHITE);
        this.background.setBounds(10, 2, 52, 20);
        this.countLabel.setStyle(new Label.LabelStyle(countFont, Color.WHITE));
        this.countLabel.setFontScale(0.5f);
        this.countLabel.setAlignment(Align.center);
        this.countLabel.setBounds(10, 4, 52, 20);
    }

    public long getAmount() {
        return this.amount;
    }

    public TaskData getBuilding() {
        // The cast throws ClassCastException when data holds a different ItemInfoBase subtype;
        // getTrainingData behaves the same with GemInfo.
        return (TaskData) this.data;
    }

    public PulsingImage getIcon() {
        return this.icon;
    }

    public ItemInfoBase getData() {
        return this.data;
    }

    public GemInfo getTrainingData() {
        return (GemInfo) this.data;
    }

    // start Pool.Poolable implementation
    @Override
    public void reset() {
        // Level and amount are left as they are, and setup overwrites them on the next use.
        this.data = null;
        this.listener = null;
    }
    // end Pool.Poolable implementation

    public int getLevel() {
        return this.level;
    }

    public void setBadgeVisible(boolean isVisible) {
        if (isVisible) {
            this.badge.setVisible(true);
        } else {
            this.badge.setVisible(false);
        }
    }

    public void setIcons(TextureAtlas.AtlasRegion frameImage,
                         TextureAtlas.AtlasRegion iconImage) {
        this.frame.setRegion(frameImage);
        this.frame.centerOrigin();
        this.frame.setScale(1);
        this.frame.setPosition(0, 25);

        this.icon.setRegion(iconImage);
        this.icon.centerOrigin();
        this.icon.setScale(1);
        // Centers the icon inside the frame. For example, a 72x72 frame at (0, 25) with a 50x50
        // icon gives the icon position (11, 36).
        float x =
                this.frame.getX() + ((this.frame.getWidth() -
                        this.icon.getWidth()) / 2.0F);
        float y =
                this.frame.getY() + ((this.frame.getHeight() -
                        this.icon.getHeight()) / 2.0F);
        this.icon.setPosition(x, y);
    }

    public void setup(ItemInfoBase data, int level,
                      long amount) {
        this.data = data;
        this.level = level;
        this.setAmount(amount);
    }

    /**
     * Also rewrites the label, so an amount of 12 shows as "x12".
     */
    public void setAmount(long amount) {
        this.amount = amount;
        this.countLabel.setText(((TextFormatter.clearedBuilder()).
                append('x')).append(amount));
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(ItemSlot slot);
    }
}
