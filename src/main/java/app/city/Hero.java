/*
 * Holds the hero's level, experience, talents, equipment, hit points, stamina and avatar, filled
 * from a HeroInfo by load. Each combat and movement stat is a base value from the current
 * PlayerLevelTable level, combined with flat and percentage boosts read from GameSync.boostState
 * on every call, so nothing is cached. Hit points regenerate lazily: getCurrentHp adds
 * regeneration from the stored hp and its timestamp. Equipment is an immutable EquipmentInfo that
 * setEquipment replaces whole.
 */
package app.city;

import app.config.table.EquipmentData;
import app.config.table.ItemInfoBase;
import app.config.table.MapTile;
import app.config.table.Quest;
import app.config.table.UpgradeRecord;
import game.data.ItemRegistry;
import game.data.PlayerLevelTable;
import game.data.SkillTable;

import com.syvalia.protobuf.BoostType;
import com.syvalia.protobuf.EquipmentInfo;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.ItemInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Hero {
	private int level = 1;
	/**
	 * While true, getCurrentHp adds no regeneration.
	 */
	private boolean outside;
	private long exp;
	private HashSet<Integer> talents = new HashSet<Integer>(128);
	private boolean talentsLoaded;
	/**
	 * Maps a talent group to the Quest with the largest time seen in that group; cleared together
	 * with talents.
	 */
	private HashMap<Integer, Quest> talentCache = new HashMap<Integer, Quest>(128);
	private EquipmentInfo equipment = new EquipmentInfo.Builder().build();
	private boolean hasTalentGroupB;
	private boolean hasTalentGroupA;
	private long talentBonusValue;
	private long talentBonusPercent;
	private long hp;
	/**
	 * Synced-clock milliseconds at which hp was recorded, the base for regeneration.
	 */
	private long hpTimestamp;
	private int avatar;
	private long arrow;
	private int stamina;

	private void loadTalents(List<Integer> talents) {
		this.talents.clear();
		this.talentCache.clear();
		for (int i = 0, l = talents.size(); i < l; ++i)
			this.addTalent(talents.get(i));
		// Talent flags are set only after every talent has been added, since they test the filled
		// set.
		hasTalentGroupB = this.talents.contains(MapTile.byKind.get(1).tileIds.first());
		hasTalentGroupA = this.talents.contains(MapTile.byName.get(1).tileIds.first());
		// Defaults used when no tier talent is owned; they are set before talentsLoaded so the
		// flag covers final values.
		talentBonusValue = 40;
		talentBonusPercent = 5;
		talentsLoaded = true;
		// Scans ids 5 down to 1 and stops at the first owned talent, so the highest owned tier
		// supplies width as the value and height as the percent.
		for (int i = 5; i > 0; --i)
			if (this.talents.contains(MapTile.byId.get(i).tileIds.first())) {
				talentBonusValue = MapTile.byId.get(i).width;
				talentBonusPercent = MapTile.byId.get(i).height;
				break;
			}
	}

	private void addTalent(int talent) {
		talents.add(talent);
		cacheTalent(talent);
	}

	private void cacheTalent(int talent) {
		Quest quest = SkillTable.getSkillById(talent);
		int groupId = quest.getGroup();
		// A group missing from the cache counts as time 0, so a quest with time 0 or less is never
		// cached.
		int time = talentCache.containsKey(groupId) ? talentCache.get(groupId).getTime() : 0;
		if (quest.getTime() > time)
			talentCache.put(groupId, quest);
	}

	public boolean hasTalent(int id) {
		return talents.contains(id);
	}

	public int getAvatar() {
		return avatar;
	}

	public long getExp() {
		return exp;
	}

	public long getDefense() {
		// Flat boost is added before the percent boost multiplies, e.g. base 50, flat 10, percent
		// 20 gives 60 * 120 / 100 = 72.
		return (getBaseDefense() + GameSync.boostState.getTotalBoost(BoostType.hero_defense))
			* (GameSync.boostState.getTotalBoost(BoostType.hero_def_per) + 100) / 100;
	}

	public long getBlock() {
		return getBaseBlock() + GameSync.boostState.getTotalBoost(BoostType.hero_blk);
	}

	public long getBaseBlock() {
		return PlayerLevelTable.getCurrentLevel().getBlock();
	}

	public long getCrit() {
		return getBaseCrit() + GameSync.boostState.getTotalBoost(BoostType.hero_crit);
	}

	public long getBaseCrit() {
		return PlayerLevelTable.getCurrentLevel().getCrit();
	}

	public long getCurrentHp() {
		UpgradeRecord level = PlayerLevelTable.getCurrentLevel();
		long maxHp = getMaxHp();
		// Hourly regen scaled by the restore boost, e.g. 360 with a boost of 50 gives 540.
		long bonusRegen = level.getHpRegen() * (GameSync.boostState.getTotalBoost(BoostType.hero_hp_restore) + 100) / 100;
		long hp = this.hp;
		if (!outside)
			hp += (GameSync.getSyncedTime() - hpTimestamp) / 1000L * bonusRegen / 3600L;
		// Regenerated hp never reports above the current maximum.
		return hp <= maxHp ? hp : maxHp;
	}

	public long getMaxHp() {
		return (getBaseHp() + GameSync.boostState.getTotalBoost(BoostType.hero_hp))
			* (GameSync.boostState.getTotalBoost(BoostType.hero_hp_per) + 100) / 100;
	}

	public long getBaseHp() {
		return PlayerLevelTable.getCurrentLevel().getHp();
	}

	public long getMarchSpeed() {
		return getBaseMarchSpeed() * (GameSync.boostState.getTotalBoost(BoostType.hero_march_speed_per) + 100) / 100;
	}

	public long getBaseMarchSpeed() {
		return PlayerLevelTable.getCurrentLevel().getSpeed();
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Three minutes per missing stamina point, in seconds, before calcSpeedUpCost. Stamina 40 gives
	 * 60 * 180 = 10800; stamina over 100 gives 0.
	 */
	public long getRecoveryTime() {
		int remaining = 100 - stamina;
		if (remaining < 0) remaining = 0;
		remaining *= 3;
		remaining *= 60;
		return GameSync.resourceState.calcSpeedUpCost((long) remaining);
	}

	public int getStamina() {
		return stamina;
	}

	public int getTalentCount() {
		return talents.size();
	}

	public boolean isAvatarOdd() {
		return avatar % 2 == 1;
	}

	public boolean isOutside() {
		return outside;
	}

	public void refillHp() {
		hp = getMaxHp();
	}

	public void refillStamina() {
		stamina = 100;
	}

	public void clearTalents() {
		talents.clear();
		talentCache.clear();
	}

	public long getBaseAttack() {
		return PlayerLevelTable.getCurrentLevel().getAttack();
	}

	public void setAvatar(int avatar) {
		this.avatar = avatar;
	}

	public void learnTalent(int id) {
		addTalent(id);
	}

	public long getBaseDefense() {
		return PlayerLevelTable.getCurrentLevel().getDefense();
	}

	public EquipmentInfo getEquipment() {
		return equipment;
	}

	public void addExp(long l) {
		// Experience is scaled by the xp boost, e.g. mod 150 turns 100 into 150.
		long mod = GameSync.boostState.getTotalBoost(BoostType.hero_xp_per) + 100;
		l = l * mod / 100;
		exp += l;
		UpgradeRecord nextLevel = PlayerLevelTable.levelsByNumber.get(level);
		if (nextLevel.getExpireTime() <= exp) {
			// Leftover past the threshold is converted back to unboosted units so the recursive
			// call's boost is not applied twice: 30 boosted at mod 150 becomes 20, which the call
			// scales back to 30.
			l = (exp - nextLevel.getExpireTime()) * 100 / mod;
			exp = 0;
			++level;
			// Refill happens after the level rises, so it uses the new maximum as PlayerLevelTable
			// reports it.
			refillHp();
			// Recursion carries leftover experience across as many levels as it covers.
			addExp(l);
		}
	}

	public Quest getTalent(int id) {
		// The key is a talent group, matching how cacheTalent stores entries.
		return talentCache.get(id);
	}

	public long getAttack() {
		return (getBaseAttack() + GameSync.boostState.getTotalBoost(BoostType.hero_attack))
			* (GameSync.boostState.getTotalBoost(BoostType.hero_att_per) + 100) / 100;
	}

	public void load(HeroInfo info) {
		outside = info.isOutSide;
		level = info.level;
		exp = info.exp;
		// hp is read through intValue before being widened back to long.
		hp = info.hitpoints.intValue();
		hpTimestamp = info.hitpoints_timestamp;
		equipment = info.equipmentInfo;
		avatar = info.avatar;
		arrow = info.arrow;
		// A missing stamina value loads as full, 100.
		stamina = info.stamina == null ? 100 : info.stamina;
		// Talents load last, after the rest of the hero state is set.
		loadTalents(info.talents);
	}

	public boolean canEquip(ItemInfo itemInfo) {
		ItemInfoBase item = ItemRegistry.getItem(itemInfo.id);
		if (item.getItemType() != ItemInfo.ItemType.Equipment)
			return false;
		// The cast is reached only for items typed Equipment.
		EquipmentData eq = (EquipmentData) item;
		// true only when the item in the matching slot sits at the same inventory position
		switch (eq.getEquipmentType()) {
			case armor:
				return equipment.armor != null && equipment.armor.positionId == itemInfo.positionId;
			case weapon:
				return equipment.weapon != null && equipment.weapon.positionId == itemInfo.positionId;
			case helmet:
				return equipment.helmet != null && equipment.helmet.positionId == itemInfo.positionId;
			case caliga:
				return equipment.caliga != null && equipment.caliga.positionId == itemInfo.positionId;
			case ring:
				return equipment.ring != null && equipment.ring.positionId == itemInfo.positionId;
			default:
				return false;
		}
	}

	public void setEquipment(HeroInfo.EquipmentType eqType, ItemInfo eq) {
		// Only the slot named by eqType is changed; a type not listed leaves the equipment as it
		// was, and null empties the slot.
		EquipmentInfo.Builder builder = equipment.newBuilder();
		switch (eqType) {
			case armor:
				if (eq == null)
					builder.armor(null);
				else
					builder.armor(eq);
				break;
			case caliga:
				if (eq == null)
					builder.caliga(null);
				else
					builder.caliga(eq);
				break;
			case helmet:
				if (eq == null)
					builder.helmet(null);
				else
					builder.helmet(eq);
				break;
			case ring:
				if (eq == null)
					builder.ring(null);
				else
					builder.ring(eq);
				break;
			case weapon:
				if (eq == null)
					builder.weapon(null);
				else
					builder.weapon(eq);
				break;
		}
		equipment = builder.build();
	}

	public void setHp(long hp) {
		this.hp = hp;
	}
}
