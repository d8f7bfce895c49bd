/*
 * Confirms the selected hero portrait as the player's avatar. A selectedIndex outside 0 to 7, such
 * as -1, is ignored in both branches.
 */
package app.ui.window;

import app.city.GameSync;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.patrol.TutorialStep;

class HeroSlotListener extends ClickHandler
{

    HeroSlotListener(HeroSelectWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // During active selection, picking the current avatar shows a red message instead of
        // sending a change; any other valid index sends the change and requests a close.
        if (owner.selectionActive)
        {
            if (owner.selectedIndex >= 0 && owner.selectedIndex < 8)
            {
                if (owner.selectedIndex != GameSync.heroState.getAvatar())
                {
                    GameApis.heroApi.changeAvatar(owner.selectedIndex);
                    owner.requestClose();
                }
                else
                {
                    MessageLog.showMessage(Messages.getMessage(2449), Color.RED);
                }
            }
        }
        else if (owner.selectedIndex >= 0 && owner.selectedIndex < 8)
        {
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.select_hero.ordinal());
            GameApis.heroApi.changeAvatar(owner.selectedIndex);
            owner.setClosingMode(true, false);
        }
    }

    final HeroSelectWindow owner;
}
