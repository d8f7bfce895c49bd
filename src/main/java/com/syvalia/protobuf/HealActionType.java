/*
 * Lists the heal action kinds with their protobuf numbers 1 to 7. ADAPTER encodes a constant by
 * getValue() and decodes a number back through fromValue().
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HealActionType implements WireEnum {
  heal(1),

  instantHeal(2),

  finishHeal(3),

  cancelHeal(4),

  dismissWounded(5),

  normalizeHeal(6),

  healingSpeedUp(7);

  public static final ProtoAdapter<HealActionType> ADAPTER = ProtoAdapter.newEnumAdapter(HealActionType.class);

  private final int value;

  HealActionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static HealActionType fromValue(int value) {
    switch (value) {
      case 1: return heal;
      case 2: return instantHeal;
      case 3: return finishHeal;
      case 4: return cancelHeal;
      case 5: return dismissWounded;
      case 6: return normalizeHeal;
      case 7: return healingSpeedUp;
      // Numbers outside 1 to 7 yield null, which the enum adapter reports as an unknown constant.
      default: return null;
    }
  }
}
