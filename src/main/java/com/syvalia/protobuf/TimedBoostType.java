/*
 * Lists the timed boost kinds as an enum whose constants each carry a fixed wire number from 1 to
 * 37, and converts between constants and those numbers for protobuf encoding.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TimedBoostType implements WireEnum {
  
  tb_march_speed_up(1),
  
  tb_gathering_speed_up(2),
  
  tb_army_damage_up_per(3),
  
  tb_army_protection_up_per(4),
  
  tb_enemy_damage_down_per(5),
  
  tb_enemy_protection_down_per(6),
  
  tb_scout_protection(7),
  
  tb_scout_double_fake(8),
  
  tb_attack_protection(9),
  
  tb_hero_exp_per(10),
  
  tb_iron_production(11),

  tb_wood_production(12),

  tb_stone_production(13),

  tb_food_production(14),

  tb_gold_production(15),

  tb_all_production(16),

  tb_build_speed(17),

  tb_research_speed(18),

  tb_throne_buff(19),

  tb_food_save(20),

  
  tb_fortress_commander(21),  
  
  tb_fortress_quartermaster(22),  
    
  tb_fortress_scientist(23),  
    
  tb_fortress_pioneer(24),  
    
  tb_fortress_constructer(25),  
    
  tb_fortress_instructor(26),  


  tb_fortress_treaurer(27),  
    
  tb_fortress_sheriff(28),  
    
  tb_fortress_guardian(29),  
    
  tb_fortress_bungler(30),  
    
  tb_fortress_maid(31),  
    
  tb_fortress_coward(32),  
    
  tb_fortress_clown(33),  
    
  tb_fortress_lazybones(34),  
    
  tb_fortress_criminal(35),  
    
  tb_fortress_thief(36),  
    
  tb_fortress_begger(37);  

  /**
   * Built from the enum class by Wire; it writes getValue as a varint and looks constants up by
   * number on decode, throwing EnumConstantNotFoundException when none matches, which the message
   * decoder catches.
   */
  public static final ProtoAdapter<TimedBoostType> ADAPTER = ProtoAdapter.newEnumAdapter(TimedBoostType.class);

  /**
   * Number sent on the wire; it is fixed per constant, so reordering the constants does not change
   * encoding, but changing a number does.
   */
  private final int value;

  TimedBoostType(int value) {
    this.value = value;
  }

  
  /**
   * Returns the number given at construction, for example 5 for tb_enemy_damage_down_per.
   */
  @Override public int getValue() {
    return value;
  }

  
  /**
   * Reverse of getValue, kept in step by hand with the constructor numbers, so a new constant
   * needs a matching case here; any number outside 1 to 37, such as 0 or 38, returns null rather
   * than throwing.
   */
  public static TimedBoostType fromValue(int value) {
    switch (value) {
      case 1: return tb_march_speed_up;
      case 2: return tb_gathering_speed_up;
      case 3: return tb_army_damage_up_per;
      case 4: return tb_army_protection_up_per;
      case 5: return tb_enemy_damage_down_per;
      case 6: return tb_enemy_protection_down_per;
      case 7: return tb_scout_protection;
      case 8: return tb_scout_double_fake;
      case 9: return tb_attack_protection;
      case 10: return tb_hero_exp_per;
      case 11: return tb_iron_production;
        case 12: return tb_wood_production;
        case 13: return tb_stone_production;
        case 14: return tb_food_production;
        case 15: return tb_gold_production;
      case 16: return tb_all_production;
        case 17: return tb_build_speed;
        case 18: return tb_research_speed;
        case 19: return tb_throne_buff;
        case 20: return tb_food_save;
        case 21: return tb_fortress_commander;
        case 22: return tb_fortress_quartermaster;
        case 23: return tb_fortress_scientist;
        case 24: return tb_fortress_pioneer;
        case 25: return tb_fortress_constructer;
        case 26: return tb_fortress_instructor;
        case 27: return tb_fortress_treaurer;
        case 28: return tb_fortress_sheriff;
        case 29: return tb_fortress_guardian;
        case 30: return tb_fortress_bungler;
        case 31: return tb_fortress_maid;
        case 32: return tb_fortress_coward;
        case 33: return tb_fortress_clown;
        case 34: return tb_fortress_lazybones;
        case 35: return tb_fortress_criminal;
        case 36: return tb_fortress_thief;
        case 37: return tb_fortress_begger;
      default: return null;
    }
  }
}
