/*
 * Refreshes the city overlay's five resource bars from the shared resource state. For each of
 * food, wood, stone, iron and gold it writes the abbreviated amount to a label and the fill ratio
 * to a frame. Gold goes to the fifth label and frame.
 */
package app.city.hud;

import app.city.GameSync;
import app.city.ResourceManager;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;

import com.syvalia.protobuf.ResourceInfo;

import java.util.Map;

class ResourceBarUpdater extends ScalableGroup {
    final CityOverlay cityOverlay;

    ResourceBarUpdater(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    /**
     * Runs every frame once refreshTick is set. Each of the five types must be in the map, because
     * each result is read directly.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // While refreshTick is false nothing is written, and the bars keep their last values.
        if (!cityOverlay.refreshTick) {
            return;
        }
        Map<ResourceInfo.ResourceType, ResourceManager.ResourceAmount> resources = GameSync.resourceState.getAllResourceAmounts();
        ResourceManager.ResourceAmount foodResource = resources.get(ResourceInfo.ResourceType.Food);
        cityOverlay.foodLabel.setText(TextFormatter.formatAbbreviatedPrecise(foodResource.amount));
        // Multiplying by 1.0f makes the division floating-point even for whole-number fields, so
        // 750 of 1000 gives 0.75 instead of 0.
        cityOverlay.foodFrame.setProgress(foodResource.amount * 1.0f / foodResource.capacity);
        ResourceManager.ResourceAmount woodResource = resources.get(ResourceInfo.ResourceType.Wood);
        cityOverlay.woodLabel.setText(TextFormatter.formatAbbreviatedPrecise(woodResource.amount));
        cityOverlay.woodFrame.setProgress(woodResource.amount * 1.0f / woodResource.capacity);
        ResourceManager.ResourceAmount stoneResource = resources.get(ResourceInfo.ResourceType.Stone);
        cityOverlay.stoneLabel.setText(TextFormatter.formatAbbreviatedPrecise(stoneResource.amount));
        cityOverlay.stoneFrame.setProgress(stoneResource.amount * 1.0f / stoneResource.capacity);
        ResourceManager.ResourceAmount ironResource = resources.get(ResourceInfo.ResourceType.Iron);
        cityOverlay.ironLabel.setText(TextFormatter.formatAbbreviatedPrecise(ironResource.amount));
        cityOverlay.ironFrame.setProgress(ironResource.amount * 1.0f / ironResource.capacity);
        ResourceManager.ResourceAmount goldResource = resources.get(ResourceInfo.ResourceType.Gold);
        cityOverlay.fifthLabel.setText(TextFormatter.formatAbbreviatedPrecise(goldResource.amount));
        cityOverlay.fifthFrame.setProgress(goldResource.amount * 1.0f / goldResource.capacity);
    }
}
