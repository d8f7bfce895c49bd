package app.guild.ui;

import app.ui.window.ChoiceDialog;
import com.syvalia.protobuf.ResourceInfo;

/**
 * Only onNo is overridden. Choosing No applies the stored reward for the index, then goes back
 * from the owner window.
 */
class ResourceClaimTask extends ChoiceDialog.NoOpCallback
{
    final ResourceRewardView owner;
    final ResourceInfo.ResourceType type;
    final long amount;
    final int index;

    ResourceClaimTask(final ResourceRewardView owner, final ResourceInfo.ResourceType type, final long n, final int n2) {
        this.owner = owner;
        this.type = type;
        this.amount = n;
        this.index = n2;
    }

    @Override
    public void onNo() {
        this.owner.applyReward(this.type, this.amount, this.index);
        this.owner.owner.onBackPressed();
    }
}
