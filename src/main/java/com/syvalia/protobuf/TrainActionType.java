/*
 * Lists the training action kinds sent in a request's field 1, each tied to a fixed protobuf
 * number. ADAPTER converts between those numbers and the constants, and fromValue maps a number
 * back to its constant.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrainActionType implements WireEnum {
  /**
   * 训练
   */
  train(1),

  /**
   * 立即训练
   */
  instantTrain(2),

  /**
   * 立即完成训练
   */
  finishTrain(3),

  /**
   * 停止当前训练
   */
  cancelTrain(4),

  /**
   * 解雇兵种
   */
  dismissTroop(5),

  finishLastAndTrainNew(6),

  normalizeTrain(7),

  /**
   * 训练加速
   */
  trainingSpeedUp(8);

  public static final ProtoAdapter<TrainActionType> ADAPTER = ProtoAdapter.newEnumAdapter(TrainActionType.class);

  /**
   * The number written on the wire for this constant, which getValue returns; fromValue must list
   * the same numbers so that each constant can be decoded.
   */
  private final int value;

  TrainActionType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrainActionType fromValue(int value) {
    switch (value) {
      case 1: return train;
      case 2: return instantTrain;
      case 3: return finishTrain;
      case 4: return cancelTrain;
      case 5: return dismissTroop;
      case 6: return finishLastAndTrainNew;
      case 7: return normalizeTrain;
      case 8: return trainingSpeedUp;
      // Any number outside 1 to 8, including 0, gives null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
