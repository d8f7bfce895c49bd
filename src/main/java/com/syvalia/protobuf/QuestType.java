/*
 * Defines the closed set of quest kinds as a Wire protobuf enum, with each constant carrying an
 * explicit wire number from 1 to 60. ADAPTER encodes a constant as the number that getValue
 * returns. fromValue maps a number back to its constant and yields null for any number outside
 * that range. The numbers live in a field set by the constructor rather than coming from
 * ordinal(). So the constant list, the switch in fromValue and any peer that reads these messages
 * must agree on every number.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum QuestType implements WireEnum {
  /**
   * Numbers run from 1 to 60 with no gaps and happen to equal ordinal()+1, but nothing here
   * depends on that. A new or moved constant needs its own number both here and as a case in
   * fromValue.
   */
  barrack_level(1),
  farm_level(2),
  mine_level(3),
  stronghold_level(4),
  academy_level(5),
  storehouse_level(6),
  wall_level(7),
  watchtower_level(8),
  hospital_level(9),
  forge_level(10),
  loggingcamp_level(11),
  quarry_level(12),
  villa_level(13),
  barrack_amount(14),
  farm_amount(15),
  mine_amount(16),
  stronghold_amount(17),
  academy_amount(18),
  watchtower_amount(19),
  hospital_amount(20),
  forge_amount(21),
  loggingcamp_amount(22),
  quarry_amount(23),
  villa_amount(24),
  unlock_range(25),
  unlock_infantry(26),
  unlock_air_force(27),
  unlock_siege(28),
  unlock_trap_anti_infantry(29),
  unlock_trap_anti_range(30),
  unlock_trap_anti_air(31),
  win_battles(32),
  building_levelup_time(33),
  building_build_time(34),
  hero_attack_time(35),
  army_attack_time(36),
  collect_food_outside(37),
  collect_iron_outside(38),
  collect_wood_outside(39),
  collect_stone_outside(40),
  collect_gold_outside(41),
  train_infantry(42),
  train_range(43),
  train_siege(44),
  train_air(45),
  train_trap(46),
  item_combine_time(47),
  research_time(48),
  item_make_time(49),
  finish_actiongame_time(50),
  help_time(51),
  found_material(52),
  found_gem(53),
  pay_time(54),
  use_speedup_time(55),
  use_diamond_to_train_time(56),
  use_diamond_to_building_time(57),
  use_boost_time(58),
  join_guild(59),
  become_vip(60);

  /**
   * Built from the enum class, this adapter encodes each constant as its getValue number. One
   * static instance serves every message field of this type.
   */
  public static final ProtoAdapter<QuestType> ADAPTER = ProtoAdapter.newEnumAdapter(QuestType.class);

  private final int value;

  private QuestType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static QuestType fromValue(int value) {
    // Maps each number by an explicit case, so the lookup stays correct even if the constant order
    // changes. For example, 33 returns building_levelup_time, while 0, negative numbers and 61 all
    // fall to default.
    switch (value) {
      case 1: return barrack_level;
      case 2: return farm_level;
      case 3: return mine_level;
      case 4: return stronghold_level;
      case 5: return academy_level;
      case 6: return storehouse_level;
      case 7: return wall_level;
      case 8: return watchtower_level;
      case 9: return hospital_level;
      case 10: return forge_level;
      case 11: return loggingcamp_level;
      case 12: return quarry_level;
      case 13: return villa_level;
      case 14: return barrack_amount;
      case 15: return farm_amount;
      case 16: return mine_amount;
      case 17: return stronghold_amount;
      case 18: return academy_amount;
      case 19: return watchtower_amount;
      case 20: return hospital_amount;
      case 21: return forge_amount;
      case 22: return loggingcamp_amount;
      case 23: return quarry_amount;
      case 24: return villa_amount;
      case 25: return unlock_range;
      case 26: return unlock_infantry;
      case 27: return unlock_air_force;
      case 28: return unlock_siege;
      case 29: return unlock_trap_anti_infantry;
      case 30: return unlock_trap_anti_range;
      case 31: return unlock_trap_anti_air;
      case 32: return win_battles;
      case 33: return building_levelup_time;
      case 34: return building_build_time;
      case 35: return hero_attack_time;
      case 36: return army_attack_time;
      case 37: return collect_food_outside;
      case 38: return collect_iron_outside;
      case 39: return collect_wood_outside;
      case 40: return collect_stone_outside;
      case 41: return collect_gold_outside;
      case 42: return train_infantry;
      case 43: return train_range;
      case 44: return train_siege;
      case 45: return train_air;
      case 46: return train_trap;
      case 47: return item_combine_time;
      case 48: return research_time;
      case 49: return item_make_time;
      case 50: return finish_actiongame_time;
      case 51: return help_time;
      case 52: return found_material;
      case 53: return found_gem;
      case 54: return pay_time;
      case 55: return use_speedup_time;
      case 56: return use_diamond_to_train_time;
      case 57: return use_diamond_to_building_time;
      case 58: return use_boost_time;
      case 59: return join_guild;
      case 60: return become_vip;
      // An unknown number returns null rather than throwing, so callers must null-check the
      // result.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // Returns the wire number fixed at construction, for example 60 for become_vip.
    return value;
  }
}
