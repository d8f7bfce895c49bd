/*
 * Input listener whose touchDown returns true for every touch, so the event counts as handled and
 * the stage's own touchDown reports it as consumed.
 */
package app.city.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ConsumeTouchBListener extends InputListener
{
    final SceneStage owner;

    ConsumeTouchBListener(SceneStage owner_)
    {
        owner = owner_;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        return true;
    }
}
