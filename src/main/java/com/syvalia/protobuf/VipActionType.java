/*
 * Names the three VIP actions a request can ask for, each bound to the number that represents it
 * on the wire, and converts in both directions.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VipActionType implements WireEnum {
  /**
   * Vip 购买
   */
  buyVip(1),

  /**
   * 执行 Vip 训练
   */
  doVipTrain(2),

  /**
   * 领取 Vip 礼包
   */
  getVipGift(3);

  public static final ProtoAdapter<VipActionType> ADAPTER = ProtoAdapter.newEnumAdapter(VipActionType.class);

  private final int value;

  private VipActionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 1 to 3 return null rather than throwing.
   */
  public static VipActionType fromValue(int value) {
    switch (value) {
      case 1: return buyVip;
      case 2: return doVipTrain;
      case 3: return getVipGift;
      default: return null;
    }
  }
}
