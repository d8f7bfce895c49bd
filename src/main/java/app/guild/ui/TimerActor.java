/*
 * Actor that feeds each frame's delta to the list panel and refreshes its rows whenever accumulate
 * returns true.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

class TimerActor extends Actor {
    final ResourceListPanel owner;

    TimerActor(ResourceListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (owner.accumulate(delta)) {
            owner.refreshRows();
        }
    }
}
