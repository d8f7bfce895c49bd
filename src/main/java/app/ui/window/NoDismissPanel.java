/*
 * A label button on the region map screen whose pressIn override is empty.
 */
package app.ui.window;

import app.ui.button.LabelButton;

class NoDismissPanel extends LabelButton
{
    final RegionMapScreen owner;

    NoDismissPanel(RegionMapScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void pressIn()
    {
    }
}
