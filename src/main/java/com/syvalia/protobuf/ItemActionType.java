/*
 * Enumerates the item action kinds sent as tag 1 of ItemActionRequest, each mapped to a fixed wire
 * number from 1 to 12.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ItemActionType implements WireEnum {
  useItem(1),

  destroyItem(2),

  buyItem(3),

  craft(4),

  instantCraft(5),

  finishCraft(6),

  cancelCraft(7),

  normalizeCraft(8),

  combine(9),

  inlay(10),

  digup(11),

  craftingSpeedUp(12);

  /**
   * Writes each constant as its getValue number and reads through fromValue, so a number with no
   * constant fails as an unknown enum constant.
   */
  public static final ProtoAdapter<ItemActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ItemActionType.class);

  private final int value;

  ItemActionType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ItemActionType fromValue(int value) {
    switch (value) {
      case 1: return useItem;
      case 2: return destroyItem;
      case 3: return buyItem;
      case 4: return craft;
      case 5: return instantCraft;
      case 6: return finishCraft;
      case 7: return cancelCraft;
      case 8: return normalizeCraft;
      case 9: return combine;
      case 10: return inlay;
      case 11: return digup;
      case 12: return craftingSpeedUp;
      // Numbers outside 1 to 12, such as 0 or 13, have no constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
