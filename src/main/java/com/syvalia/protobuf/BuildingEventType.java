/*
 * Names the four states a building event can be in, numbered 1 to 4 on the wire, with fromValue as
 * the reverse lookup.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BuildingEventType implements WireEnum {
  normal(1),
  constructing(2),
  upgrading(3),
  deconstructing(4);

  public static final ProtoAdapter<BuildingEventType> ADAPTER = ProtoAdapter.newEnumAdapter(BuildingEventType.class);

  private final int value;

  BuildingEventType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 1 to 4 instead of throwing.
   */
  public static BuildingEventType fromValue(int value) {
    switch (value) {
      case 1: return normal;
      case 2: return constructing;
      case 3: return upgrading;
      case 4: return deconstructing;
      default: return null;
    }
  }
}
