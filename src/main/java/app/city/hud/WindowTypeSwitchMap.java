/*
 * Builds a table once, when the class is initialized, that turns each listed
 * WindowManager.WindowType constant's ordinal into a fixed case number from 1 to 97. The static
 * block sizes the array to the enum's constant count and then fills one slot per named constant,
 * each in its own try block. A switch written over fieldMap[type.ordinal()] branches on these
 * fixed numbers rather than on ordinals, which change when constants are added or reordered. Slots
 * for constants not named here keep Java's default of 0, which matches no numbered case.
 */
package app.city.hud;

// Ordinal lookup table used by switches over WindowManager.WindowType.
class WindowTypeSwitchMap
{
	/**
	 * Indexed by ordinal: it holds 1 to 97 for the listed constants and 0 for every other slot,
	 * and every switch that reads it shares it.
	 */
	static final int[] fieldMap;

	static
	{
		// Sizing by values().length makes every ordinal a valid index, so no assignment below can
		// go out of bounds; with 120 constants, slots 0 to 119 exist and any that are not listed
		// stay 0.
		fieldMap = new int[WindowManager.WindowType.values().length];
		// Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
		// slot; the later entries are still written.
		try
		{
			// Worked example: if watchReportsWindow had ordinal 4, fieldMap[4] would become 1, and
			// a switch on fieldMap[watchReportsWindow.ordinal()] would take case 1.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.watchReportsWindow.ordinal()] = 1;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// The case numbers are literals, not counters, so moving these blocks changes nothing;
			// editing a literal changes which case that constant reaches in every switch that
			// reads the table.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.watchReportsDetailsWindow.ordinal()] = 2;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// Each literal appears once in this block, so no two constants share a case number,
			// and a switch can tell every listed window apart.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.battleReportWindow.ordinal()] = 3;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.battleReportDetailsWindow.ordinal()] = 4;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.scoutReportWindow.ordinal()] = 5;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.marchesListWindow.ordinal()] = 6;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.equipmentWindow.ordinal()] = 7;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.recipesWindow.ordinal()] = 8;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// Each constant must exist when this class compiles; the catch only matters when a
			// WindowType loaded at run time lacks the name.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.combineWidnow.ordinal()] = 9;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.questWindow.ordinal()] = 10;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.taskProgressWindow.ordinal()] = 11;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// Numbering follows the order of the listing, not the ordinals: guildOverviewWindow
			// gets 12 whatever its position in the enum.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.guildOverviewWindow.ordinal()] = 12;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.joinGuildWindow.ordinal()] = 13;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.approvalListWindow.ordinal()] = 14;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.newConfirmWindow.ordinal()] = 15;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.guildSettingWindow.ordinal()] = 16;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.gameSettingWindow.ordinal()] = 17;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// An entry whose number has no case in a given switch falls through to that switch's
			// default path, the same as a slot left at 0.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.dailyBonusWindow.ordinal()] = 18;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.buildingStore.ordinal()] = 19;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.buildingInfoWindow.ordinal()] = 20;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.buildingUpgradeWindow.ordinal()] = 21;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.levelInfoWindow.ordinal()] = 22;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.confirmWindow.ordinal()] = 23;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// Halfway point: after this block 24 of the 97 numbered slots are filled, and the rest
			// are still 0 until their own blocks run.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.barracksTrainTroopsWindow.ordinal()] = 24;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.wallTrainTrapsWindow.ordinal()] = 25;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.troopInfoWindow.ordinal()] = 26;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.academyResearchWindow.ordinal()] = 27;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.academySkillTreeWindow.ordinal()] = 28;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.skillInfoWindow.ordinal()] = 29;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.hospitalHealTroopsWindow.ordinal()] = 30;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.strongHoldOverviewWindow.ordinal()] = 31;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.resourceDetailWindow.ordinal()] = 32;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// itemWindow, which the diamond shop listener fetches from the window manager, maps to
			// case 33 here.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.itemWindow.ordinal()] = 33;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroOverviewWindow.ordinal()] = 34;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.deconstructBuildingFromBuildingInfoWindow.ordinal()] = 35;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroTalentTreeWindow.ordinal()] = 36;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.talentInfoWindow.ordinal()] = 37;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroBoostWindow.ordinal()] = 38;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.forgeWindow.ordinal()] = 39;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.forgeDetailTypeWindow.ordinal()] = 40;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// If the enum held more constants than the 97 listed, their slots stay 0 no matter
			// where they sit among the ordinals.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroVSCaveReportWindow.ordinal()] = 41;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroVSHeroReportWindow.ordinal()] = 42;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.gatherResourceReportWindow.ordinal()] = 43;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.rewardReportWindow.ordinal()] = 44;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.speedUpWindow.ordinal()] = 45;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.timeBoostWindow.ordinal()] = 46;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.marchSpeedUpPerWindow.ordinal()] = 47;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.vipWindow.ordinal()] = 48;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.promoteVipWindow.ordinal()] = 49;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.viewArmyWindow.ordinal()] = 50;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.marchWindow.ordinal()] = 51;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// The numbers rise by exactly one per block, with no gaps, from 1 to 97, so a switch
			// can list every case in a single run.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.timeBoostItemUseWindow.ordinal()] = 52;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.userChangeNameWindow.ordinal()] = 53;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroSelectWindow.ordinal()] = 54;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroTalentResetWindow.ordinal()] = 55;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.rankWindow.ordinal()] = 56;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroExpItemWindow.ordinal()] = 57;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroHpRecoverWindow.ordinal()] = 58;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.finishNowWindow.ordinal()] = 59;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.rateWindow.ordinal()] = 60;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.pauseWindowInActionGame.ordinal()] = 61;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.hotSaleWindow.ordinal()] = 62;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.hotSalePackageInfoWindow.ordinal()] = 63;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroUpgradeWindow.ordinal()] = 64;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.actionGameResultWindow.ordinal()] = 65;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// Numbers near the end work the same as the early ones; gameExitScene reaches case 66
			// only when its constant resolves at run time.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.gameExitScene.ordinal()] = 66;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroActionConfirmWindow.ordinal()] = 67;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.kingdomBattleDescWidnow.ordinal()] = 68;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.throneBattleLeaderboardWindow.ordinal()] = 69;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.hallOfWarReinforceWindow.ordinal()] = 70;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.reinforcementDetailWindow.ordinal()] = 71;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.reinforceWindow.ordinal()] = 72;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.marketSupplyResourceWindow.ordinal()] = 73;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.supplyResourceDetailWindow.ordinal()] = 74;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.askForResourceWindow.ordinal()] = 75;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.sendResourceWindow.ordinal()] = 76;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.okWindow.ordinal()] = 77;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.activityRankWindow.ordinal()] = 78;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.showMapNearByWindow.ordinal()] = 79;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.bigMapWindow.ordinal()] = 80;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// If the enum were rebuilt with new ordinals, this table would be rebuilt at the next
			// class initialization, and each switch would still see the same case numbers.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.fpsSelectGunWindow.ordinal()] = 81;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.fpsPauseWindow.ordinal()] = 82;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.fpsResultWindow.ordinal()] = 83;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.levelFilesListWindow.ordinal()] = 84;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.forgeFPSGunDetailTypeWindow.ordinal()] = 85;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.gunUpgradeWindow.ordinal()] = 86;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.onlineBonusWindow.ordinal()] = 87;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.allianceInviteWindow.ordinal()] = 88;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.allianceInviteReportWindow.ordinal()] = 89;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// honnorTitleDescWindow is named exactly as the enum spells it; the slot it fills is
			// found by ordinal, not by name, once the class has loaded.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.honnorTitleDescWindow.ordinal()] = 90;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.honnorTitleDialogWindow.ordinal()] = 91;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.honnorTitleWindow.ordinal()] = 92;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.appointmentWindow.ordinal()] = 93;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.appointmentReportWindow.ordinal()] = 94;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.resourceStoreWindow.ordinal()] = 95;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroChangeInfoWindow.ordinal()] = 96;
		}
		catch(NoSuchFieldError e) {}
		try
		{
			// Last entry: heroEnergyItemWindow gets 97, the highest number, so a new entry added
			// without clashing would take 98.
			WindowTypeSwitchMap.fieldMap[WindowManager.WindowType.heroEnergyItemWindow.ordinal()] = 97;
		}
		catch(NoSuchFieldError e) {}
	}
}
