/*
 * Click handler for a tower row: it passes the row's info to the owner's selectTower, and ignores
 * the click while either the owner or the info is null.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener3 extends ClickListener
{
    final WatchTowerRow row;

    ActionClickListener3(WatchTowerRow row)
    {
        this.row = row;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (row.owner != null && row.info != null)
        {
            row.owner.selectTower(row.info);
        }
    }
}
