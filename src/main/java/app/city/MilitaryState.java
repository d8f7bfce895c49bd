/*
 * Tracks a city's troops and traps. loadMilitaryInfo rebuilds per-type maps and running totals
 * from a MilitaryInfo snapshot, and the setters, addTroops and the finish methods then change that
 * state in place. Training and healing events are kept next to an active flag; once an event's end
 * time (beginTimeStamp plus totalTime) has passed GameSync.getSyncedTime, the count getters
 * already treat its troops as back in the castle, until completeTraining or finishArmyHealing
 * moves them into the maps. Expired outgoing enforcement is counted the same way. The combat, load
 * and march methods scale a base value by flat and percentage boosts read from
 * GameSync.boostState.
 */
package app.city;

import app.building.StrongHold;
import app.config.table.VipTitleRecord;
import game.data.PlayerLevelTable;
import game.data.VipTitleCache;
import game.army.units.BattleUtils;
import game.army.units.UnitCategory;

import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.HealingEvent;
import com.syvalia.protobuf.MilitaryInfo;
import com.syvalia.protobuf.TrainingEvent;
import com.syvalia.protobuf.TroopData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MilitaryState {
  /**
   * Running sum of the troopsInCastle values, kept in step by loadMilitaryInfo and addTroops so
   * the totals never need a walk over the map; the other totals follow their own maps the same
   * way.
   */
  private long castleTroopTotal;
  private long woundedTroopTotal;
  private long armyTroopTotal;
  private long trapActiveTotal;
  private long trapWoundedTotal;
  /**
   * The four active flags are set from whether each event exists on load and are cleared by
   * stopTraining and the finish methods, while the event object itself stays in its field, so
   * every count getter checks the flag rather than the event.
   */
  private boolean armyTrainingActive;
  private boolean trapTrainingActive;
  private boolean armyHealingActive;
  private boolean trapHealingActive;
  private TrainingEvent armyTrainingEvent;
  private TrainingEvent trapTrainingEvent;
  private HealingEvent armyHealingEvent;
  private HealingEvent trapHealingEvent;
  private MilitaryInfo militaryInfo;
  private long lastEnforcementRequestTime;

  private HashMap<Integer, Long> troopsInCastle = new HashMap();
  private HashMap<Integer, Long> troopsWounded = new HashMap();
  private List<TroopData> enforcementFromOthers = new ArrayList();
  private List<TroopData> enforcementToOthers = new ArrayList();
  private HashMap<Integer, Long> trapsActive = new HashMap();
  private HashMap<Integer, Long> trapsWounded = new HashMap();
  /**
   * Per troop type, the sum over all kept armies in armyDatas; scouts and transports are not
   * included.
   */
  private HashMap<Integer, Long> armyTroopsByType = new HashMap();
  private ArrayList<ArmyData> armies = new ArrayList();
  private ArrayList<ArmyData> scoutArmies = new ArrayList();
  private ArrayList<ArmyData> transportArmies = new ArrayList();

  // Troops sent as enforcement whose stay has expired count as back in the castle.
  private long getExpiredEnforcementOfType(int troopType) {
    long syncedTime = GameSync.getSyncedTime();
    long total = 0L;
    for (TroopData enforcement : enforcementToOthers) {
      Long expireTime = enforcement.enforcementExpireTime;
      // Entries with no expiry time never count. Example: type 4 sent twice, 30 expired and 20 not
      // yet, gives 30.
      if ((expireTime != null) && (expireTime.longValue() < syncedTime)) {
        if (enforcement.troopType.intValue() == troopType) {
          total += enforcement.amount.longValue();
        }
      }
    }
    return total;
  }

  private long getPendingTroops(int troopType) {
    // Only finished training and finished healing are added here; healing still in progress stays
    // counted as wounded through getWoundedOfType instead.
    return getArmyTrainingOfType(troopType) + getArmyHealingOfType(troopType, true);
  }

  private long getArmyTrainingOfType(int troopType) {
    if (!this.armyTrainingActive) {
      return 0L;
    }
    int eventType = this.armyTrainingEvent.troopType.intValue();
    if (troopType != eventType) {
      return 0L;
    }
    // Returns the whole event amount only once training has ended, so partial progress never shows
    // in the castle counts.
    return getArmyTrainingDone();
  }

  private long getPendingTrapTroops(int troopType) {
    return getTrapHealingOfType(troopType, true) + getTrapTrainingOfType(troopType);
  }

  private long getExpiredEnforcementTotal() {
    long syncedTime = GameSync.getSyncedTime();
    long total = 0L;
    for (TroopData enforcement : enforcementToOthers) {
      Long expireTime = enforcement.enforcementExpireTime;
      if ((expireTime != null) && (expireTime.longValue() < syncedTime)) {
        total += enforcement.amount.longValue();
      }
    }
    return total;
  }

  private long getArmyTrainingDone() {
    if (!this.armyTrainingActive) {
      return 0L;
    }
    // End time is the begin stamp plus the duration, compared against the synced clock below in
    // the same units.
    long endTime = this.armyTrainingEvent.beginTimeStamp.longValue() + this.armyTrainingEvent.totalTime.intValue();
    long syncedTime = GameSync.getSyncedTime();
    // At exactly the end time the training already counts as done, because only a strictly earlier
    // time returns zero.
    if (syncedTime < endTime) {
      return 0L;
    }
    return this.armyTrainingEvent.amount.longValue();
  }

  private long getTrapPendingTotal() {
    // Trap counterpart of the castle extras: finished trap healing plus finished trap training,
    // with no enforcement term.
    return getTrapHealingCount(true) + getTrapTrainingDone();
  }

  private long getTrapTrainingDone() {
    if (!this.trapTrainingActive) {
      return 0L;
    }
    long endTime = this.trapTrainingEvent.beginTimeStamp.longValue() + this.trapTrainingEvent.totalTime.intValue();
    long syncedTime = GameSync.getSyncedTime();
    if (syncedTime < endTime) {
      return 0L;
    }
    return this.trapTrainingEvent.amount.longValue();
  }

  public void loadMilitaryInfo(MilitaryInfo militaryInfo) {
    // The totals are zeroed first because the loops below only add to them.
    this.castleTroopTotal = 0L;
    this.woundedTroopTotal = 0L;
    this.armyTroopTotal = 0L;
    this.trapActiveTotal = 0L;
    this.trapWoundedTotal = 0L;

    this.militaryInfo = militaryInfo;
    this.troopsInCastle.clear();
    for (TroopData troopData : militaryInfo.troopsInCastle) {
      this.troopsInCastle.put(troopData.troopType, troopData.amount);
      this.castleTroopTotal += troopData.amount.longValue();
    }
    this.troopsWounded.clear();
    for (TroopData troopData : militaryInfo.troopsWounded) {
      this.troopsWounded.put(troopData.troopType, troopData.amount);
      this.woundedTroopTotal += troopData.amount.longValue();
    }
    this.armyTroopsByType.clear();
    this.armies.clear();
    for (ArmyData armyData : militaryInfo.armyDatas) {
      // Armies, scouts and transports with a negative armyId are all skipped; only entries from
      // armyDatas feed armyTroopsByType and armyTroopTotal.
      if (armyData.armyId.intValue() < 0) {
        continue;
      }
      this.armies.add(armyData);
      for (TroopData troopData : armyData.troopDatas) {
        int troopType = troopData.troopType.intValue();
        // Amounts of one type are summed across armies. Example: two armies carrying 40 and 60 of
        // type 3 give 100 for type 3.
        if (this.armyTroopsByType.containsKey(Integer.valueOf(troopType)))
          this.armyTroopsByType.put(Integer.valueOf(troopType), Long.valueOf(troopData.amount.longValue() + ((Long)this.armyTroopsByType.get(Integer.valueOf(troopType))).longValue()));
        else {
          this.armyTroopsByType.put(Integer.valueOf(troopType), troopData.amount);
        }
        this.armyTroopTotal += troopData.amount.longValue();
      }
    }
    this.trapsActive.clear();
    for (TroopData troopData : militaryInfo.trapsActive) {
      this.trapsActive.put(troopData.troopType, troopData.amount);
      this.trapActiveTotal += troopData.amount.longValue();
    }
    this.trapsWounded.clear();
    for (TroopData troopData : militaryInfo.trapsWounded) {
      this.trapsWounded.put(troopData.troopType, troopData.amount);
      this.trapWoundedTotal += troopData.amount.longValue();
    }
    this.scoutArmies.clear();
    for (ArmyData armyData : militaryInfo.scoutDatas) {
      if (armyData.armyId.intValue() < 0) {
        continue;
      }
      this.scoutArmies.add(armyData);
    }
    this.transportArmies.clear();
    for (ArmyData armyData : militaryInfo.transportationArmyDatas) {
      if (armyData.armyId.intValue() < 0) {
        continue;
      }
      this.transportArmies.add(armyData);
    }
    // Each flag simply mirrors whether the snapshot holds that event.
    this.armyTrainingActive = (militaryInfo.armyTrainingEvent != null);
    this.armyTrainingEvent = militaryInfo.armyTrainingEvent;
    this.trapTrainingActive = (militaryInfo.trapTrainingEvent != null);
    this.trapTrainingEvent = militaryInfo.trapTrainingEvent;
    this.armyHealingActive = (militaryInfo.armyHealingEvent != null);
    this.armyHealingEvent = militaryInfo.armyHealingEvent;
    this.trapHealingActive = (militaryInfo.trapHealingEvent != null);
    this.trapHealingEvent = militaryInfo.trapHealingEvent;
    // When the snapshot has no request time, the value from the previous load is kept.
    if (militaryInfo.lastEnforecementRequestTime != null) {
      this.lastEnforcementRequestTime = militaryInfo.lastEnforecementRequestTime.longValue();
    }
    // The lists are assigned by reference, so this object and the MilitaryInfo share them.
    this.enforcementFromOthers = militaryInfo.enforcementFromOthers;
    this.enforcementToOthers = militaryInfo.enforcementToOthers;
  }

  /**
   * Replaces any current trap training event and marks it active without looking at the old one.
   */
  public void setTrapTrainingEvent(TrainingEvent trainingEvent) {
    this.trapTrainingActive = true;
    this.trapTrainingEvent = trainingEvent;
  }

  public long getWoundedTroops(int troopType) {
    if (this.troopsWounded.containsKey(Integer.valueOf(troopType))) {
      return ((Long)this.troopsWounded.get(Integer.valueOf(troopType))).longValue();
    }
    return 0L;
  }

  public long getWoundedOfType(int troopType) {
    // The wounded map plus troops still healing of that type. setArmyHealingEvent takes healing
    // troops out of the map when healing starts, so this sum stays the same until the end time
    // passes.
    return getWoundedTroops(troopType) + getArmyHealingOfType(troopType, false);
  }

  public long getArmyTotal(int troopType) {
    return getCastleTroopCount(troopType) + getArmyTroopCount(troopType);
  }

  public long getTrapCountOfType(int troopType) {
    long count = 0L;
    if (this.trapsActive.containsKey(Integer.valueOf(troopType))) {
      count += ((Long)this.trapsActive.get(Integer.valueOf(troopType))).longValue();
    }
    count += getPendingTrapTroops(troopType);
    return count;
  }

  public long getCastleTotal() {
    // Example: 500 in the castle map, 100 from finished training, 50 from finished healing and 30
    // from expired enforcement give 680. These extras cover troops whose event is over but not yet
    // moved into the map.
    return this.castleTroopTotal + getArmyTrainingDone() + getHealingCount(true) + getExpiredEnforcementTotal();
  }

  public long getArmyTroopTotal()
  {
    return this.armyTroopTotal;
  }

  public long getWoundedTotal() {
    // Adds healing still in progress, which was taken out of woundedTroopTotal when the healing
    // event was set.
    return this.woundedTroopTotal + getHealingCount(false);
  }

  public long getTotalTroops() {
    // Castle plus marching armies; wounded troops and traps are not part of this total.
    return getCastleTotal() + getArmyTroopTotal();
  }

  public long getFoodUpkeep() {
    // Sums each troop count times the getCategory value of its unit from BattleUtils, over castle
    // troops, troops in armies and all outgoing enforcement whether expired or not; finished
    // events not yet moved into the maps are left out.
    long total = 0L;

    for (Integer troopType : this.troopsInCastle.keySet()) {
      long count = ((Long)this.troopsInCastle.get(troopType)).longValue();
      total += count * BattleUtils.getUnit(troopType.intValue()).getCategory();
    }
    for (Integer troopType : this.armyTroopsByType.keySet()) {
      long count = ((Long)this.armyTroopsByType.get(troopType)).longValue();
      total += count * BattleUtils.getUnit(troopType.intValue()).getCategory();
    }

    for (TroopData td : this.enforcementToOthers) {
      total += td.amount.longValue() * BattleUtils.getUnit(td.troopType.intValue()).getCategory();
    }

    // The net saving is food_save minus food_save_down, taken as a percentage. Example: total
    // 1000, food_save 20, food_save_down 5 gives 1000 * 85 / 100 = 850.
    total *= 100L - (GameSync.boostState.getTotalBoost(BoostType.food_save) - GameSync.boostState.getTotalBoost(BoostType.food_save_down));
    total /= 100L;
    // A net saving above 100 would make the product negative, so the result is clamped at zero.
    if (total < 0L) {
      total = 0L;
    }
    return total;
  }

  public long getTrapTotal() {
    return this.trapActiveTotal + getTrapPendingTotal();
  }

  public TrainingEvent getTrapTrainingEvent()
  {
    return this.trapTrainingEvent;
  }

  public boolean isArmyHealing() {
    return this.armyHealingActive;
  }

  public boolean isArmyTraining() {
    return this.armyTrainingActive;
  }

  public int getArmyCount()
  {
    // Scouts and transports count toward the army count as well as regular armies.
    return this.armies.size() + this.scoutArmies.size() + this.transportArmies.size();
  }

  public boolean canSendMoreArmies()
  {
    // Example: a limit of 5 with 2 armies, 1 scout and 1 transport gives 4 < 5, so true.
    if (this.armies.size() + this.scoutArmies.size() + this.transportArmies.size() < getMaxArmyCount()) {
      return true;
    }
    return false;
  }

  public boolean isTrapTraining() {
    return this.trapTrainingActive;
  }

  public void finishArmyHealingIfDone() {
    if (!this.armyHealingActive) {
      return;
    }
    // Uses <=, so healing that ends exactly now is finished.
    if (this.armyHealingEvent.beginTimeStamp.longValue() + this.armyHealingEvent.totalTime.intValue() <= GameSync.getSyncedTime())
      finishArmyHealing();
  }

  public List<TroopData> getEnforcementFromOthers()
  {
    return this.enforcementFromOthers;
  }

  public void completeTraining(boolean isFort) {
    // The flag is cleared before the troops are added, so getArmyTrainingDone or
    // getTrapTrainingDone stops returning the amount at the same moment it enters the maps and
    // nothing is counted twice. The event stays in its field for the amount read below.
    stopTraining(isFort);
    if (!isFort)
      addTroops(this.armyTrainingEvent.troopType.intValue(), this.armyTrainingEvent.amount.longValue(), isFort);
    else
      addTroops(this.trapTrainingEvent.troopType.intValue(), this.trapTrainingEvent.amount.longValue(), isFort);
  }

  public HealingEvent getArmyHealingEvent()
  {
    return this.armyHealingEvent;
  }

  public TrainingEvent getArmyTrainingEvent() {
    return this.armyTrainingEvent;
  }

  public long getMarchSpeed() {
    // Example: a level speed of 10 and a hero_march_speed_per boost of 20 give 10 * 120 / 100 =
    // 12.
    return PlayerLevelTable.getLevel(GameSync.heroState.getLevel()).getSpeed() * (GameSync.boostState.getTotalBoost(BoostType.hero_march_speed_per) + 100L) / 100L;
  }

  public int getMaxArmyCount()
  {
    // Uses the highest StrongHold level the player has.
    int lv = GameSync.buildingState.getMaxLevel(BuildingType.StrongHold);
    VipTitleRecord vipTitleRecord = VipTitleCache.getItem(GameSync.vipState.getVipTitle());
    // Limit is the StrongHold getCost2 value for that level plus the getHp value of the player's
    // VipTitleRecord.
    return StrongHold.getInstance().getCost2(lv) + vipTitleRecord.getHp();
  }

  public MilitaryInfo getMilitaryInfo() {
    return this.militaryInfo;
  }

  // completed: count only finished healing; otherwise only healing still in progress.
  private long getHealingCount(boolean completed) {
    if (!this.armyHealingActive) {
      return 0L;
    }
    long total = 0L;

    long syncedTime = GameSync.getSyncedTime();
    // At a synced time equal to endTime neither early return below fires, so the troops count in
    // both the completed and the in-progress sums.
    long endTime = this.armyHealingEvent.beginTimeStamp.longValue() + this.armyHealingEvent.totalTime.intValue();
    if ((completed) && (syncedTime < endTime))
      return 0L;
    if ((!completed) && (syncedTime > endTime)) {
      return 0L;
    }
    for (TroopData troop : this.armyHealingEvent.troops) {
      total += troop.amount.longValue();
    }
    return total;
  }

  private long getTrapHealingCount(boolean completed) {
    if (!this.trapHealingActive) {
      return 0L;
    }
    long total = 0L;

    long syncedTime = GameSync.getSyncedTime();
    // Same completed and in-progress split as getHealingCount, over the trap healing event.
    long endTime = this.trapHealingEvent.beginTimeStamp.longValue() + this.trapHealingEvent.totalTime.intValue();
    if ((completed) && (syncedTime < endTime))
      return 0L;
    if ((!completed) && (syncedTime > endTime)) {
      return 0L;
    }
    for (TroopData troop : this.trapHealingEvent.troops) {
      total += troop.amount.longValue();
    }
    return total;
  }

  private long getTrapTrainingOfType(int troopType) {
    if (!this.trapTrainingActive) {
      return 0L;
    }
    int eventType = this.trapTrainingEvent.troopType.intValue();
    if (troopType != eventType) {
      return 0L;
    }
    return getTrapTrainingDone();
  }

  public long getMaxTrapCount()
  {
    int level = GameSync.buildingState.getMaxLevel(BuildingType.StrongHold);
    VipTitleRecord vipTitleRecord = VipTitleCache.getItem(GameSync.vipState.getVipTitle());
    // Trap limit is the StrongHold getBuildTime2 value for the highest level plus the getShield
    // value of the player's VipTitleRecord.
    return StrongHold.getInstance().getBuildTime2(level) + vipTitleRecord.getShield();
  }

  public long getLastEnforcementRequestTime() {
    return this.lastEnforcementRequestTime;
  }

  public void finishArmyHealing() {
    if (!this.armyHealingActive) {
      return;
    }
    // The flag is cleared before the troops go into the castle map, so getHealingCount(true) no
    // longer adds the same troops to getCastleTotal.
    this.armyHealingActive = false;
    for (TroopData troop : this.armyHealingEvent.troops) {
      addTroops(troop.troopType.intValue(), troop.amount.longValue(), false);
    }
  }

  public long getCastleTroopCount(int troopType) {
    long count = 0L;
    if (this.troopsInCastle.containsKey(Integer.valueOf(troopType))) {
      count += ((Long)this.troopsInCastle.get(Integer.valueOf(troopType))).longValue();
    }

    // Adds finished training and healing of this type, then expired enforcement, to the map count.
    count += getPendingTroops(troopType);
    count += getExpiredEnforcementOfType(troopType);
    return count;
  }

  private long getArmyHealingOfType(int troopType, boolean completed) {
    if (!this.armyHealingActive) {
      return 0L;
    }
    long total = 0L;

    long syncedTime = GameSync.getSyncedTime();
    // Per-type version of getHealingCount, using the same end time and the same boundary at
    // endTime.
    long endTime = this.armyHealingEvent.beginTimeStamp.longValue() + this.armyHealingEvent.totalTime.intValue();
    if ((completed) && (syncedTime < endTime))
      return 0L;
    if ((!completed) && (syncedTime > endTime)) {
      return 0L;
    }
    for (TroopData troop : this.armyHealingEvent.troops) {
      if (troopType == troop.troopType.intValue()) {
        total += troop.amount.longValue();
      }
    }
    return total;
  }

  public long getTrainCostBonus(UnitCategory unitCategory) {
    // Sum of the general train_cost_all boost and the boost for the unit's category.
    long totalBonus = GameSync.boostState.getTotalBoost(BoostType.train_cost_all);
    long str = 0L;
    switch (unitCategory) {
      case Airforce:
        str = GameSync.boostState.getTotalBoost(BoostType.train_cost_fly);
        break;
      case Infantry:
        str = GameSync.boostState.getTotalBoost(BoostType.train_cost_infantry);
        break;
      case Ranged:
        str = GameSync.boostState.getTotalBoost(BoostType.train_cost_range);
        break;
      case Siege:
        str = GameSync.boostState.getTotalBoost(BoostType.train_cost_siege);
        break;
      case Defense:
        str = GameSync.boostState.getTotalBoost(BoostType.train_cost_trap);
        break;
      // A category outside the five listed returns 0, dropping the general boost as well.
      default:
        return 0L;
    }
    totalBonus += str;
    return totalBonus;
  }

  public long withoutBonus(long ts) {
    // Returns the given value unchanged.
    return ts;
  }

  private long getTrapHealingOfType(int troopType, boolean completed) {
    if (!this.trapHealingActive) {
      return 0L;
    }
    long total = 0L;

    long syncedTime = GameSync.getSyncedTime();
    long endTime = this.trapHealingEvent.beginTimeStamp.longValue() + this.trapHealingEvent.totalTime.intValue();
    if ((completed) && (syncedTime < endTime))
      return 0L;
    if ((!completed) && (syncedTime > endTime)) {
      return 0L;
    }
    for (TroopData troop : this.trapHealingEvent.troops) {
      if (troopType == troop.troopType.intValue()) {
        total += troop.amount.longValue();
      }
    }
    return total;
  }

  public long getDefense(int baseAmount, UnitCategory unitCategory) {
    // Flat boosts are added to the base and the sum is scaled by 100 plus the percentage boosts.
    // Example for Airforce: base 100, all_def 10, fly_def 5, all_def_per 20, fly_def_per 10 give
    // 115 * 130 / 100 = 149 after integer division.
    long totalBonus = GameSync.boostState.getTotalBoost(BoostType.all_def);
    long str = 0L;
    switch (unitCategory) {
      case Airforce:
        str = GameSync.boostState.getTotalBoost(BoostType.fly_def);
        return (baseAmount + totalBonus + str) * (
          100L + GameSync.boostState.getTotalBoost(BoostType.all_def_per) + 
          GameSync.boostState.getTotalBoost(BoostType.fly_def_per)) / 100L;
      case Infantry:
        str = GameSync.boostState.getTotalBoost(BoostType.infantry_def);
        return (baseAmount + totalBonus + str) * (
          100L + GameSync.boostState.getTotalBoost(BoostType.all_def_per) + 
          GameSync.boostState.getTotalBoost(BoostType.infantry_def_per)) / 100L;
      case Ranged:
        str = GameSync.boostState.getTotalBoost(BoostType.range_def);
        return (baseAmount + totalBonus + str) * (
          100L + GameSync.boostState.getTotalBoost(BoostType.all_def_per) + 
          GameSync.boostState.getTotalBoost(BoostType.range_def_per)) / 100L;
      case Siege:
        str = GameSync.boostState.getTotalBoost(BoostType.siege_def);
        return (baseAmount + totalBonus + str) * (
          100L + GameSync.boostState.getTotalBoost(BoostType.all_def_per) + 
          GameSync.boostState.getTotalBoost(BoostType.siege_def_per)) / 100L;
      case Defense:
        // Traps use their own bonuses instead of the general ones.
        totalBonus = GameSync.boostState.getTotalBoost(BoostType.traps_def_all);
        return (baseAmount + totalBonus) * (
          100L + GameSync.boostState.getTotalBoost(BoostType.traps_def_all_per)) / 100L;
    }
    // Categories not listed use only the general flat and percentage defense boosts.
    return (baseAmount + totalBonus) * 
      (100L + GameSync.boostState.getTotalBoost(BoostType.all_def_per)) / 100L;
  }

  public void setArmyHealingEvent(HealingEvent healingEvent) {
    this.armyHealingActive = true;
    for (TroopData troop : healingEvent.troops) {
      // Each troop type in the event must already be in troopsWounded, since its count is read and
      // unboxed before the healed amount is subtracted.
      this.troopsWounded.put(troop.troopType, Long.valueOf(((Long)this.troopsWounded.get(troop.troopType)).longValue() - troop.amount.longValue()));
      this.woundedTroopTotal -= troop.amount.longValue();
    }
    // The event is stored after the wounded counts drop, and getWoundedOfType then adds these
    // troops back while healing runs.
    this.armyHealingEvent = healingEvent;
  }

  public void addTroops(int type, long amount, boolean isFort) {
    // isFort chooses the trap maps and total; otherwise the castle ones. A type not yet in the map
    // starts from 0.
    if (isFort) {
      long cur = 0L;
      if (this.trapsActive.containsKey(Integer.valueOf(type))) {
        cur = ((Long)this.trapsActive.get(Integer.valueOf(type))).longValue();
      }
      // The amount is added as given, so a negative amount lowers the count and the total alike.
      this.trapsActive.put(Integer.valueOf(type), Long.valueOf(cur + amount));
      this.trapActiveTotal += amount;
    } else {
      long cur = 0L;
      if (this.troopsInCastle.containsKey(Integer.valueOf(type))) {
        cur = ((Long)this.troopsInCastle.get(Integer.valueOf(type))).longValue();
      }
      this.troopsInCastle.put(Integer.valueOf(type), Long.valueOf(cur + amount));
      this.castleTroopTotal += amount;
    }
  }

  public void stopTraining(boolean isFort) {
    if (!isFort) {
      // Only the flag changes; the event object stays in its field for completeTraining to read.
      this.armyTrainingActive = false;
    } else
      this.trapTrainingActive = false;
  }

  public void addWoundedTroops(int type, long amount) {
    long cur = 0L;
    if (this.troopsWounded.containsKey(Integer.valueOf(type))) {
      cur = ((Long)this.troopsWounded.get(Integer.valueOf(type))).longValue();
    }
    // Map and total grow together, like addTroops.
    this.troopsWounded.put(Integer.valueOf(type), Long.valueOf(cur + amount));
    this.woundedTroopTotal += amount;
  }

  // Ends the healing event and puts its troops back into the wounded pool.
  public void moveHealedToWounded() {
    if (!this.armyHealingActive) {
      return;
    }
    this.armyHealingActive = false;
    // The flag is cleared first so that getWoundedOfType and getWoundedTotal stop adding the
    // event's troops once they are back in the wounded map.
    for (TroopData troop : this.armyHealingEvent.troops)
      addWoundedTroops(troop.troopType.intValue(), troop.amount.longValue());
  }

  public long getArmyTroopCount(int type)
  {
    // Types with no troops in any army give 0.
    return this.armyTroopsByType.containsKey(Integer.valueOf(type)) ? ((Long)this.armyTroopsByType.get(Integer.valueOf(type))).longValue() : 0L;
  }

  public long getTrainSpeedBonus(UnitCategory unitCategory)
  {
    // The general speed boost is train_speed_all minus train_speed_all_down, then the category
    // boost is added.
    long totalBonus = GameSync.boostState.getTotalBoost(BoostType.train_speed_all) - GameSync.boostState.getTotalBoost(BoostType.train_speed_all_down);
    long str = 0L;
    switch (unitCategory) {
    case Airforce:
      str = GameSync.boostState.getTotalBoost(BoostType.train_speed_fly);
      break;
    case Infantry:
      str = GameSync.boostState.getTotalBoost(BoostType.train_speed_infantry);
      break;
    case Ranged:
      str = GameSync.boostState.getTotalBoost(BoostType.train_speed_range);
      break;
    case Siege:
      str = GameSync.boostState.getTotalBoost(BoostType.train_speed_siege);
      break;
    case Defense:
      str = GameSync.boostState.getTotalBoost(BoostType.train_speed_trap);
      break;
    default:
      // A category outside the five listed returns 0, dropping the general boost too.
      return 0L;
    }
    totalBonus += str;
    return totalBonus;
  }

  public long getAttack(int baseAmount, UnitCategory unitCategory) {
    // Same shape as getDefense. Airforce adds its flat boost inside the sum instead of into
    // totalBonus, which gives the same result as the other cases.
    long totalBonus = GameSync.boostState.getTotalBoost(BoostType.all_attack);
    long str = 0L;
    switch (unitCategory) {
    case Airforce:
      str = GameSync.boostState.getTotalBoost(BoostType.fly_attack);
      return (baseAmount + totalBonus + str) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_attack_per) + 
        GameSync.boostState.getTotalBoost(BoostType.fly_attack_per)) / 100L;
    case Infantry:
      str = GameSync.boostState.getTotalBoost(BoostType.infantry_attack);
      totalBonus += str;

      return (baseAmount + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_attack_per) + 
        GameSync.boostState.getTotalBoost(BoostType.infantry_attack_per)) / 100L;
    case Ranged:
      str = GameSync.boostState.getTotalBoost(BoostType.range_attack);
      totalBonus += str;

      return (baseAmount + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_attack_per) + 
        GameSync.boostState.getTotalBoost(BoostType.range_attack_per)) / 100L;
    case Siege:
      str = GameSync.boostState.getTotalBoost(BoostType.siege_attack);
      totalBonus += str;

      return (baseAmount + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_attack_per) + 
        GameSync.boostState.getTotalBoost(BoostType.siege_attack_per)) / 100L;
    case Defense:
      // Traps use only their own flat and percentage attack boosts, not the general ones.
      totalBonus = GameSync.boostState.getTotalBoost(BoostType.traps_attack_all);
      return (baseAmount + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.traps_attack_all_per)) / 100L;
    }
    return (baseAmount + totalBonus) * 
      (100L + GameSync.boostState.getTotalBoost(BoostType.all_attack_per)) / 100L;
  }

  public long applyMarchSpeed(long t, boolean withUnitBonus)
  {
    // The net boost is march_speed_per minus march_speed_per_down. Example: t 600 with a net 50
    // gives 600 * 150 / 100 = 900.
    long speedBoost = GameSync.boostState.getTotalBoost(BoostType.march_speed_per);
    speedBoost -= GameSync.boostState.getTotalBoost(BoostType.march_speed_per_down);
    if (!withUnitBonus) {
      // Without the unit bonus, both values are read with getCombinedBoost instead, replacing the
      // getTotalBoost values above.
      speedBoost = GameSync.boostState.getCombinedBoost(BoostType.march_speed_per);
      speedBoost -= GameSync.boostState.getCombinedBoost(BoostType.march_speed_per_down);
    }
    return t * (100L + speedBoost) / 100L;
  }

  public long applyLoadBonus(long load) {
    // Example: load 1000 with all_load 25 gives 1000 * 125 / 100 = 1250.
    return load * (100L + GameSync.boostState.getTotalBoost(BoostType.all_load)) / 100L;
  }

  public void setArmyTrainingEvent(TrainingEvent trainingEvent)
  {
    // Replaces any current army training event and marks it active.
    this.armyTrainingActive = true;
    this.armyTrainingEvent = trainingEvent;
  }

  public long getHitPoints(int basePoints, UnitCategory unitCategory) {
    // Same shape as getDefense with the hit point boosts. Example for Infantry: base 200, all_hp
    // 0, infantry_hp 50, all_hp_per 10, infantry_hp_per 0 give 250 * 110 / 100 = 275.
    long totalBonus = GameSync.boostState.getTotalBoost(BoostType.all_hp);
    long str = 0L;
    switch (unitCategory) {
    case Airforce:
      str = GameSync.boostState.getTotalBoost(BoostType.fly_hp);
      return (basePoints + totalBonus + str) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_hp_per) + 
        GameSync.boostState.getTotalBoost(BoostType.fly_hp_per)) / 100L;
    case Infantry:
      str = GameSync.boostState.getTotalBoost(BoostType.infantry_hp);
      totalBonus += str;

      return (basePoints + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_hp_per) + 
        GameSync.boostState.getTotalBoost(BoostType.infantry_hp_per)) / 100L; case Ranged:
      str = GameSync.boostState.getTotalBoost(BoostType.range_hp);
      totalBonus += str;

      return (basePoints + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_hp_per) + 
        GameSync.boostState.getTotalBoost(BoostType.range_hp_per)) / 100L;
    case Siege:
      str = GameSync.boostState.getTotalBoost(BoostType.siege_hp);
      totalBonus += str;

      return (basePoints + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.all_hp_per) + 
        GameSync.boostState.getTotalBoost(BoostType.siege_hp_per)) / 100L;
    case Defense:
      totalBonus = GameSync.boostState.getTotalBoost(BoostType.traps_hp_all);
      return (basePoints + totalBonus) * (
        100L + GameSync.boostState.getTotalBoost(BoostType.traps_hp_all_per)) / 100L;
    }
    return (basePoints + totalBonus) * 
      (100L + GameSync.boostState.getTotalBoost(BoostType.all_hp_per)) / 100L;
  }
}
