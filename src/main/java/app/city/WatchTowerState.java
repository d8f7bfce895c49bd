/*
 * Holds the latest two lists of watchtower entries, the player's own and the general list, each
 * with a new-data flag. update sets both flags. Each list getter clears only its own flag, so
 * isNewInfo and isNewMyInfo report whether data has arrived since that list was last fetched.
 */
package app.city;

import com.syvalia.protobuf.WatchTowerInfo;
import com.syvalia.protobuf.WatchTowerInfos;

import java.util.ArrayList;
import java.util.List;

public class WatchTowerState {
	private List<WatchTowerInfo> myTowerInfos;
	private List<WatchTowerInfo> towerInfos;
	private boolean hasNewInfo;
	private boolean hasNewMyInfo;

	public WatchTowerState() {
		this.towerInfos = new ArrayList();
		this.myTowerInfos = new ArrayList();
	}

	public void update(WatchTowerInfos infos) {
		this.hasNewInfo = true;
		// Keeps the message's list itself, replacing the previous one rather than merging.
		this.towerInfos = infos.info;

		this.hasNewMyInfo = true;
		this.myTowerInfos = infos.my_info;
	}

	public List<WatchTowerInfo> getTowerInfos() {
		this.hasNewInfo = false;
		return this.towerInfos;
	}

	public boolean hasActiveMyTower() {
		for (WatchTowerInfo towerInfo : this.myTowerInfos) {
			// Camping, collecting and hero-battle entries count as active regardless of time; any
			// other entry is active only while its begin plus duration is after now.
			switch (towerInfo.watchTowerInfoType) {
				case armyCamping:
					return true;
				case armyCollecting:
					return true;
				case heroBattling:
					return true;
			}
			if (towerInfo.beginTime + towerInfo.totalTime > GameSync.getSyncedTime()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the end time decides here; entry types are not checked.
	 */
	public boolean hasActiveTower() {
		for (WatchTowerInfo towerInfo : this.towerInfos) {
			if (towerInfo.beginTime + towerInfo.totalTime > GameSync.getSyncedTime()) {
				return true;
			}
		}
		return false;
	}

	public boolean isNewInfo() {
		return this.hasNewInfo;
	}

	public boolean isNewMyInfo() {
		return this.hasNewMyInfo;
	}

	public List<WatchTowerInfo> getMyTowerInfos() {
		this.hasNewMyInfo = false;
		return this.myTowerInfos;
	}
}
