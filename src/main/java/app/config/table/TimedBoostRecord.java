/*
 * Holds one timed-boost row: a slot, a boost type, a duration, two id lists and a list of integer
 * pairs for requirements. TimedBoostRecordParser sets every field once. The getters return the
 * stored IntArray and list objects themselves, so edits by a caller change the record.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;
import com.syvalia.protobuf.TimedBoostType;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class TimedBoostRecord {

    private int slot;
    private TimedBoostType boostType;
    private IntArray bonusIds;
    private int duration;
    private IntArray costIds;
    /**
     * Integer pairs from ConfigParseUtils.parsePairList; what each side of a pair means is decided
     * by the code that reads them.
     */
    private ArrayList<SimpleEntry<Integer, Integer>> requirements;

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    public IntArray getBonusIds() {
        return bonusIds;
    }

    public IntArray getCostIds() {
        return costIds;
    }

    public TimedBoostType getBoostType() {
        return boostType;
    }

    public int getDuration() {
        return duration;
    }

    public void setBoostType(TimedBoostType boostType) {
        this.boostType = boostType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBonusIds(IntArray bonusIds) {
        this.bonusIds = bonusIds;
    }

    public void setCostIds(IntArray costIds) {
        this.costIds = costIds;
    }

    public ArrayList<SimpleEntry<Integer, Integer>> getRequirements() {
        return requirements;
    }

    public void setRequirements(ArrayList<SimpleEntry<Integer, Integer>> requirements) {
        this.requirements = requirements;
    }
}
