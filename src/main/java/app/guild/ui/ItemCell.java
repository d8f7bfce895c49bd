/*
 * A pooled 72 by 92 actor shows an item icon above a centred caption. The constructor adds both
 * children, init styles and places them once, and bind fills the icon and caption for one item.
 * reset only restores scale and clears actions, so the cell can go back to a pool.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.config.table.ItemInfoBase;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.StringBuilder;
import game.data.ItemRegistry;

/**
 * Item layout.
 */
public class ItemCell extends ScalableGroup implements Pool.Poolable {

    /** Icon. */
    private ItemSlot2 icon;

    /** Item name and amount. */
    private TextLabel countLabel;

    /**
     * The first init sets this flag and reset never clears it, so a reused cell keeps its layout
     * and style.
     */
    private boolean initialized;

    public ItemCell() {
        icon = new ItemSlot2();
        addActor(icon);

        countLabel = new TextLabel();
        addActor(countLabel);

        setSize(72, 92);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Caption example: with name true and n = 5 it reads the item name followed by " x5", and with
     * name false it reads just "x5".
     */
    public void bind(final ItemInfoBase item, final long n, final CastleAssets assets, final boolean name) {
        icon.setItem(item, assets);

        final StringBuilder sb;
        if (name) {
            sb = TextFormatter.clearedBuilder()
                    .append(ItemRegistry.getItemName(item)).append(" x").append(n);
        } else {
            sb = TextFormatter.clearedBuilder()
                    .append("x").append(n);
        }
        countLabel.setText(sb);
    }

    @Override
    public void reset() {
        setScale(1);
        clearActions();
    }

    public void init(final CastleAssets res) {
        if (initialized) {
            return;
        }
        initialized = true;

        // [ICON].
        {
            icon.initLabel(res);

            // Centres the icon horizontally, and the 20 px offset leaves the strip below it free
            // for the caption, which init bounds to y 0 to 20 across the full width.
            float x = (getWidth() - icon.getWidth()) / 2;
            final float y = 20;
            icon.setPosition(x, y);
        }

        // Draws item name and amount.
        {
            countLabel.setStyle(new LabelStyle(res.qa, GameConfig.COLOR_CREAM));
            countLabel.setFontScale(0.6f);
            countLabel.setAlignment(Align.center);
            countLabel.setBounds(0, 0, getWidth(), 20);
        }
    }
}
