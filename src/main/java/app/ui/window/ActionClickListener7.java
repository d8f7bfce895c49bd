/*
 * Runs the build action panel method that matches the panel's current actionType when its button
 * is clicked. The two craft cases share startCraft and differ only by its boolean argument. Any
 * other action type does nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener7 extends ClickListener {
    final BuildActionPanel panel;

    ActionClickListener7(BuildActionPanel r2) {
        this.panel = r2;
    }

    public void clicked(InputEvent event, float x, float y) {
        switch (this.panel.actionType) {
            case construct_building:
                this.panel.construct();
                return;
            case upgrade_building:
                this.panel.upgrade();
                return;
            case deconstruct_building:
                this.panel.deconstruct();
                return;
            case train_soldier:
                this.panel.trainSoldier();
                return;
            case train_trap:
                this.panel.trainTrap();
                return;
            case research_skill:
                this.panel.research();
                return;
            case craft:
                // Both craft variants call the same method; false here and true for craft_fps_gun
                // is the only difference between them.
                this.panel.startCraft(false);
                return;
            case craft_fps_gun:
                this.panel.startCraft(true);
                return;
            case buy_vip:
                this.panel.buyVip();
                return;
            default:
                return;
        }
    }
}
