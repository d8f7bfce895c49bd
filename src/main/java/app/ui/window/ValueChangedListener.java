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
        owner.dialog.closeRequested = true;
    }

    @Override
    public void onSuccess(int guildId)
    {
        // The id is stored before yesRequested is set, so a reader that sees yesRequested also finds the
        // id.
        owner.dialog.requestId = guildId;
        owner.dialog.yesRequested = true;
    }
}
