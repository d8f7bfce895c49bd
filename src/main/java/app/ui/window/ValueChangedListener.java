package app.ui.window;

import app.game.api.GameOutsideApi;

/**
 * Records the guild API result as flags on owner.dialog.
 */
class ValueChangedListener implements GameOutsideApi.GameOutsideListener
{
    final ClickConfirmListener owner;

    ValueChangedListener(ClickConfirmListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFailure()
    {
        owner.dialog.failed = true;
    }

    @Override
    public void onSuccess(int guildId)
    {
        // The id is stored before succeeded is set, so a reader that sees succeeded also finds the
        // id.
        owner.dialog.guildId = guildId;
        owner.dialog.succeeded = true;
    }
}
