/*
 * Lists the four request actions, each tied to a fixed wire number that getValue returns; ADAPTER
 * encodes and decodes the enum through those numbers.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ActionGameOutsideRequestType implements WireEnum {
  fetch_data(1),

  kill_monster(2),

  lose_battle(3),

  use_fireball(4);

  public static final ProtoAdapter<ActionGameOutsideRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(ActionGameOutsideRequestType.class);

  private final int value;

  ActionGameOutsideRequestType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ActionGameOutsideRequestType fromValue(int value) {
    // Inverse of getValue over the four constants: 3 gives lose_battle, while 0 or 5 gives null.
    switch(value) {
      case 1: return fetch_data;
      case 2: return kill_monster;
      case 3: return lose_battle;
      case 4: return use_fireball;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
