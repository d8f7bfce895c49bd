/*
 * Handles clicks on the march popup's right button. It reads the army of the panel's current march
 * and picks a watch-tower info type from the army's type and whether the army is heading home. It
 * then opens the march speed-up window with that type plus the army's begin time, total time and
 * data.
 */
package app.map.tile.popup;

import app.ui.window.WatchTowerPanel;
import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.WatchTowerInfo;
import com.syvalia.protobuf.WatchTowerInfo.WatchTowerInfoType;

class ArmyInfoClickListener extends ClickListener {
    final MarchInfoPanel panel;

    ArmyInfoClickListener(MarchInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (this.panel.marchData != null && this.panel.marchData.getArmy() != null) {
            ArmyData army = this.panel.marchData.getArmy();
            WatchTowerInfoType tower = null;
            // isReturnNow is a nullable Boolean, and a null value counts as not returning; the
            // null check comes before the unboxing read on the next line, so a missing flag never
            // throws.
            Boolean flag = army.isReturnNow;
            boolean returnNow = false;
            if (flag != null && army.isReturnNow) {
                returnNow = true;
            }
            switch (army.type) {
                case normal:
                    tower = returnNow ? WatchTowerInfoType.armyReturning : WatchTowerInfoType.armyMarching;
                    break;
                case hero:
                    tower = returnNow ? WatchTowerInfoType.heroReturning : WatchTowerInfoType.heroMarching;
                    break;
                case scout:
                    tower = returnNow ? WatchTowerInfoType.scoutingTargetReturn : WatchTowerInfoType.scoutingTarget;
                    break;
                case transport:
                    // A transport uses the same info type whether it is outbound or returning.
                    tower = WatchTowerInfoType.givingSupply2Target;
                    break;
                default:
                    break;
            }
            // The type stays null for any army type not listed in the switch, and then no window
            // opens.
            if (tower != null) {
                ((WatchTowerPanel) WindowManager.getWindow(WindowManager.WindowType.marchSpeedUpPerWindow)).show(new WatchTowerInfo.Builder().watchTowerInfoType(tower).beginTime(army.beginTime).totalTime(army.totalTime).armyData(army).build(), true);
            }
        }
    }
}
