/*
 * Click handler that turns the effect of its ResourceRewardView's resource into a resource type.
 * If the view's confirmCollect returns false, it applies the reward and then triggers the owner's
 * back handling.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

class ResourceClickListener extends ClickHandler {
    final ResourceRewardView panel;

    ResourceClickListener(ResourceRewardView panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ResourceInfo.ResourceType type;
        // Only the five resource effects map to a type, with ore mapping to Iron. Any other effect
        // returns before anything changes, so the badge animation keeps running.
        switch(this.panel.resource.getEffect()) {
            case food:
                type = ResourceInfo.ResourceType.Food;
                break;
            case wood:
                type = ResourceInfo.ResourceType.Wood;
                break;
            case stone:
                type = ResourceInfo.ResourceType.Stone;
                break;
            case ore:
                type = ResourceInfo.ResourceType.Iron;
                break;
            case gold:
                type = ResourceInfo.ResourceType.Gold;
                break;
            default:
                return;
        }

        // The button's own click sound is muted before the storage check. When storage is full, no
        // reward is applied and the owner stays open.
        this.panel.freeBadge.disableAnimation();
        if(!this.panel.confirmCollect(type)) {
            // The reward uses the resource's duration and code. onBackPressed runs only after the
            // reward has been applied, never on the path where nothing is collected.
            this.panel.applyReward(type, this.panel.resource.getDuration(), this.panel.resource.getCode());
            this.panel.owner.onBackPressed();
        }

    }
}
