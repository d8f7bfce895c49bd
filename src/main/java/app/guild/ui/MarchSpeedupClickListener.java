/*
 * When the owning row has a march log, a click sends a boost for the log's army using the row
 * item's code. It then stops the free badge's animation, plays the speed-up sound, and refreshes
 * and closes the log. Without a log the click does nothing.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MarchSpeedupClickListener extends ClickListener
{
    final MemberDetailRow owner;

    MarchSpeedupClickListener(final MemberDetailRow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float n, final float n2) {
        if (this.owner.log != null) {
            GameApis.militaryApi.boostArmy(this.owner.log.getArmyData(), this.owner.info.getCode());
            this.owner.freeBadge.disableAnimation();
            SoundPlayer.play("audio/march_speedup.ogg");
            this.owner.log.refreshData();
            this.owner.log.close();
        }
    }
}
