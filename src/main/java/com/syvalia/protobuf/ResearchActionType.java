/*
 * Lists the eight research actions, each mapped to a fixed protobuf enum number from 1 to 8, with
 * an adapter that writes each constant as that number.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResearchActionType implements WireEnum {

    start(1),

    finish(2),

    cancel(3),

    finishOldStartNew(4),

    instantFinish(5),

    normalize(6),

    askResearchHelp(7),

    researchingSpeedUp(8);

    /**
     * The adapter encodes each constant as the number returned by getValue.
     */
    public static final ProtoAdapter<ResearchActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ResearchActionType.class);

    private final int value;

    ResearchActionType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number outside 1 to 8 yields null rather than
     * an exception, so callers must handle null.
     */
    public static ResearchActionType fromValue(int value) {
        switch (value) {
            case 1: return start;
            case 2: return finish;
            case 3: return cancel;
            case 4: return finishOldStartNew;
            case 5: return instantFinish;
            case 6: return normalize;
            case 7: return askResearchHelp;
            case 8: return researchingSpeedUp;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
