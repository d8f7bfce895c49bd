/*
 * On click, asks the leaderboard screen to select its alliance tab, and shows friend scores only
 * when selectTab returns true.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

class ConfirmListener3 extends ClickHandler {
    final LeaderboardScreen owner;

    ConfirmListener3(final LeaderboardScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (this.owner.selectTab(this.owner.allianceTab)) {
            this.owner.showFriendScores();
        }
    }
}
