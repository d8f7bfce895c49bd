/*
 * Receives the guild gift search result for the gift panel: success stores and shows the list,
 * failure reveals the refresh button, and both hide the spinner.
 */
package app.guild.ui;

import app.game.api.GuildApi;

import com.syvalia.protobuf.GuildGift;

import java.util.List;

class GuildGiftCallback implements GuildApi.GuildGiftCallback
{
    final GuildGiftPanel owner;
    
    GuildGiftCallback(final GuildGiftPanel guildGiftPanel) {
        owner = guildGiftPanel;
    }
    
    @Override
    public void onGiftsLoaded(final List<GuildGift> guildGiftList) {
        // Results that arrive after the panel was hidden are dropped.
        if (owner.loaded)
        {
            owner.spinner.hide();
            owner.gifts = guildGiftList;
            owner.showGifts();
        }
    }
    
    @Override
    public void onError(final String s) {
        if (owner.loaded)
        {
            owner.spinner.hide();
            owner.refreshButton.setVisible(true);
        }
    }
}
