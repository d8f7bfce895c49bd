package app.guild.ui;

import app.ui.window.ChoiceDialog;

import com.syvalia.protobuf.ResourceInfo;

class ResourceTask extends ChoiceDialog.NoOpCallback {
  final ItemPopup owner;
  final ResourceInfo.ResourceType type;
  final long amount;
  final int index;

  ResourceTask(ItemPopup window, ResourceInfo.ResourceType type, long count, int index) {
    this.owner = window;
    this.type = type;
    this.amount = count;
    this.index = index;
  }

  @Override
  public void onNo() {
    // Grants the resource when Yes (onNo) is taken. When fromIndex is set, the row amount is
    // reread for the item code in index; otherwise the list is rebuilt.
    this.owner.grantResource(type, amount, this.index);
    if (this.owner.fromIndex) {
      this.owner.callback.refreshOwnedAmounts();
      this.owner.setAmount(this.owner.callback.getOwnedAmount(this.index));
    } else {
      this.owner.callback.refreshList();
    }
  }
}
