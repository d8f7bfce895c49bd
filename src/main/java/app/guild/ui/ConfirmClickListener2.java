package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

class ConfirmClickListener2 extends ClickListener {

    final MemberDetailRow owner;

    ConfirmClickListener2(MemberDetailRow owner) {
        this.owner = owner;
    }

    /**
     * Buys only when the diamonds cover info.getRank(). log, when set, is refreshed or, without
     * enough diamonds, hidden for the shop.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= owner.info.getRank()) {
            GameApis.itemApi.buyItem(owner.info.getCode());
            if (owner.log != null) {
                owner.log.refreshData();
            }
        } else {
            if (owner.log != null) {
                owner.log.requestHide();
            }
        }
    }
}
