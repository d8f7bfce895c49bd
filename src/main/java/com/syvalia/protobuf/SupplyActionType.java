/*
 * Lists three supply action kinds with wire numbers 1 to 3, which SupplyActionRequest reads and
 * writes as field 1.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 支援操作类型
 */
public enum SupplyActionType implements WireEnum {
  /**
   * 请求出支援了
   */
  requestSupply(1),

  /**
   * 取消支援兵灾，取消支援或取消SOS时使用
   */
  cancelSupply(2),

  /**
   * 单纯给来运送
   */
  giveSupply(3);

  public static final ProtoAdapter<SupplyActionType> ADAPTER = ProtoAdapter.newEnumAdapter(SupplyActionType.class);

  private final int value;

  SupplyActionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number outside 1 to 3, such as 0, returns null.
   */
  public static SupplyActionType fromValue(int value) {
    switch (value) {
      case 1: return requestSupply;
      case 2: return cancelSupply;
      case 3: return giveSupply;
      default: return null;
    }
  }
}
