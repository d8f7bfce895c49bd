/*
 * Send button handler of the supply request dialog. It reads the slider amount, clamps it to the
 * dialog's maximum and converts it with discountedAmount. It then sends that amount of the
 * requested resource type to the requester through the military API, shows a green message with
 * the abbreviated amount, and asks the dialog to close.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;
import app.game.api.GameApis;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.guild.ui.MessageLog;
import app.support.TextFormatter;

class ResourceTransferClickListener extends ClickHandler {
    final SupplyRequestDialog resourcePanel;
    
    ResourceTransferClickListener(final SupplyRequestDialog resourcePanel) {
        super();
        this.resourcePanel = resourcePanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // A zero slider returns before the army-limit check, so an empty request shows no warning
        // at all.
        if ((long)this.resourcePanel.amountSlider.getValue() == 0L) {
            return;
        }
        if (!GameSync.militaryState.canSendMoreArmies()) {
            MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
            return;
        }
        final ResourceInfo.ResourceType type = this.resourcePanel.request.supplyInfo.type;
        long n3 = (long)this.resourcePanel.amountSlider.getValue();
        final long maxAmount = this.resourcePanel.maxAmount();
        // Clamps the amount into 0..maxAmount. For example, a slider at 1500 with a maxAmount of
        // 1200 sends the discounted value of 1200.
        if (n3 > maxAmount) {
            n3 = maxAmount;
        }
        if (n3 < 0L) {
            n3 = 0L;
        }
        final long discountedAmount = this.resourcePanel.discountedAmount(n3);
        // Nothing is sent or announced when discounting leaves zero or less.
        if (discountedAmount <= 0L) {
            return;
        }
        final long requestTime = this.resourcePanel.request.supplyInfo.requestTime;
        GameApis.militaryApi.giveSupply(requestTime, this.resourcePanel.request.x, this.resourcePanel.request.y, this.resourcePanel.request.name, new ResourceInfo.Builder().amount(discountedAmount).type(type).build());
        final com.badlogic.gdx.utils.StringBuilder formatAbbreviatedPrecise = TextFormatter.formatAbbreviatedPrecise(discountedAmount);
        MessageLog.showMessage(Messages.formatMessage(2745, this.resourcePanel.request.name, formatAbbreviatedPrecise), GameConfig.COLOR_GRASS_GREEN);
        this.resourcePanel.requestClose();
    }
}
