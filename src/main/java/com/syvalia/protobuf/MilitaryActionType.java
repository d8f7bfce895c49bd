/*
 * Protobuf enum of the action kinds, each constant tied to the wire number returned by getValue().
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MilitaryActionType implements WireEnum {
  /**
   * 出征行军
   */
  moveTo(1),

  /**
   * 撤退
   */
  returnHome(2),

  /**
   * 侦察目标
   */
  scoutTarget(3),

  /**
   * 英雄出征
   */
  moveHeroTo(4),

  /**
   * Boost部队
   */
  boost(5);

  /**
   * Wire's enum adapter encodes constants through getValue().
   */
  public static final ProtoAdapter<MilitaryActionType> ADAPTER = ProtoAdapter.newEnumAdapter(MilitaryActionType.class);

  private final int value;

  MilitaryActionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant, returning null for any number other than 1 to 5.
   */
  public static MilitaryActionType fromValue(int value) {
    switch (value) {
      case 1: return moveTo;
      case 2: return returnHome;
      case 3: return scoutTarget;
      case 4: return moveHeroTo;
      case 5: return boost;
      default: return null;
    }
  }
}
