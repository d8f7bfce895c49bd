/*
 * Lists the boost kinds carried in protobuf messages, each tied to a fixed integer wire value from
 * 1 to 98. The Wire enum adapter in ADAPTER writes a constant as its getValue number and maps a
 * number back through fromValue when reading. For that reason, the constructor argument and the
 * switch in fromValue must agree for every constant. A number with no case comes back as null
 * rather than as a constant, which the adapter treats as an unknown value.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BoostType
  implements WireEnum
{
  /**
   * Values run from 1 to 98 without gaps in declaration order, so each value currently equals
   * ordinal() + 1. Code should still read getValue, because the wire number is the declared one
   * and reordering constants would break that match.
   */
  hero_attack(1),
  hero_defense(2),
  hero_hp(3),
  hero_crit(4),
  hero_blk(5),
  hero_att_per(6),
  hero_def_per(7),
  hero_hp_per(8),
  iron_production(9),
  wood_production(10),
  stone_production(11),
  food_production(12),
  gold_production(13),
  gathering_all(14),
  train_speed_all(15),
  train_speed_infantry(16),
  train_speed_range(17),
  train_speed_fly(18),
  train_speed_siege(19),
  train_cost_all(20),
  train_cost_infantry(21),
  train_cost_range(22),
  train_cost_fly(23),
  train_cost_siege(24),
  build_speed(25),
  build_cost(26),
  research_speed(27),
  train_speed_trap(28),
  train_cost_trap(29),
  all_attack(30),
  all_hp(31),
  all_load(32),
  fly_attack(33),
  fly_hp(34),
  infantry_attack(35),
  infantry_hp(36),
  range_attack(37),
  range_hp(38),
  siege_attack(39),
  siege_hp(40),
  march_speed_per(41),
  hero_hp_restore(42),
  hero_march_speed_per(43),
  traps_hp_all(44),
  traps_attack_all(45),
  all_def(46),
  fly_def(47),
  infantry_def(48),
  range_def(49),
  siege_def(50),
  traps_def_all(51),
  army_damage_up_per(52),
  army_protection_up_per(53),
  enemy_damage_down_per(54),
  enemy_protection_down_per(55),
  hero_xp_per(56),
  all_attack_per(57),
  all_hp_per(58),
  all_def_per(59),
  fly_attack_per(60),
  fly_hp_per(61),
  fly_def_per(62),
  infantry_attack_per(63),
  infantry_hp_per(64),
  infantry_def_per(65),
  range_attack_per(66),
  range_hp_per(67),
  range_def_per(68),
  siege_attack_per(69),
  siege_hp_per(70),
  siege_def_per(71),
  traps_attack_all_per(72),
  traps_def_all_per(73),
  traps_hp_all_per(74),
  forge_craft_speed(75),
  food_save(76),
  handgun_atk(77),
  machinegun_atk(78),
  shotgun_atk(79),
  gatling_atk(80),
  handgun_crit(81),
  machinegun_aim(82),
  ammo_up(83),
  crit_atk(84),
  storehouse_up_per(85),
  storehouse_protect_per(86),
  hospital_up_per(87),
  heal_speed_per(88),
  /**
   * Values 89 to 98 reuse the names of earlier constants with a _down suffix; for example,
   * research_speed is 27 and research_speed_down is 89. They are separate wire numbers, not
   * derived from the originals.
   */
  research_speed_down(89),
  iron_production_down(90),
  wood_production_down(91),
  stone_production_down(92),
  food_production_down(93),
  gold_production_down(94),
  march_speed_per_down(95),
  train_speed_all_down(96),
  storehouse_protect_per_down(97),
  food_save_down(98);
  
  /**
   * The adapter is built reflectively from the class and looks up the static fromValue(int) and
   * getValue() below, so renaming or removing either one breaks encoding or decoding.
   */
  public static final ProtoAdapter<BoostType> ADAPTER = ProtoAdapter.newEnumAdapter(BoostType.class);
  /**
   * Wire number for the constant, fixed at declaration and distinct for each constant.
   */
  private final int value;
  
  private BoostType(int value)
  {
    this.value = value;
  }
  
  /**
   * Reverse of getValue, done as a switch over all 98 wire numbers. Case order does not affect the
   * result, since each number appears once. Zero, negatives and anything above 98 reach default;
   * for example, fromValue(88) gives heal_speed_per while fromValue(99) gives null. A new constant
   * needs a matching case here, or reading it from the wire fails.
   */
  public static BoostType fromValue(int value)
  {
    switch (value)
    {
    // Null signals an unmapped number instead of an exception, so callers must check before
    // dereferencing.
    default: 
      return null;
    case 88: 
      return heal_speed_per;
    case 87: 
      return hospital_up_per;
    case 86: 
      return storehouse_protect_per;
    case 85: 
      return storehouse_up_per;
    case 84: 
      return crit_atk;
    case 83: 
      return ammo_up;
    case 82: 
      return machinegun_aim;
    case 81: 
      return handgun_crit;
    case 80: 
      return gatling_atk;
    case 79: 
      return shotgun_atk;
    case 78: 
      return machinegun_atk;
    case 77: 
      return handgun_atk;
    case 76: 
      return food_save;
    case 75: 
      return forge_craft_speed;
    case 74: 
      return traps_hp_all_per;
    case 73: 
      return traps_def_all_per;
    case 72: 
      return traps_attack_all_per;
    case 71: 
      return siege_def_per;
    case 70: 
      return siege_hp_per;
    case 69: 
      return siege_attack_per;
    case 68: 
      return range_def_per;
    case 67: 
      return range_hp_per;
    case 66: 
      return range_attack_per;
    case 65: 
      return infantry_def_per;
    case 64: 
      return infantry_hp_per;
    case 63: 
      return infantry_attack_per;
    case 62: 
      return fly_def_per;
    case 61: 
      return fly_hp_per;
    case 60: 
      return fly_attack_per;
    case 59: 
      return all_def_per;
    case 58: 
      return all_hp_per;
    case 57: 
      return all_attack_per;
    case 56: 
      return hero_xp_per;
    case 55: 
      return enemy_protection_down_per;
    case 54: 
      return enemy_damage_down_per;
    case 53: 
      return army_protection_up_per;
    case 52: 
      return army_damage_up_per;
    case 51: 
      return traps_def_all;
    case 50: 
      return siege_def;
    case 49: 
      return range_def;
    case 48: 
      return infantry_def;
    case 47: 
      return fly_def;
    case 46: 
      return all_def;
    case 45: 
      return traps_attack_all;
    case 44: 
      return traps_hp_all;
    case 43: 
      return hero_march_speed_per;
    case 42: 
      return hero_hp_restore;
    case 41: 
      return march_speed_per;
    case 40: 
      return siege_hp;
    case 39: 
      return siege_attack;
    case 38: 
      return range_hp;
    case 37: 
      return range_attack;
    case 36: 
      return infantry_hp;
    case 35: 
      return infantry_attack;
    case 34: 
      return fly_hp;
    case 33: 
      return fly_attack;
    case 32: 
      return all_load;
    case 31: 
      return all_hp;
    case 30: 
      return all_attack;
    case 29: 
      return train_cost_trap;
    case 28: 
      return train_speed_trap;
    case 27: 
      return research_speed;
    case 26: 
      return build_cost;
    case 25: 
      return build_speed;
    case 24: 
      return train_cost_siege;
    case 23: 
      return train_cost_fly;
    case 22: 
      return train_cost_range;
    case 21: 
      return train_cost_infantry;
    case 20: 
      return train_cost_all;
    case 19: 
      return train_speed_siege;
    case 18: 
      return train_speed_fly;
    case 17: 
      return train_speed_range;
    case 16: 
      return train_speed_infantry;
    case 15: 
      return train_speed_all;
    case 14: 
      return gathering_all;
    case 13: 
      return gold_production;
    case 12: 
      return food_production;
    case 11: 
      return stone_production;
    case 10: 
      return wood_production;
    case 9: 
      return iron_production;
    case 8: 
      return hero_hp_per;
    case 7: 
      return hero_def_per;
    case 6: 
      return hero_att_per;
    case 5: 
      return hero_blk;
    case 4: 
      return hero_crit;
    case 3: 
      return hero_hp;
    case 2: 
      return hero_defense;
    case 1: 
      return hero_attack;
    // Cases 89 to 98 sit after case 1 in this switch; their placement has no effect on lookup.
    case 97: 
      return storehouse_protect_per_down;
    case 96: 
      return train_speed_all_down;
    case 95: 
      return march_speed_per_down;
    case 94: 
      return gold_production_down;
    case 93: 
      return food_production_down;
    case 92: 
      return stone_production_down;
    case 91: 
      return wood_production_down;
    case 90: 
      return iron_production_down;
    case 89: 
      return research_speed_down;
    case 98: 
      return food_save_down;
    }
  }
  
  /**
   * Returns the declared wire number, not the ordinal; ADAPTER encodes each constant as this
   * value.
   */
  public int getValue()
  {
    return this.value;
  }
}
