/*
 * Numbers the hero actions 1 through 8 as enum constants that Wire reads and writes by integer
 * value through ADAPTER. getValue and fromValue convert between a constant and its number.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HeroInfoAcitionType implements WireEnum {
  refill_hitpoint(1),

  add_exp(2),

  equipment_on(3),

  equipment_off(4),

  talent_point_use(5),

  change_avatar(6),

  add_arrow(7),

  refill_stamina(8);

  public static final ProtoAdapter<HeroInfoAcitionType> ADAPTER = ProtoAdapter.newEnumAdapter(HeroInfoAcitionType.class);

  private final int value;

  HeroInfoAcitionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 1 to 8, including 0 and negatives, return null, so callers must check the
   * result before using it.
   */
  public static HeroInfoAcitionType fromValue(int value) {
    switch (value) {
      case 1: {
        return refill_hitpoint;
      }
      case 2: {
        return add_exp;
      }
      case 3: {
        return equipment_on;
      }
      case 4: {
        return equipment_off;
      }
      case 5: {
        return talent_point_use;
      }
      case 6: {
        return change_avatar;
      }
      case 7: {
        return add_arrow;
      }
      case 8: {
        return refill_stamina;
      }
      default: {
        return null;
      }
    }
  }
}
