/*
 * Runs when the confirmation from AttackListener2 is accepted, scouting CastlePanel's current
 * coordinates through the military API.
 */
package app.map.tile.popup;

import app.game.api.GameApis;

class TileMoveTask implements Runnable {
    final AttackListener2 listener;

    TileMoveTask(AttackListener2 listener2) {
        listener = listener2;
    }

    @Override
    public void run() {
        GameApis.militaryApi.scout(listener.panel.mapX, listener.panel.mapY, listener.panel.mapZ);
    }
}
