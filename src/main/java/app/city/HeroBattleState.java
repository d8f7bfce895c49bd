/*
 * getHeroBattleBeginTime is static and reads the shared watch tower state in GameSync. It returns
 * the beginTime of the first heroBattling entry among the player's towers, or -1 when there is
 * none.
 */
package app.city;

import com.syvalia.protobuf.MonsterWaveInfo;
import com.syvalia.protobuf.WatchTowerInfo;

import java.util.ArrayList;
import java.util.List;

public class HeroBattleState {

    private ArrayList<MonsterWaveInfo> monsterWaves = new ArrayList<MonsterWaveInfo>();
    private List<Integer> waveIds = new ArrayList<Integer>();

    public static long getHeroBattleBeginTime() {
        for(WatchTowerInfo w : GameSync.watchTowerState.getMyTowerInfos()){
            if(w.watchTowerInfoType == WatchTowerInfo.WatchTowerInfoType.heroBattling){
                return w.beginTime;
            }
        }

        return -1;
    }

}
