/*
 * Keeps the action game state sent by the server. applyInfo replaces the wave list and the active
 * flag, but keeps the old trigger and dungeon id when the message leaves them out. isActive is
 * true whenever the newbie guide is unfinished, and otherwise only when the state is active and a
 * trigger is known.
 */
package app.city;

import com.syvalia.protobuf.ActionGameInfo;
import com.syvalia.protobuf.ActionGameTrigger;
import com.syvalia.protobuf.MonsterWaveInfo;

import java.util.ArrayList;

public class ActionGameState {
    private boolean actionGameActive;
    private ActionGameTrigger trigger;
    private int dungeonIdInside;
    private ArrayList<MonsterWaveInfo> monsterWaves = new ArrayList<MonsterWaveInfo>();

    public void applyInfo(ActionGameInfo actionGameInfo) {
        // A null hasActionGame counts as inactive.
        actionGameActive = actionGameInfo.hasActionGame != null && actionGameInfo.hasActionGame;
        monsterWaves.clear();
        monsterWaves.addAll(actionGameInfo.monsterWaveInfos);

        if(actionGameInfo.trigger != null){
            trigger = actionGameInfo.trigger;
        }

        if(actionGameInfo.dungeonIdInside != null){
            dungeonIdInside = actionGameInfo.dungeonIdInside;
        }
    }

    public ActionGameTrigger getTrigger() {
        return trigger;
    }

    public boolean isActive() {
        if(!GameSync.newbieGuideState.isNewbieGuideDone()){
            return true;
        }
        return actionGameActive && trigger != null;
    }

    public void deactivate() {
        // Only the flag is cleared, so the stored trigger and dungeon id stay for the next
        // applyInfo.
        actionGameActive = false;
    }

    public int getDungeonId() {
        return dungeonIdInside;
    }
}
