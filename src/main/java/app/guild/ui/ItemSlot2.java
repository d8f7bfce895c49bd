/*
 * A fixed 72x72 pooled slot that stacks an icon, an overlay image and a text label. setItem fills
 * it from item data, and setRegions fills it from given atlas regions. The label text is set only
 * for Misc items. initLabel must run once before the label can draw with its font, and reset
 * returns the slot to scale 1 with no running actions.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.PulsingImage;
import game.data.ItemEffect;
import game.data.ItemHelper;
import game.data.ItemRegistry;
import app.config.table.ItemInfoBase;
import app.config.table.RelicInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.ItemInfo;

public class ItemSlot2 extends ScalableGroup implements Pool.Poolable {
    private PulsingImage icon;
    private PulsingImage overlay;
    private TextLabel label;
    /**
     * Set after the first initLabel so the label style is created only once per slot.
     */
    private boolean styled = false;

    public ItemSlot2() {
        // Touch is disabled so the slot itself never takes input. The centred origin (36, 36)
        // makes scale actions grow the slot around its middle.
        this.setTouchable(Touchable.disabled);
        this.icon = new PulsingImage();
        this.addActor(this.icon);
        this.overlay = new PulsingImage();
        this.addActor(this.overlay);
        this.label = new TextLabel();
        this.addActor(this.label);
        this.setSize(72.0F, 72.0F);
        this.setOrigin(36.0F, 36.0F);
    }

    /**
     * Both images are drawn at the slot's corner, and the label follows the item's type.
     */
    public void setItem(ItemInfoBase item, CastleAssets assets) {
        this.icon.setRegion(ItemRegistry.getItemIconFor(assets, item));
        this.icon.setPosition(0.0F, 0.0F);
        this.overlay.setRegion(ItemRegistry.getItemIcon(item, assets));
        this.overlay.setPosition(this.icon.getX(), this.icon.getY());
        this.updateLabel(item);
    }

    /**
     * Pool reset: clears any pulsing or scaling actions and restores scale 1 so the reused slot
     * starts at normal size.
     */
    @Override
    public void reset() {
        this.setScale(1.0F);
        this.clearActions();
    }

    /**
     * The second region is drawn as the base image at the corner, and the first is centred over
     * it. For example, a 72-wide base with a 40-wide top gives an x offset of 16. The label is
     * cleared.
     */
    public void setRegions(TextureAtlas.AtlasRegion iconRegion, TextureAtlas.AtlasRegion overlayRegion) {
        this.icon.setRegion(overlayRegion);
        this.icon.setPosition(0.0F, 0.0F);
        this.overlay.setRegion(iconRegion);
        this.overlay.setPosition(this.icon.getX() + (this.icon.getWidth() - this.overlay.getWidth()) / 2.0F, this.icon.getY() + (this.icon.getHeight() - this.overlay.getHeight()) / 2.0F);
        this.label.setText("");
    }

    /**
     * Only Misc items, which must be RelicInfo instances for the cast, get text. A title of "0" is
     * treated as no text. Every branch below gives the label the same bounds: 6 units above the
     * icon's bottom, 72 wide and 20 high.
     */
    private void updateLabel(ItemInfoBase item) {
        String intro;
        if(item.getItemType() == ItemInfo.ItemType.Misc) {
            RelicInfo relic = (RelicInfo)item;
            intro = relic.getTitle();
            if(intro.equals("0")) {
                this.label.setText("");
            } else {
                this.label.setText(intro);
            }

            float y = this.icon.getY();
            ItemEffect effect = relic.getEffect();
            if(ItemHelper.isResourceType(effect)) {
                this.label.setBounds(0.0F, y + 6.0F, 72.0F, 20.0F);
            } else if(effect == ItemEffect.speed_up) {
                this.label.setBounds(0.0F, y + 6.0F, 72.0F, 20.0F);
            } else if(effect != ItemEffect.army_speed_up && effect != ItemEffect.tb_march_speed_up) {
                if(effect == ItemEffect.hero_exp_add) {
                    this.label.setBounds(0.0F, y + 6.0F, 72.0F, 20.0F);
                } else if(relic.getExpireTime() > 0L) {
                    this.label.setBounds(0.0F, y + 6.0F, 72.0F, 20.0F);
                } else {
                    this.label.setBounds(0.0F, y + 6.0F, 72.0F, 20.0F);
                }
            } else {
                this.label.setBounds(0.0F, y + 6.0F, 72.0F, 20.0F);
            }
        } else {
            this.label.setText("");
        }

    }

    /**
     * Creates the white slot-font style, scale and centring on the first call only; later calls
     * with other assets change nothing.
     */
    public void initLabel(CastleAssets assets) {
        if(!this.styled) {
            this.styled = true;
            this.label.setStyle(new Label.LabelStyle(assets.slotFont, Color.WHITE));
            this.label.setFontScale(0.6F);
            this.label.setAlignment(1);
        }
    }
}
