/*
 * Holds the gun list from FpsInfo and reads boost totals from the shared GameSync.boostState.
 */
package app.city;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.FpsInfo;

import java.util.List;

public class GunBoost {
    private List<Integer> guns;

    public void setInfo( FpsInfo info) {
        guns = info.guns;
    }

    public List<Integer> getGuns() {
        return guns;
    }

    public long getBoostValue(BoostType boostType) {
        return GameSync.boostState.getTotalBoost(boostType);
    }
}
