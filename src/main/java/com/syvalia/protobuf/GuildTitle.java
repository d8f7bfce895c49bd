/*
 * Defines the wire enum of guild titles, with each constant bound to its protobuf number 1 to 4.
 * ADAPTER encodes a constant as that number.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GuildTitle implements WireEnum {
    leader(1),
    coleader(2),
    elder(3),
    newbie(4);
    
    public static final ProtoAdapter<GuildTitle> ADAPTER = ProtoAdapter.newEnumAdapter(GuildTitle.class);
    private final int value;

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Numbers without a constant, for example 0 or 5, map to null.
     */
    public static GuildTitle fromValue(int i) {
        switch (i) {
            case 1:
                return leader;
            case 2:
                return coleader;
            case 3:
                return elder;
            case 4:
                return newbie;
            default:
                return null;
        }
    }

    GuildTitle(int i) {
        this.value = i;
    }
}
