/*
 * Opens the marching panel for the clicked army view. The base ClickListener handling runs first,
 * and the panel opens only while that view holds an army.
 */
package app.map.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ArmyClickListener extends ClickListener
{
    //实意：军队动画
    final ArmyView.ArmyAnimation panel;
    //实意：军队
    final ArmyView screen;

    ArmyClickListener(ArmyView.ArmyAnimation armyview_armyanimation, ArmyView armyview2)
    {
        super();
        panel = armyview_armyanimation;
        screen = armyview2;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1)
    {
        super.clicked(inputevent, f, f1);
        // army is null when the view has nothing to march, so a click then does nothing beyond the
        // base handling.
        if(screen.army != null)
        {
            screen.player.getTileActionPanel().showMarchingPanel(screen);
        }
    }
}
