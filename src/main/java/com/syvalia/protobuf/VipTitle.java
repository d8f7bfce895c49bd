/*
 * Eight VIP ranks, each bound to protobuf wire numbers 1 through 8, with a Wire adapter built from
 * the enum class.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VipTitle implements WireEnum {
    knight(1),
    baron(2),
    viscount(3),
    earl(4),
    marquis(5),
    duke(6),
    prince(7),
    king(8);

    /**
     * The adapter maps wire numbers through fromValue, and a null result makes decoding throw
     * EnumConstantNotFoundException, which VipEvent's decoder catches.
     */
    public static final ProtoAdapter<VipTitle> ADAPTER = ProtoAdapter.newEnumAdapter(VipTitle.class);
    private final int value;

    private VipTitle(int value) {
        this.value = value;
    }

    /**
     * A number outside 1..8, including 0 or a negative, returns null instead of throwing.
     */
    public static VipTitle fromValue(int value) {
        switch(value) {
            case 1:
                return knight;
            case 2:
                return baron;
            case 3:
                return viscount;
            case 4:
                return earl;
            case 5:
                return marquis;
            case 6:
                return duke;
            case 7:
                return prince;
            case 8:
                return king;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
