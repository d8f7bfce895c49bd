/*
 * Handles a click on a BuildingPanel's research button. It looks up the next building id, then
 * either starts research at once or sends the player to the confirm window.
 */
package app.ui.window;

import app.building.events.ResearchTimer;
import app.city.GameSync;
import app.city.hud.WindowManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.data.BuildingTable;

/**
 * 연구 창에서 연구 버튼 클릭을 처리한다.
 */
class TroopSlotClickListener extends ClickListener {
    final BuildingPanel panel;

    TroopSlotClickListener(BuildingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent evt, float x, float y) {
        int nextBuildingId = panel.getNextBuildingId();
        // An id of -1 means there is nothing to research, so the click does nothing.
        if (nextBuildingId == -1) {
            return;
        }

        boolean isParentCompleted = BuildingTable.hasPrerequisites(nextBuildingId);
        boolean isResearching = GameSync.researchState.isResearchActive();
        boolean canResearch = BuildingTable.hasResources(nextBuildingId);

        // When all three checks pass, research starts only if no panel task is pending. The
        // label's sound is disabled either way.
        if (isParentCompleted && !isResearching && canResearch) {
            if (panel.pendingTask == null) {
                ResearchTimer.getInstance().startResearch(nextBuildingId);
                panel.pendingTask = panel.onCollectTask;
                panel.setClosingMode(true, false);
            }
            panel.durationLabel.disableSound();
        } else if (isParentCompleted && (isResearching || !canResearch)) {
            ResearchTimer.getInstance().setPendingResearchId(nextBuildingId);
            BuildActionPanel confirmWindow = (BuildActionPanel) WindowManager.getWindow(
                    WindowManager.WindowType.confirmWindow);
            if (confirmWindow != null) {
                confirmWindow.openResearch(true);
            }
        }
    }
}
