/*
 * Shows a resource amount in a collapsible box, with a scaled icon on the left and an abbreviated
 * amount label to its right.
 */
package app.guild.ui;

import app.support.TextFormatter;
import app.ui.button.PulsingImage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Align;

public class ResourceAmountView extends CollapsibleBox {

    private PulsingImage amountIcon = new PulsingImage();

    public ResourceAmountView() {
        addActor(amountIcon);
    }

    public void setIcon(TextureAtlas.AtlasRegion icon) {
        this.amountIcon.setRegion(icon);
        // Centres the icon vertically using its unscaled height, e.g. box height 40 and icon
        // height 32 give y = (40 - 32) / 2 = 4.
        this.amountIcon.setPosition(10.0F, (expandedBounds.height - amountIcon.getHeight()) / 2.0F);
        this.amountIcon.setScale(0.6f);
        this.amountIcon.centerOrigin();
    }

    @Override
    public void expand() {
        super.expand();
        this.label.setBounds(50.0F, 4.0F, expandedBounds.width - 50.0F, expandedBounds.height);
    }

    @Override
    public void collapse() {
        super.collapse();
        // Uses the expanded bounds even when collapsed, so the label keeps the same 50-unit inset
        // and size in both states.
        this.label.setBounds(50.0F, 4.0F, expandedBounds.width - 50.0F, expandedBounds.height);
    }

    public void setAmountText(long amount) {
        this.label.setText(TextFormatter.formatAbbreviatedPrecise(amount));
        this.label.setFontScale(0.6f);
        this.label.setAlignment(Align.left);
        this.label.setBounds(50.0F, 4.0F, expandedBounds.width - 50.0F, expandedBounds.height);
    }
}
