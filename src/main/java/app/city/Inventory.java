/*
 * Keeps the player's item list ordered by positionId, plus craft state and pending random rewards.
 * Additions, consumption and gem changes each build a new ItemInfo and put it back through
 * placeItem, which rebuilds the list in position order. When the changed item is the one equipped
 * at that position, the hero's equipment is updated to match. nextFreePosition relies on that
 * ordering to find the first free slot.
 */
package app.city;

import app.config.table.EquipmentData;
import game.data.ItemRegistry;

import com.syvalia.protobuf.CraftEvent;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.ItemInfos;
import com.syvalia.protobuf.RandomRewardsResult;
import com.syvalia.protobuf.RandomRewardsResultPush;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private ArrayList<ItemInfo> items = new ArrayList<>();
	private boolean crafting;
	private CraftEvent craftEvent;
	private int lastCraftedItemId = 0;
	private boolean gunLastCrafted;
	private List<RandomRewardsResult> randomRewards;

	private ItemInfo findItemById(int id) {
		// Returns the first match in position order.
		for (int i = 0; i < items.size(); ++i) {
			ItemInfo ii = items.get(i);
			if (ii.id.intValue() == id)
				return ii;
		}
		return null;
	}

	/**
	 * Walks the sorted list from position 0 and stops at the first gap: positions 0, 1, 3 give 2;
	 * an empty list gives 0.
	 */
	private int nextFreePosition() {
		int position = -1;
		for (int i = 0; i < items.size(); ++i) {
			ItemInfo item = items.get(i);
			if (item.positionId.intValue() == position + 1)
				position = item.positionId;
			else
				break;
		}
		return position + 1;
	}

	public void load(ItemInfos info) {
		items.clear();
		for (int i = 0, l = info.infos.size(); i < l; ++i) {
			ItemInfo ii = info.infos.get(i);
			// Entries with id 0 are dropped.
			if (ii.id.intValue() != 0)
				items.add(ii);
		}
		crafting = info.event != null;
		if (crafting)
			craftEvent = info.event;
		if (info.lastCraftedItemId != null)
			lastCraftedItemId = info.lastCraftedItemId;
		if (info.isGunLastCrafted != null)
			gunLastCrafted = info.isGunLastCrafted;
	}

	public CraftEvent getCraftEvent() {
		return craftEvent;
	}

	public ArrayList<ItemInfo> getItems() {
		return items;
	}

	public void consumeOne(int item) {
		consumeItem(item, 1);
	}

	public boolean isCrafting() {
		return crafting;
	}

	public boolean isGunLastCrafted() {
		return gunLastCrafted;
	}

	public void checkCraftFinished() {
		if (!crafting)
			return;
		// Begin plus total time is compared in the same units as the synced clock.
		if (craftEvent.beginTimeStamp + craftEvent.totalTime <= GameSync.getSyncedTime())
			stopCraft();
	}

	public HeroInfo.EquipmentType getEquipmentType(int id) {
		return ((EquipmentData) ItemRegistry.getItem(id)).getEquipmentType();
	}

	public ItemInfo getItemAtPosition(int position) {
		for (int i = 0; i < items.size(); ++i) {
			ItemInfo ii = items.get(i);
			if (ii.positionId.intValue() == position)
				return ii;
		}
		return null;
	}

	public int getLastCraftedItemId() {
		return lastCraftedItemId;
	}

	public void removeGem(int item, int slot) {
		ItemInfo ii = getItemAtPosition(item);
		// Gem list is copied into a new list before editing, and the position is passed as item.
		ArrayList<Integer> gems = new ArrayList<>(ii.gems);
		gems.set(slot, 0);
		ii = ii.newBuilder().gems(gems).build();
		placeItem(ii);
		// If this item is the one equipped at the same position, the hero gets the updated copy.
		if (GameSync.heroState.canEquip(ii))
			GameSync.heroState.setEquipment(getEquipmentType(ii.id), ii);
	}

	public List<RandomRewardsResult> takeRandomRewards() {
		// Hands the rewards over once; a second call returns null until setRandomRewards runs
		// again.
		List<RandomRewardsResult> rr = randomRewards;
		randomRewards = null;
		return rr;
	}

	public void consumeItem(int id, int count) {
		ItemInfo ii = findItemById(id);
		if (ii == null)
			return;
		long c = ii.amount - count;
		// Amount never drops below zero, and a zero-amount entry stays in the list.
		if (c < 0) c = 0;
		ItemInfo.Builder b = ii.newBuilder();
		ii = b.amount(c).build();
		placeItem(ii);
		if (GameSync.heroState.canEquip(ii))
			GameSync.heroState.setEquipment(getEquipmentType(id), null);
	}

	public void setRandomRewards(RandomRewardsResultPush randomRewardsResultPush) {
		randomRewards = randomRewardsResultPush.results;
	}

	public void startCraft(int id, ArrayList<Integer> materials, long time) {
		startCraft(id, materials, time, false);
	}

	public void startCraft(int id, ArrayList<Integer> materials, long time, boolean isGun) {
		CraftEvent.Builder b = new CraftEvent.Builder()
			.recipeId(id)
			.beginTimeStamp(GameSync.getSyncedTime())
			.totalTime(time)
			.isGunRecipe(isGun);
		ArrayList<Integer> mp = new ArrayList<>();
		// Materials are copied so later changes to the caller's list leave the event unchanged.
		for (int i = 0, l = materials.size(); i < l; ++i)
			mp.add(materials.get(i));
		b.materialIds(mp);
		craftEvent = b.build();
		crafting = true;
	}

	public void stopCraft() {
		crafting = false;
	}

	public void addItem(int id) {
		addItem(id, 1);
	}

	public void addItem(int id, int count) {
		ItemInfo ii;
		// Equipment never stacks: each gets its own next free position with amount 1, ignoring
		// count.
		if (ItemRegistry.getItem(id).getItemType() == ItemInfo.ItemType.Equipment) {
			int pos = nextFreePosition();
			ii = new ItemInfo.Builder().id(id).amount(1L).positionId(pos).build();
		} else {
			ItemInfo existing = findItemById(id);
			if (existing == null) {
				int pos = nextFreePosition();
				ii = new ItemInfo.Builder().id(id).amount((long) count).positionId(pos).build();
			} else {
				ItemInfo.Builder b = existing.newBuilder();
				// Stackables merge into the existing entry and keep its position.
				ii = b.id(id).amount(count + existing.amount).build();
			}
		}
		placeItem(ii);
	}

	// Inserts or replaces the item, keeping the list sorted by position
	private void placeItem(ItemInfo ii) {
		ArrayList<ItemInfo> items = new ArrayList<>();
		boolean added = false;
		for (int i = 0; i < this.items.size(); ++i) {
			ItemInfo ii2 = this.items.get(i);
			if (ii2.positionId.intValue() < ii.positionId.intValue())
				items.add(ii2);
			else {
				// An equal position replaces the old entry instead of adding a second.
				if (ii2.positionId == ii.positionId) {
					items.add(ii);
					added = true;
					continue;
				}
				// The new item goes before the first larger position, e.g. inserting 1 into 0, 2
				// gives 0, 1, 2.
				if (!added) {
					items.add(ii);
					added = true;
				}
				items.add(ii2);
			}
		}
		// No equal or larger position exists, so the item goes last.
		if (!added)
			items.add(ii);
		this.items = items;
	}

	public void setGem(int item, int gem, int pos) {
		ItemInfo ii = getItemAtPosition(item);
		ArrayList<Integer> gems = new ArrayList<>(ii.gems);
		int l = gems.size();
		// The gem list is padded with zeros up to pos, e.g. size 1 and pos 2 gives g0, 0, gem.
		if (l < pos + 1) {
			gems = new ArrayList<>(gems);
			while (gems.size() < pos + 1)
				gems.add(0);
		}
		gems.set(pos, gem);
		ii = ii.newBuilder().gems(gems).build();
		placeItem(ii);
		if (GameSync.heroState.canEquip(ii))
			GameSync.heroState.setEquipment(getEquipmentType(ii.id), ii);
	}
}
