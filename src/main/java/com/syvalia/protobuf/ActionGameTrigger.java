/*
 * Maps five named trigger kinds to protobuf enum numbers 1 to 5, with a Wire adapter that encodes
 * each constant as its number and a lookup from number back to constant.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ActionGameTrigger implements WireEnum {
    normal_login(1),

    hero_operation(2),

    collection_over(3),

    scout_operation(4),

    army_operation(5);

    public static final ProtoAdapter<ActionGameTrigger> ADAPTER = ProtoAdapter.newEnumAdapter(ActionGameTrigger.class);

    private final int value;

    ActionGameTrigger(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ActionGameTrigger fromValue(int value) {
        switch (value) {
            case 1: return normal_login;
            case 2: return hero_operation;
            case 3: return collection_over;
            case 4: return scout_operation;
            case 5: return army_operation;
            // Any number outside 1 to 5, such as 0, gives null rather than an exception.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
