/*
 * Lists the three enforcement action kinds with their protobuf numbers 1 to 3, and provides the
 * codec used to read and write them.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EnforcementActionType implements WireEnum {
  request(1),

  cancelRequest(2),

  enforce(3);

  public static final ProtoAdapter<EnforcementActionType> ADAPTER = ProtoAdapter.newEnumAdapter(EnforcementActionType.class);

  private final int value;

  EnforcementActionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 1, 2 or 3.
   */
  public static EnforcementActionType fromValue(int value) {
    switch (value) {
      case 1: return request;
      case 2: return cancelRequest;
      case 3: return enforce;
      default: return null;
    }
  }
}
