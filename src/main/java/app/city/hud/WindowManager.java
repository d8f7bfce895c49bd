/*
 * Builds each game window lazily the first time it is asked for, gives it the shared CastleAssets
 * through applyScreen, and reuses that one instance on every later request. Callers get windows
 * from the typed accessors, or from the static getWindow and findWindow, which find the manager on
 * GameHolder.network and switch on WindowType. The order of this group's children is the window
 * stack: addActor appends, so the last child is the top window, and closeTopWindow sends the back
 * press to it. A mask made of a black background image and a dim overlay is added by showMask and
 * removed by hideMask. While either mask actor is a child, the back-key and stack checks treat the
 * manager as busy.
 */
package app.city.hud;

import app.castle.assets.CastleAssets;
import app.city2.GameHolder;
import app.ui.button.FadeImageActor;
import app.input.touch.ScalableGroup;
import app.ui.window.AnimatedWindow;
import app.ui.window.ArmyDetailPanel;
import app.ui.window.BarracksPanel;
import app.ui.window.BattlePanel;
import app.ui.window.BattleReportPanel;
import app.ui.window.BattleReportWindow;
import app.ui.window.BattleResultScreen;
import app.ui.window.BoostPanel;
import app.ui.window.BoostScreen;
import app.ui.window.BoostWindow;
import app.ui.window.BuildActionPanel;
import app.ui.window.BuildingPanel;
import app.ui.window.BuildingPanel2;
import app.ui.window.BuildingUpgradeWindow;
import app.ui.window.CastleSearchScreen;
import app.ui.window.ChoiceDialog;
import app.ui.window.ConfirmDialog;
import app.ui.window.ConfirmDialog2;
import app.ui.window.CountdownDialog;
import app.ui.window.CraftScreen;
import app.ui.window.CraftWindow;
import app.ui.window.CraftWindow2;
import app.ui.window.CraftWindow3;
import app.ui.window.EnforcementDialog;
import app.ui.window.EnforcementWindow2;
import app.ui.window.EquipWindow;
import app.ui.window.ForgeWindow;
import app.ui.window.EquipmentScreen;
import app.ui.window.HeroOverviewWindow;
import app.ui.window.GatherDialog;
import app.ui.window.GuildInfoWindow;
import app.ui.window.GuildInvitationView;
import app.ui.window.GuildPanel;
import app.ui.window.GuildRankWindow;
import app.ui.window.GuildSearchWindow;
import app.ui.window.GuildSetupScreen;
import app.ui.window.GunCraftWindow;
import app.ui.window.HeroSelectWindow;
import app.ui.window.InfoPanel;
import app.ui.window.InventoryWindow;
import app.ui.window.ItemWindow;
import app.ui.window.ItemListWindow;
import app.ui.window.LeaderboardScreen;
import app.ui.window.LevelListPanel;
import app.ui.window.LevelSelectPanel;
import app.ui.window.ListPanel;
import app.ui.window.ListScreen;
import app.ui.window.MailResourceReportView;
import app.ui.window.MailRewardScreen;
import app.ui.window.MailScreen;
import app.ui.window.MailWindow;
import app.ui.window.MarketWindow;
import app.ui.window.MemberListWindow;
import app.ui.window.MessagePopup;
import app.ui.window.NearbyPointsPanel;
import app.ui.window.PopupWindowScreen;
import app.ui.window.ProductionPanel;
import app.ui.window.ProductionQueueWindow;
import app.ui.window.QuestPanel;
import app.ui.window.QuestScreen;
import app.ui.window.RankingScreen;
import app.ui.window.RegionMapScreen;
import app.ui.window.ResourceDetailPanel;
import app.ui.window.ResourceShopWindow;
import app.ui.window.ResourceStoreScreen;
import app.ui.window.ResourceSupplyPanel;
import app.ui.window.ResourceTabScreen;
import app.ui.window.ResourceWindow;
import app.ui.window.RewardPanel;
import app.ui.window.ScoutReportScreen;
import app.ui.window.SecondaryInfoWindow;
import app.ui.window.SetupScreen;
import app.ui.window.StatusPanel;
import app.ui.window.StrategyPanel;
import app.ui.window.SupplyDialog;
import app.ui.window.SupplyRequestDialog;
import app.ui.window.TalentDetailWindow;
import app.ui.window.TalentScreen;
import app.ui.window.ThroneBuffScreen;
import app.ui.window.AppointmentWindow;
import app.ui.window.HonorTitleDialogWindow;
import app.ui.window.TimedBoostWindow;
import app.ui.window.TroopBoostWindow;
import app.ui.window.TroopDetailScreen;
import app.ui.window.TroopPanel;
import app.ui.window.TroopRecipeWindow;
import app.ui.window.TroopTrainingPanel;
import app.ui.window.TroopsWindow;
import app.ui.window.UpgradeCostWindow;
import app.ui.window.UpgradePanel;
import app.ui.window.VipPage;
import app.ui.window.VipPanel;
import app.ui.window.WatchTowerPanel;
import app.ui.window.WatchTowerPanel2;
import app.ui.window.WatchTowerScreen;
import app.ui.window.WatchTowerWindow;
import app.ui.window.WonderReportWindow;
import app.guild.ui.LoadingSpinner;
import app.city.GameConfig;
import app.support.EditTextOverlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Holds one cached instance per window type, plus the background image and dim overlay that form
 * the mask, all as children of this group. Every accessor takes addToStageIfNeeded: false only
 * fetches, creating the window on first use, and true also appends it as a child when it is not
 * one already. The static getWindow and findWindow dispatch by WindowType through getInstance().
 * Every window class returned there must be an AnimatedWindow.
 */
public class WindowManager extends ScalableGroup {
	/**
	 * Each window field stays null until its accessor first runs. After that, every later request
	 * gets the same instance, whether or not it is a child at that moment. Outside the typed
	 * public accessors, a window is reached through the WindowType constant that shares the
	 * field's name.
	 */
	private MessagePopup okWindow;
	private ChoiceDialog newConfirmWindow;
	private BuildActionPanel confirmWindow; 
	private GatherDialog marchWindow;
	private SetupScreen heroChangeInfoWindow;
	private MailScreen heroVSCaveReportWindow;
	private ListScreen heroEnergyItemWindow;
	private MailWindow heroVSHeroReportWindow;
	private BoostScreen timeBoostWindow;
	private WatchTowerWindow marchesListWindow;
	private ArmyDetailPanel viewArmyWindow;
	private WatchTowerScreen watchReportsWindow;
	private WatchTowerPanel2 watchReportsDetailsWindow;
	private ScoutReportScreen scoutReportWindow;
	private BattleReportPanel battleReportWindow;
	private BattleReportWindow battleReportDetailsWindow;
	private EquipmentScreen equipmentWindow;
	private CraftWindow3 recipesWindow;
	private ForgeWindow combineWidnow;
	private CraftWindow2 forgeWindow;
	private EquipWindow forgeDetailTypeWindow;
	private GuildInfoWindow heroHpRecoverWindow;
	private ItemListWindow dailyBonusWindow;
	private CastleSearchScreen allianceInviteWindow;
	private GuildInvitationView allianceInviteReportWindow;
	private QuestScreen questWindow;
	private QuestPanel hotSaleWindow;
	private LevelListPanel hotSalePackageInfoWindow;
	private GuildSetupScreen guildSettingWindow;
	private GuildSearchWindow joinGuildWindow;
	private MemberListWindow approvalListWindow;
	private ConfirmDialog2 heroActionConfirmWindow;
	private ThroneBuffScreen kingdomBattleDescWidnow;
	private GuildRankWindow throneBattleLeaderboardWindow;
	private LeaderboardScreen activityRankWindow;
	private EnforcementDialog hallOfWarReinforceWindow;
	private EnforcementWindow2 reinforcementDetailWindow;
	private BattlePanel reinforceWindow;
	private SupplyRequestDialog sendResourceWindow;
	private BarracksPanel buildingStore;
	private BuildingPanel skillInfoWindow;
	/**
	 * A StatusPanel kept apart from pauseWindowInActionGame, which holds another StatusPanel. The
	 * two are separate instances, so state set on one never shows on the other.
	 */
	private StatusPanel fpsPauseWindow;
	private BattleResultScreen  fpsResultWindow;
	private CraftScreen fpsSelectGunWindow;
	private TimedBoostWindow honnorTitleDescWindow;
	private AppointmentWindow appointmentWindow;
	private ResourceStoreScreen wallTrainTrapsWindow;
	private WatchTowerPanel marchSpeedUpPerWindow;
	private TroopsWindow academySkillTreeWindow;
	private TroopRecipeWindow forgeFPSGunDetailTypeWindow;
	private GunCraftWindow gunUpgradeWindow;
	private TroopTrainingPanel barracksTrainTroopsWindow;
	private BuildingUpgradeWindow buildingUpgradeWindow;
	private UpgradePanel deconstructBuildingFromBuildingInfoWindow;
	private BuildingPanel2 buildingInfoWindow;
	/**
	 * The second StatusPanel field. It has its own accessor and its own WindowType constant,
	 * separate from fpsPauseWindow.
	 */
	private StatusPanel pauseWindowInActionGame;
	private InfoPanel actionGameResultWindow;
	private PopupWindowScreen userChangeNameWindow;
	private VipPage promoteVipWindow;
	private TroopBoostWindow honnorTitleWindow;
	private BoostWindow heroBoostWindow;
	private LevelSelectPanel levelFilesListWindow;
	private CountdownDialog finishNowWindow;
	private CraftWindow rateWindow;
	private RankingScreen rankWindow;
	private RewardPanel onlineBonusWindow;
	/**
	 * Holds only the latest RegionMapScreen. Its accessor replaces this value on every call
	 * instead of caching it.
	 */
	private RegionMapScreen bigMapWindow;
	private ResourceWindow resourceStoreWindow;
	/**
	 * Like bigMapWindow, this field holds only the most recent NearbyPointsPanel, because its
	 * accessor rebuilds the panel on every call.
	 */
	private NearbyPointsPanel showMapNearByWindow;
	private ProductionPanel speedUpWindow;
	private HonorTitleDialogWindow honnorTitleDialogWindow;
	private TroopDetailScreen troopInfoWindow;
	private VipPanel vipWindow;
	private HeroOverviewWindow heroOverviewWindow;
	private TalentScreen heroTalentTreeWindow;
	private StrategyPanel academyResearchWindow;
	private BoostPanel timeBoostItemUseWindow;
	private ResourceTabScreen strongHoldOverviewWindow;
	private ResourceDetailPanel resourceDetailWindow;
	private WonderReportWindow appointmentReportWindow;
	private MailResourceReportView gatherResourceReportWindow;
	private MailRewardScreen rewardReportWindow;
	private ItemWindow itemWindow;
	private TalentDetailWindow talentInfoWindow;
	private MarketWindow askForResourceWindow;
	private SupplyDialog marketSupplyResourceWindow;
	private ResourceSupplyPanel supplyResourceDetailWindow;
	private TroopPanel hospitalHealTroopsWindow;
	private ConfirmDialog gameExitScene;
	private ResourceShopWindow gameSettingWindow;
	private GuildPanel guildOverviewWindow;
	private HeroSelectWindow heroSelectWindow;
	private InventoryWindow heroExpItemWindow;
	private SecondaryInfoWindow heroTalentResetWindow;
	private UpgradeCostWindow heroUpgradeWindow;
	private ProductionQueueWindow taskProgressWindow;
	private ListPanel levelInfoWindow;
	
	/**
	 * Shared assets. Each window receives them through applyScreen once, when it is created, and
	 * the constructor reads its mask textures from them.
	 */
	private CastleAssets game;
	/**
	 * Full-screen black image and the lower half of the mask. It is a child only between a
	 * showMask call and the next hideMask or closeAllWindows.
	 */
	private FadeImageActor backgroundImage;
	/**
	 * Upper half of the mask. It draws above backgroundImage because showMask appends it after the
	 * image.
	 */
	private LoadingSpinner dimOverlay;
	
	/**
	 * Builds the two mask actors but does not add them, and creates no windows. A fresh manager
	 * has no children, so isEmpty, hasNoChildren and isStackEmptyOrBase all return true until a
	 * window or the mask is added.
	 */
	public WindowManager(CastleAssets game)
	{
		this.game = game;
		backgroundImage = new FadeImageActor();
		// The black pixel region, given the full design width and height by setBounds, forms the
		// backdrop behind whatever is appended after it.
		backgroundImage.setRegion(game.blackPixel);
		backgroundImage.setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
		dimOverlay = new LoadingSpinner();
		dimOverlay.setRegions(game.waitingIcon, game.waitingShadowIcon);
		// The scale is set first, then setCenter places the overlay at half the design width and
		// half the design height. For a 1280 by 720 design area that point is 640, 360.
		dimOverlay.setSpinScale(0.8f);
		dimOverlay.setCenter(GameConfig.designWidth / 2, GameConfig.designHeight / 2);
	}
	
	/**
	 * Every cached accessor follows this pattern: create and configure on the first call, then
	 * append only if the flag asks for it. With addToStageIfNeeded false the children never
	 * change, so a window can be read or prepared without being shown. Example: okWindow(false)
	 * creates the popup and leaves the children empty; okWindow(true) then appends it; a second
	 * okWindow(true) finds it by reference and leaves it where it is.
	 */
	private MessagePopup okWindow(boolean addToStageIfNeeded)
	{
		if(okWindow == null) {
			okWindow = new MessagePopup();
			// applyScreen runs once per instance, right after construction, and is skipped on
			// every later call.
			okWindow.applyScreen(game);
		}
		
		// Passing true to contains compares references, not equals. Without this check, addActor
		// would detach a window that is already a child and append it again, moving it to the top.
		// With the check, an open window keeps its place in the stack.
		if(addToStageIfNeeded && !getChildren().contains(okWindow, true)) {
			addActor(okWindow);
		}
		
		return okWindow;
	}
	
	/**
	 * Private and typed as ChoiceDialog. Outside code reaches this instance only through
	 * WindowType.newConfirmWindow, typed as AnimatedWindow.
	 */
	private ChoiceDialog newConfirmWindow(boolean addToStageIfNeeded)
	{
		if(newConfirmWindow == null) {
			newConfirmWindow = new ChoiceDialog();
			newConfirmWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(newConfirmWindow, true)) {
			addActor(newConfirmWindow);
		}
		
		return newConfirmWindow;
	}
	
	/**
	 * Public, so callers can reach it directly and get the concrete BuildActionPanel type.
	 * getWindow and findWindow hand back the same cached instance typed as AnimatedWindow.
	 */
	public BuildActionPanel confirmWindow(boolean addToStageIfNeeded)
	{
		if(confirmWindow == null) {
			confirmWindow = new BuildActionPanel();
			confirmWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(confirmWindow, true)) {
			addActor(confirmWindow);
		}
		
		return confirmWindow;
	}
	
	/**
	 * Reached only through WindowType.marchWindow. getWindow appends the GatherDialog; findWindow
	 * returns it, creating it if needed, without touching the children.
	 */
	private GatherDialog marchWindow(boolean addToStageIfNeeded)
	{
		if(marchWindow == null) {
			marchWindow = new GatherDialog();
			marchWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(marchWindow, true)) {
			addActor(marchWindow);
		}
		
		return marchWindow;
	}
	
	/**
	 * Declared to return AnimatedWindow although the field holds a SetupScreen, so even code
	 * inside this class sees only the base type unless it casts.
	 */
	private AnimatedWindow heroChangeInfoWindow(boolean addToStageIfNeeded)
	{
		if(heroChangeInfoWindow == null) {
			heroChangeInfoWindow = new SetupScreen();
			heroChangeInfoWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(heroChangeInfoWindow, true)) {
			addActor(heroChangeInfoWindow);
		}
		
		return heroChangeInfoWindow;
	}
	
	/**
	 * Public and typed as MailScreen, so outside callers can use its own methods.
	 * WindowType.heroVSCaveReportWindow hands back the same cached instance.
	 */
	public MailScreen heroVSCaveReportWindow(boolean addToStageIfNeeded)
	{
		if(heroVSCaveReportWindow == null) {
			heroVSCaveReportWindow = new MailScreen();
			heroVSCaveReportWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(heroVSCaveReportWindow, true)) {
			addActor(heroVSCaveReportWindow);
		}
		
		return heroVSCaveReportWindow;
	}
	
	/**
	 * Returns the ListScreen widened to AnimatedWindow. Its only entry points are the
	 * heroEnergyItemWindow cases in the two static switches.
	 */
	private AnimatedWindow heroEnergyItemWindow(boolean addToStageIfNeeded)
	{
		if(heroEnergyItemWindow == null) {
			heroEnergyItemWindow = new ListScreen();
			heroEnergyItemWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(heroEnergyItemWindow, true)) {
			addActor(heroEnergyItemWindow);
		}
		
		return heroEnergyItemWindow;
	}
	
	/**
	 * Public and typed as MailWindow. WindowType.heroVSHeroReportWindow returns this same
	 * instance, so both routes share whatever state a caller sets on it.
	 */
	public MailWindow heroVSHeroReportWindow(boolean addToStageIfNeeded)
	{
		if(heroVSHeroReportWindow == null) {
			heroVSHeroReportWindow = new MailWindow();
			heroVSHeroReportWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(heroVSHeroReportWindow, true)) {
			addActor(heroVSHeroReportWindow);
		}
		
		return heroVSHeroReportWindow;
	}
	
	// 返回时间加速窗口
	public BoostScreen timeBoostWindow(boolean addToStageIfNeeded) {
		// The BoostScreen is built at most once. Every later call reuses it, whatever flag the
		// call passes.
		if(timeBoostWindow == null) {
			timeBoostWindow = new BoostScreen();
			timeBoostWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(timeBoostWindow, true)) {
			addActor(timeBoostWindow);
		}
		
		return timeBoostWindow;
	}
	
	/**
	 * Public typed accessor. The troopInfoWindow case in getWindow calls this with true, so both
	 * paths share one TroopDetailScreen.
	 */
	public TroopDetailScreen troopInfoWindow(boolean addToStageIfNeeded) {
		if (troopInfoWindow == null) {
			troopInfoWindow = new TroopDetailScreen();
			troopInfoWindow.applyScreen(game);
		}

		if (addToStageIfNeeded && !getChildren().contains(troopInfoWindow, true)) {
			addActor(troopInfoWindow);
		}

		return troopInfoWindow;
	}
	
	/**
	 * Public, returns the VipPanel. The promoteVipWindow accessor below keeps a separate VipPage,
	 * so these two windows never share state.
	 */
	public VipPanel vipWindow(boolean addToStageIfNeeded) {
		if (vipWindow == null) {
			vipWindow = new VipPanel();
			vipWindow.applyScreen(game);
		}

		if (addToStageIfNeeded && !getChildren().contains(vipWindow, true)) {
			addActor(vipWindow);
		}

		return vipWindow;
	}
	
	/**
	 * Public accessor for the cached ResourceStoreScreen. The later resourceStoreWindow accessor
	 * holds a different instance of another class.
	 */
	public ResourceStoreScreen wallTrainTrapsWindow(boolean addToStageIfNeeded) {
		if (wallTrainTrapsWindow == null) {
			wallTrainTrapsWindow = new ResourceStoreScreen();
			wallTrainTrapsWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(wallTrainTrapsWindow, true)) {
			addActor(wallTrainTrapsWindow);
		}
		
		return wallTrainTrapsWindow;
	}
	
	/**
	 * Returns the cached TroopsWindow typed as itself. Callers that need only the base type can go
	 * through WindowType.academySkillTreeWindow.
	 */
	public TroopsWindow academySkillTreeWindow(boolean addToStageIfNeeded) {
		if (academySkillTreeWindow == null) {
			academySkillTreeWindow = new TroopsWindow();
			academySkillTreeWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(academySkillTreeWindow, true)) {
			addActor(academySkillTreeWindow);
		}
		
		return academySkillTreeWindow;
	}
	
	/**
	 * Public accessor for the TroopTrainingPanel. Like every cached accessor, the flag only
	 * decides whether it is appended, never whether it is rebuilt.
	 */
	public TroopTrainingPanel barracksTrainTroopsWindow(boolean addToStageIfNeeded) {
		if (barracksTrainTroopsWindow == null) {
			barracksTrainTroopsWindow = new TroopTrainingPanel();
			barracksTrainTroopsWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(barracksTrainTroopsWindow, true)) {
			addActor(barracksTrainTroopsWindow);
		}
		
		return barracksTrainTroopsWindow;
	}
	
	/**
	 * Public accessor for the BuildingUpgradeWindow. The instance is kept after closeAllWindows
	 * removes it, so it is reused the next time it is opened.
	 */
	public BuildingUpgradeWindow buildingUpgradeWindow(boolean addToStageIfNeeded) {
		if (buildingUpgradeWindow == null) {
			buildingUpgradeWindow = new BuildingUpgradeWindow();
			buildingUpgradeWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(buildingUpgradeWindow, true)) {
			addActor(buildingUpgradeWindow);
		}
		
		return buildingUpgradeWindow;
	}
	
	/**
	 * Public accessor for the UpgradePanel. Its window is built and configured only once, on the
	 * first call.
	 */
	public UpgradePanel deconstructBuildingFromBuildingInfoWindow(boolean addToStageIfNeeded) {
		if (deconstructBuildingFromBuildingInfoWindow == null) {
			deconstructBuildingFromBuildingInfoWindow = new UpgradePanel();
			deconstructBuildingFromBuildingInfoWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(deconstructBuildingFromBuildingInfoWindow, true)) {
			addActor(deconstructBuildingFromBuildingInfoWindow);
		}
		
		return deconstructBuildingFromBuildingInfoWindow;
	}
	
	/**
	 * Public accessor for the EquipWindow. forgeWindow below keeps an unrelated CraftWindow2; the
	 * two are separate children when both are shown.
	 */
	public EquipWindow forgeDetailTypeWindow(boolean addToStageIfNeeded) {
		if (forgeDetailTypeWindow == null) {
			forgeDetailTypeWindow = new EquipWindow();
			forgeDetailTypeWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(forgeDetailTypeWindow, true)) {
			addActor(forgeDetailTypeWindow);
		}
		
		return forgeDetailTypeWindow;
	}
	
	/**
	 * Public accessor for the CraftWindow2.
	 */
	public CraftWindow2 forgeWindow(boolean addToStageIfNeeded) {
		if (forgeWindow == null) {
			forgeWindow = new CraftWindow2();
			forgeWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(forgeWindow, true)) {
			addActor(forgeWindow);
		}
		
		return forgeWindow;
	}
	
	/**
	 * Public accessor for the ConfirmDialog. The instance lives as long as this manager and is
	 * reused on every call.
	 */
	public ConfirmDialog gameExitScene(boolean addToStageIfNeeded) {
		if (gameExitScene == null) {
			gameExitScene = new ConfirmDialog();
			gameExitScene.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(gameExitScene, true)) {
			addActor(gameExitScene);
		}
		
		return gameExitScene;
	}
	
	/**
	 * Public accessor for the MailResourceReportView.
	 */
	public MailResourceReportView gatherResourceReportWindow(boolean addToStageIfNeeded) {
		if (gatherResourceReportWindow == null) {
			gatherResourceReportWindow = new MailResourceReportView();
			gatherResourceReportWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(gatherResourceReportWindow, true)) {
			addActor(gatherResourceReportWindow);
		}
		
		return gatherResourceReportWindow;
	}
	
	/**
	 * Public accessor for the BoostWindow.
	 */
	public BoostWindow heroBoostWindow(boolean addToStageIfNeeded) {
		if (heroBoostWindow == null) {
			heroBoostWindow = new BoostWindow();
			heroBoostWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(heroBoostWindow, true)) {
			addActor(heroBoostWindow);
		}
		
		return heroBoostWindow;
	}
	
	/**
	 * Public accessor for the HeroOverviewWindow.
	 */
	public HeroOverviewWindow heroOverviewWindow(boolean addToStageIfNeeded) {
		if (heroOverviewWindow == null) {
			heroOverviewWindow = new HeroOverviewWindow();
			heroOverviewWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(heroOverviewWindow, true)) {
			addActor(heroOverviewWindow);
		}
		
		return heroOverviewWindow;
	}
	
	/**
	 * Public accessor for the TalentScreen. talentInfoWindow below keeps a separate
	 * TalentDetailWindow, so both can be children at once.
	 */
	public TalentScreen heroTalentTreeWindow(boolean addToStageIfNeeded) {
		if (heroTalentTreeWindow == null) {
			heroTalentTreeWindow = new TalentScreen();
			heroTalentTreeWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(heroTalentTreeWindow, true)) {
			addActor(heroTalentTreeWindow);
		}
		
		return heroTalentTreeWindow;
	}
	
	/**
	 * Public accessor for the TroopPanel.
	 */
	public TroopPanel hospitalHealTroopsWindow(boolean addToStageIfNeeded) {
		if (hospitalHealTroopsWindow == null) {
			hospitalHealTroopsWindow = new TroopPanel();
			hospitalHealTroopsWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(hospitalHealTroopsWindow, true)) {
			addActor(hospitalHealTroopsWindow);
		}
		
		return hospitalHealTroopsWindow;
	}
	
	/**
	 * Public accessor for the ItemWindow.
	 */
	public ItemWindow itemWindow(boolean addToStageIfNeeded) {
		if (itemWindow == null) {
			itemWindow = new ItemWindow();
			itemWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(itemWindow, true)) {
			addActor(itemWindow);
		}
		
		return itemWindow;
	}

	/**
	 * Public accessor for the ListPanel.
	 */
	public ListPanel levelInfoWindow(boolean addToStageIfNeeded) {
		if (levelInfoWindow == null) {
			levelInfoWindow = new ListPanel();
			levelInfoWindow.applyScreen(game);
		}

		if (addToStageIfNeeded && !getChildren().contains(levelInfoWindow, true)) {
			addActor(levelInfoWindow);
		}

		return levelInfoWindow;
	}
	
	/**
	 * Public accessor for the WatchTowerPanel. watchReportsDetailsWindow keeps a separate
	 * WatchTowerPanel2.
	 */
	public WatchTowerPanel marchSpeedUpPerWindow(boolean addToStageIfNeeded) {
		if (marchSpeedUpPerWindow == null) {
			marchSpeedUpPerWindow = new WatchTowerPanel();
			marchSpeedUpPerWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(marchSpeedUpPerWindow, true)) {
			addActor(marchSpeedUpPerWindow);
		}
		
		return marchSpeedUpPerWindow;
	}
	
	/**
	 * Public accessor for the VipPage.
	 */
	public VipPage promoteVipWindow(boolean addToStageIfNeeded) {
		if (promoteVipWindow == null) {
			promoteVipWindow = new VipPage();
			promoteVipWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(promoteVipWindow, true)) {
			addActor(promoteVipWindow);
		}
		
		return promoteVipWindow;
	}
	
	/**
	 * Public accessor for the ResourceDetailPanel.
	 */
	public ResourceDetailPanel resourceDetailWindow(boolean addToStageIfNeeded) {
		if (resourceDetailWindow == null) {
			resourceDetailWindow = new ResourceDetailPanel();
			resourceDetailWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(resourceDetailWindow, true)) {
			addActor(resourceDetailWindow);
		}
		
		return resourceDetailWindow;
	}
	
	/**
	 * Public accessor for the MailRewardScreen.
	 */
	public MailRewardScreen rewardReportWindow(boolean addToStageIfNeeded) {
		if (rewardReportWindow == null) {
			rewardReportWindow = new MailRewardScreen();
			rewardReportWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(rewardReportWindow, true)) {
			addActor(rewardReportWindow);
		}
		
		return rewardReportWindow;
	}
	
	/**
	 * Public accessor for the BuildingPanel. buildingInfoWindow keeps a separate BuildingPanel2.
	 */
	public BuildingPanel skillInfoWindow(boolean addToStageIfNeeded) {
		if (skillInfoWindow == null) {
			skillInfoWindow = new BuildingPanel();
			skillInfoWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(skillInfoWindow, true)) {
			addActor(skillInfoWindow);
		}
		
		return skillInfoWindow;
	}
	
	/**
	 * Public accessor for the ProductionPanel. taskProgressWindow keeps a separate
	 * ProductionQueueWindow.
	 */
	public ProductionPanel speedUpWindow(boolean addToStageIfNeeded) {
		if (speedUpWindow == null) {
			speedUpWindow = new ProductionPanel();
			speedUpWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(speedUpWindow, true)) {
			addActor(speedUpWindow);
		}
		
		return speedUpWindow;
	}
	
	/**
	 * Public accessor for the ResourceTabScreen.
	 */
	public ResourceTabScreen strongHoldOverviewWindow(boolean addToStageIfNeeded) {
		if (strongHoldOverviewWindow == null) {
			strongHoldOverviewWindow = new ResourceTabScreen();
			strongHoldOverviewWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(strongHoldOverviewWindow, true)) {
			addActor(strongHoldOverviewWindow);
		}
		
		return strongHoldOverviewWindow;
	}
	
	/**
	 * Public accessor for the TalentDetailWindow.
	 */
	public TalentDetailWindow talentInfoWindow(boolean addToStageIfNeeded) {
		if (talentInfoWindow == null) {
			talentInfoWindow = new TalentDetailWindow();
			talentInfoWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(talentInfoWindow, true)) {
			addActor(talentInfoWindow);
		}
		
		return talentInfoWindow;
	}

	/**
	 * Private and widened to AnimatedWindow. Outside code reaches the CraftWindow3 only through
	 * WindowType.recipesWindow in getWindow or findWindow.
	 */
	private AnimatedWindow recipesWindow(boolean addToStageIfNeeded)
	{
		if(recipesWindow == null) {
			recipesWindow = new CraftWindow3();
			recipesWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(recipesWindow, true)) {
			addActor(recipesWindow);
		}
		
		return recipesWindow;
	}
	
	/**
	 * Private accessor. Outside callers get the GuildPanel through WindowType.guildOverviewWindow,
	 * typed as AnimatedWindow.
	 */
	private GuildPanel guildOverviewWindow(boolean addToStageIfNeeded)
	{
		if(guildOverviewWindow == null) {
			guildOverviewWindow = new GuildPanel();
			guildOverviewWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(guildOverviewWindow, true)) {
			addActor(guildOverviewWindow);
		}
		
		return guildOverviewWindow;
	}
	/**
	 * Private accessor, reached through WindowType.guildSettingWindow.
	 */
	private GuildSetupScreen guildSettingWindow(boolean addToStageIfNeeded)
	{
		if(guildSettingWindow == null) {
			guildSettingWindow = new GuildSetupScreen();
			guildSettingWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(guildSettingWindow, true)) {
			addActor(guildSettingWindow);
		}
		
		return guildSettingWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.gunUpgradeWindow.
	 */
	private GunCraftWindow gunUpgradeWindow(boolean addToStageIfNeeded)
	{
		if(gunUpgradeWindow == null) {
			gunUpgradeWindow = new GunCraftWindow();
			gunUpgradeWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(gunUpgradeWindow, true)) {
			addActor(gunUpgradeWindow);
		}
		
		return gunUpgradeWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.hallOfWarReinforceWindow.
	 * reinforcementDetailWindow and reinforceWindow each keep their own instance of a different
	 * class.
	 */
	private EnforcementDialog hallOfWarReinforceWindow(boolean addToStageIfNeeded)
	{
		if(hallOfWarReinforceWindow == null) {
			hallOfWarReinforceWindow = new EnforcementDialog();
			hallOfWarReinforceWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(hallOfWarReinforceWindow, true)) {
			addActor(hallOfWarReinforceWindow);
		}
		
		return hallOfWarReinforceWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.heroActionConfirmWindow. It is a separate
	 * object from the confirm and newConfirm windows, so each dialog keeps its own state.
	 */
	private ConfirmDialog2 heroActionConfirmWindow(boolean addToStageIfNeeded)
	{
		if(heroActionConfirmWindow == null) {
			heroActionConfirmWindow = new ConfirmDialog2();
			heroActionConfirmWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(heroActionConfirmWindow, true)) {
			addActor(heroActionConfirmWindow);
		}
		
		return heroActionConfirmWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.heroHpRecoverWindow. No accessor exists for the
	 * heroHpRecoverWindowInActionGame constant.
	 */
	private GuildInfoWindow heroHpRecoverWindow(boolean addToStageIfNeeded)
	{
		if(heroHpRecoverWindow == null) {
			heroHpRecoverWindow = new GuildInfoWindow();
			heroHpRecoverWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(heroHpRecoverWindow, true)) {
			addActor(heroHpRecoverWindow);
		}
		
		return heroHpRecoverWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.dailyBonusWindow.
	 */
	private ItemListWindow dailyBonusWindow(boolean addToStageIfNeeded)
	{
		if(dailyBonusWindow == null) {
			dailyBonusWindow = new ItemListWindow();
			dailyBonusWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(dailyBonusWindow, true)) {
			addActor(dailyBonusWindow);
		}
		
		return dailyBonusWindow;
	}
	
	/**
	 * Private accessor for one of the two windows that isStackEmptyOrBase accepts as a lone base
	 * child. It is matched by reference against this field, so another InventoryWindow instance
	 * would not count.
	 */
	private InventoryWindow heroExpItemWindow(boolean addToStageIfNeeded)
	{
		if(heroExpItemWindow == null) {
			heroExpItemWindow = new InventoryWindow();
			heroExpItemWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(heroExpItemWindow, true)) {
			addActor(heroExpItemWindow);
		}
		
		return heroExpItemWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.heroSelectWindow.
	 */
	private HeroSelectWindow heroSelectWindow(boolean addToStageIfNeeded)
	{
		if(heroSelectWindow == null) {
			heroSelectWindow = new HeroSelectWindow();
			heroSelectWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(heroSelectWindow, true)) {
			addActor(heroSelectWindow);
		}
		
		return heroSelectWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.heroTalentResetWindow.
	 */
	private SecondaryInfoWindow heroTalentResetWindow(boolean addToStageIfNeeded)
	{
		if(heroTalentResetWindow == null) {
			heroTalentResetWindow = new SecondaryInfoWindow();
			heroTalentResetWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(heroTalentResetWindow, true)) {
			addActor(heroTalentResetWindow);
		}
		
		return heroTalentResetWindow;
	}
	
	/**
	 * Private accessor for the window that closeAllWindows leaves in place. Because it is compared
	 * by reference, only this cached instance is spared.
	 */
	private UpgradeCostWindow heroUpgradeWindow(boolean addToStageIfNeeded)
	{
		if(heroUpgradeWindow == null) {
			heroUpgradeWindow = new UpgradeCostWindow();
			heroUpgradeWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(heroUpgradeWindow, true)) {
			addActor(heroUpgradeWindow);
		}
		
		return heroUpgradeWindow;
	}
	
	/**
	 * Widened to AnimatedWindow. It holds a TimedBoostWindow, separate from the TroopBoostWindow
	 * in honnorTitleWindow and the HonorTitleDialogWindow in honnorTitleDialogWindow.
	 */
	private AnimatedWindow honnorTitleDescWindow(boolean addToStageIfNeeded)
	{
		if(honnorTitleDescWindow == null) {
			honnorTitleDescWindow = new TimedBoostWindow();
			honnorTitleDescWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(honnorTitleDescWindow, true)) {
			addActor(honnorTitleDescWindow);
		}
		
		return honnorTitleDescWindow;
	}
	
	/**
	 * Widened to AnimatedWindow, reached through WindowType.honnorTitleDialogWindow.
	 */
	private AnimatedWindow honnorTitleDialogWindow(boolean addToStageIfNeeded)
	{
		if(honnorTitleDialogWindow == null) {
			honnorTitleDialogWindow = new HonorTitleDialogWindow();
			honnorTitleDialogWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(honnorTitleDialogWindow, true)) {
			addActor(honnorTitleDialogWindow);
		}
		
		return honnorTitleDialogWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.approvalListWindow.
	 */
	private MemberListWindow approvalListWindow(boolean addToStageIfNeeded)
	{
		if(approvalListWindow == null) {
			approvalListWindow = new MemberListWindow();
			approvalListWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(approvalListWindow, true)) {
			addActor(approvalListWindow);
		}
		
		return approvalListWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.joinGuildWindow.
	 */
	private GuildSearchWindow joinGuildWindow(boolean addToStageIfNeeded)
	{
		if(joinGuildWindow == null) {
			joinGuildWindow = new GuildSearchWindow();
			joinGuildWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(joinGuildWindow, true)) {
			addActor(joinGuildWindow);
		}
		
		return joinGuildWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.kingdomBattleDescWidnow. The field, the
	 * accessor and the enum constant all use this spelling, so a new reference must match it
	 * exactly.
	 */
	private ThroneBuffScreen kingdomBattleDescWidnow(boolean addToStageIfNeeded)
	{
		if(kingdomBattleDescWidnow == null) {
			kingdomBattleDescWidnow = new ThroneBuffScreen();
			kingdomBattleDescWidnow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(kingdomBattleDescWidnow, true)) {
			addActor(kingdomBattleDescWidnow);
		}
		
		return kingdomBattleDescWidnow;
	}
	
	/**
	 * Private accessor, reached through WindowType.throneBattleLeaderboardWindow.
	 */
	private GuildRankWindow throneBattleLeaderboardWindow(boolean addToStageIfNeeded)
	{
		if(throneBattleLeaderboardWindow == null) {
			throneBattleLeaderboardWindow = new GuildRankWindow();
			throneBattleLeaderboardWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(throneBattleLeaderboardWindow, true)) {
			addActor(throneBattleLeaderboardWindow);
		}
		
		return throneBattleLeaderboardWindow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds a WatchTowerWindow. The marchesListWindow cases in the two
	 * switches are its only callers.
	 */
	private AnimatedWindow marchesListWindow(boolean addToStageIfNeeded) {
		if(marchesListWindow == null) {
			marchesListWindow = new WatchTowerWindow();
			marchesListWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(marchesListWindow, true)) {
			addActor(marchesListWindow);
		}
		
		return marchesListWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.viewArmyWindow.
	 */
	private ArmyDetailPanel viewArmyWindow(boolean addToStageIfNeeded) {
		if(viewArmyWindow == null) {
			viewArmyWindow = new ArmyDetailPanel();
			viewArmyWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(viewArmyWindow, true)) {
			addActor(viewArmyWindow);
		}
		
		return viewArmyWindow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds a ForgeWindow. Reached through WindowType.combineWidnow,
	 * spelled as here.
	 */
	private AnimatedWindow combineWidnow(boolean addToStageIfNeeded)
	{
		if(combineWidnow == null) {
			combineWidnow = new ForgeWindow();
			combineWidnow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(combineWidnow, true)) {
			addActor(combineWidnow);
		}
		
		return combineWidnow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds a WatchTowerPanel2, kept apart from the WatchTowerScreen in
	 * watchReportsWindow.
	 */
	private AnimatedWindow watchReportsDetailsWindow(boolean addToStageIfNeeded)
	{
		if(watchReportsDetailsWindow == null) {
			watchReportsDetailsWindow = new  WatchTowerPanel2();
			watchReportsDetailsWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(watchReportsDetailsWindow, true)) {
			addActor(watchReportsDetailsWindow);
		}
		
		return watchReportsDetailsWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.taskProgressWindow.
	 */
	private ProductionQueueWindow taskProgressWindow(boolean addToStageIfNeeded) {
		if(taskProgressWindow == null) {
			taskProgressWindow = new ProductionQueueWindow();
			taskProgressWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(taskProgressWindow, true)) {
			addActor(taskProgressWindow);
		}
		
		return taskProgressWindow;
	}
	

	/**
	 * Widened to AnimatedWindow; holds a WatchTowerScreen, reached through
	 * WindowType.watchReportsWindow.
	 */
	private AnimatedWindow watchReportsWindow(boolean addToStageIfNeeded) {
		if(watchReportsWindow == null) {
			watchReportsWindow = new WatchTowerScreen();
			watchReportsWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(watchReportsWindow, true)) {
			addActor(watchReportsWindow);
		}
		
		return watchReportsWindow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds a ScoutReportScreen.
	 */
	private AnimatedWindow scoutReportWindow(boolean addToStageIfNeeded) {
		if(scoutReportWindow == null) {
			scoutReportWindow = new ScoutReportScreen();
			scoutReportWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(scoutReportWindow, true)) {
			addActor(scoutReportWindow);
		}
		
		return scoutReportWindow;
	}
	
	/**
	 * Widened to AnimatedWindow. It holds a BattleReportPanel, while battleReportDetailsWindow
	 * below holds a BattleReportWindow, so both can be stacked at once.
	 */
	private AnimatedWindow battleReportWindow(boolean addToStageIfNeeded) {
		if(battleReportWindow == null) {
			battleReportWindow = new BattleReportPanel();
			battleReportWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(battleReportWindow, true)) {
			addActor(battleReportWindow);
		}
		
		return battleReportWindow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds a BattleReportWindow.
	 */
	private AnimatedWindow battleReportDetailsWindow(boolean addToStageIfNeeded) {
		if(battleReportDetailsWindow == null) {
			battleReportDetailsWindow = new BattleReportWindow();
			battleReportDetailsWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(battleReportDetailsWindow, true)) {
			addActor(battleReportDetailsWindow);
		}
		
		return battleReportDetailsWindow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds a ResourceWindow, separate from the ResourceStoreScreen in
	 * wallTrainTrapsWindow.
	 */
	private AnimatedWindow resourceStoreWindow(boolean addToStageIfNeeded) {
		if(resourceStoreWindow == null) {
			resourceStoreWindow = new ResourceWindow();
			resourceStoreWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(resourceStoreWindow, true)) {
			addActor(resourceStoreWindow);
		}
		
		return resourceStoreWindow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds an EquipmentScreen.
	 */
	private AnimatedWindow equipmentWindow(boolean addToStageIfNeeded) {
		if(equipmentWindow == null) {
			equipmentWindow = new EquipmentScreen();
			equipmentWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(equipmentWindow, true)) {
			addActor(equipmentWindow);
		}
		
		return equipmentWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.buildingStore.
	 */
	private BarracksPanel buildingStore(boolean addToStageIfNeeded) {
		if(buildingStore == null) {
			buildingStore = new BarracksPanel();
			buildingStore.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(buildingStore, true)) {
			addActor(buildingStore);
		}
		
		return buildingStore;
	}
	
	/**
	 * Private accessor, reached through WindowType.buildingInfoWindow.
	 */
	private BuildingPanel2 buildingInfoWindow(boolean addToStageIfNeeded) {
		if(buildingInfoWindow == null) {
			buildingInfoWindow = new BuildingPanel2();
			buildingInfoWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(buildingInfoWindow, true)) {
			addActor(buildingInfoWindow);
		}
		
		return buildingInfoWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.timeBoostItemUseWindow. It is separate from the
	 * BoostScreen in timeBoostWindow.
	 */
	private BoostPanel timeBoostItemUseWindow(boolean addToStageIfNeeded) {
		if(timeBoostItemUseWindow == null) {
			timeBoostItemUseWindow = new BoostPanel();
			timeBoostItemUseWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(timeBoostItemUseWindow, true)) {
			addActor(timeBoostItemUseWindow);
		}
		
		return timeBoostItemUseWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.userChangeNameWindow.
	 */
	private PopupWindowScreen userChangeNameWindow(boolean addToStageIfNeeded) {
		if(userChangeNameWindow == null) {
			userChangeNameWindow = new PopupWindowScreen();
			userChangeNameWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(userChangeNameWindow, true)) {
			addActor(userChangeNameWindow);
		}
		
		return userChangeNameWindow;
	}
	
	/**
	 * Unlike the cached accessors, this one builds a fresh RegionMapScreen on every call, so no
	 * map state carries over from one opening to the next. With the flag false, the old instance
	 * is still removed and the new one is left detached.
	 */
	private AnimatedWindow bigMapWindow(boolean addToStageIfNeeded) {
		// Detaching the previous map keeps at most one RegionMapScreen among the children. Without
		// this step, each call would stack another map. If the old map is not a child, removeActor
		// changes nothing.
		if(bigMapWindow != null) {
			// remove old window from stage
			removeActor(bigMapWindow);
		}
		
		bigMapWindow = new RegionMapScreen();
		bigMapWindow.applyScreen(game);
		
		// The contains test always passes for the freshly built map, so with the flag true the new
		// map is always appended as the top child.
		if(addToStageIfNeeded && !getChildren().contains(bigMapWindow, true)) {
			addActor(bigMapWindow);
		}
		
		return bigMapWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.fpsSelectGunWindow.
	 */
	private CraftScreen fpsSelectGunWindow(boolean addToStageIfNeeded) {
		if(fpsSelectGunWindow == null) {
			fpsSelectGunWindow = new CraftScreen();
			fpsSelectGunWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(fpsSelectGunWindow, true)) {
			addActor(fpsSelectGunWindow);
		}
		
		return fpsSelectGunWindow;
	}
	
	/**
	 * Cached StatusPanel for the fpsPauseWindow constant, distinct from the one in
	 * pauseWindowInActionGame.
	 */
	private StatusPanel fpsPauseWindow(boolean addToStageIfNeeded) {
		if(fpsPauseWindow == null) {
			fpsPauseWindow = new StatusPanel();
			fpsPauseWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(fpsPauseWindow, true)) {
			addActor(fpsPauseWindow);
		}
		
		return fpsPauseWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.fpsResultWindow.
	 */
	private BattleResultScreen  fpsResultWindow(boolean addToStageIfNeeded) {
		if(fpsResultWindow == null) {
			fpsResultWindow = new BattleResultScreen();
			fpsResultWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(fpsResultWindow, true)) {
			addActor(fpsResultWindow);
		}
		
		return fpsResultWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.forgeFPSGunDetailTypeWindow.
	 */
	private TroopRecipeWindow forgeFPSGunDetailTypeWindow(boolean addToStageIfNeeded) {
		if (forgeFPSGunDetailTypeWindow == null) {
			forgeFPSGunDetailTypeWindow = new TroopRecipeWindow();
			forgeFPSGunDetailTypeWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(forgeFPSGunDetailTypeWindow, true)) {
			addActor(forgeFPSGunDetailTypeWindow);
		}
		
		return forgeFPSGunDetailTypeWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.gameSettingWindow.
	 */
	private ResourceShopWindow gameSettingWindow(boolean addToStageIfNeeded) {
		if(gameSettingWindow == null) {
			gameSettingWindow = new ResourceShopWindow();
			gameSettingWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(gameSettingWindow, true)) {
			addActor(gameSettingWindow);
		}
		
		return gameSettingWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.levelFilesListWindow.
	 */
	private LevelSelectPanel levelFilesListWindow(boolean addToStageIfNeeded) {
		if(levelFilesListWindow == null) {
			levelFilesListWindow = new LevelSelectPanel();
			levelFilesListWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(levelFilesListWindow, true)) {
			addActor(levelFilesListWindow);
		}
		
		return levelFilesListWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.hotSalePackageInfoWindow.
	 */
	private LevelListPanel hotSalePackageInfoWindow(boolean addToStageIfNeeded) {
		if(hotSalePackageInfoWindow == null) {
			hotSalePackageInfoWindow = new LevelListPanel();
			hotSalePackageInfoWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(hotSalePackageInfoWindow, true)) {
			addActor(hotSalePackageInfoWindow);
		}
		
		return hotSalePackageInfoWindow;
	}
	
	/**
	 * The only cached accessor that does more than applyScreen at creation.
	 */
	private QuestPanel hotSaleWindow(boolean addToStageIfNeeded) {
		if(hotSaleWindow == null) {
			hotSaleWindow = new QuestPanel();
			hotSaleWindow.applyScreen(game);
			// hideContent runs only on the first call, right after applyScreen. Later calls return
			// the window in whatever content state it was last left, including after
			// closeAllWindows calls hideContent on it.
			hotSaleWindow.hideContent();
		}
		
		if(addToStageIfNeeded && !getChildren().contains(hotSaleWindow, true)) {
			addActor(hotSaleWindow);
		}
		
		return hotSaleWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.rateWindow.
	 */
	private CraftWindow rateWindow(boolean addToStageIfNeeded) {
		if(rateWindow == null) {
			rateWindow = new CraftWindow();
			rateWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(rateWindow, true)) {
			addActor(rateWindow);
		}
		
		return rateWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.finishNowWindow.
	 */
	private CountdownDialog finishNowWindow(boolean addToStageIfNeeded) {
		if (finishNowWindow == null) {
			finishNowWindow = new CountdownDialog();
			finishNowWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(finishNowWindow, true)) {
			addActor(finishNowWindow);
		}
		
		return finishNowWindow;
	}
	
	/**
	 * Widened to AnimatedWindow. This cached instance is one of the two lone children that
	 * isStackEmptyOrBase treats as base.
	 */
	private AnimatedWindow questWindow(boolean addToStageIfNeeded)
	{
		if(questWindow == null) {
			questWindow = new QuestScreen();
			questWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(questWindow, true)) {
			addActor(questWindow);
		}
		
		return questWindow;
	}
	
	/**
	 * Cached StatusPanel for the pauseWindowInActionGame constant, distinct from fpsPauseWindow.
	 */
	private StatusPanel pauseWindowInActionGame(boolean addToStageIfNeeded) {
		if (pauseWindowInActionGame == null) {
			pauseWindowInActionGame = new StatusPanel();
			pauseWindowInActionGame.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(pauseWindowInActionGame, true)) {
			addActor(pauseWindowInActionGame);
		}
		
		return pauseWindowInActionGame;
	}
	
	/**
	 * Private accessor, reached through WindowType.actionGameResultWindow.
	 */
	private InfoPanel actionGameResultWindow(boolean addToStageIfNeeded) {
		if (actionGameResultWindow == null) {
			actionGameResultWindow = new InfoPanel();
			actionGameResultWindow.applyScreen(game);
		}
		
		if (addToStageIfNeeded && !getChildren().contains(actionGameResultWindow, true)) {
			addActor(actionGameResultWindow);
		}
		
		return actionGameResultWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.rankWindow.
	 */
	private RankingScreen rankWindow(boolean addToStageIfNeeded)
	{
		if(rankWindow == null) {
			rankWindow = new RankingScreen();
			rankWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(rankWindow, true)) {
			addActor(rankWindow);
		}
		
		return rankWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.onlineBonusWindow.
	 */
	private RewardPanel onlineBonusWindow(boolean addToStageIfNeeded)
	{
		if(onlineBonusWindow == null) {
			onlineBonusWindow = new RewardPanel();
			onlineBonusWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(onlineBonusWindow, true)) {
			addActor(onlineBonusWindow);
		}
		
		return onlineBonusWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.allianceInviteWindow.
	 */
	private CastleSearchScreen allianceInviteWindow(boolean addToStageIfNeeded)
	{
		if(allianceInviteWindow == null) {
			allianceInviteWindow = new CastleSearchScreen();
			allianceInviteWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(allianceInviteWindow, true)) {
			addActor(allianceInviteWindow);
		}
		
		return allianceInviteWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.allianceInviteReportWindow.
	 */
	private GuildInvitationView allianceInviteReportWindow(boolean addToStageIfNeeded)
	{
		if(allianceInviteReportWindow == null) {
			allianceInviteReportWindow = new GuildInvitationView();
			allianceInviteReportWindow.applyScreen(game);
		} 
		
		if(addToStageIfNeeded && !getChildren().contains(allianceInviteReportWindow, true)) {
			addActor(allianceInviteReportWindow);
		}
		
		return allianceInviteReportWindow;
	}
	
	/**
	 * Widened to AnimatedWindow. appointmentReportWindow below keeps a separate
	 * WonderReportWindow.
	 */
	private AnimatedWindow appointmentWindow(boolean addToStageIfNeeded) {
		if(appointmentWindow == null) {
			appointmentWindow = new AppointmentWindow();
			appointmentWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(appointmentWindow, true)) {
			addActor(appointmentWindow);
		}
		
		return appointmentWindow;
	}
	
	/**
	 * Widened to AnimatedWindow; holds a TroopBoostWindow.
	 */
	private AnimatedWindow honnorTitleWindow(boolean addToStageIfNeeded) {
		if(honnorTitleWindow == null) {
			honnorTitleWindow = new TroopBoostWindow();
			honnorTitleWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(honnorTitleWindow, true)) {
			addActor(honnorTitleWindow);
		}
		
		return honnorTitleWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.reinforcementDetailWindow.
	 */
	private EnforcementWindow2 reinforcementDetailWindow(boolean addToStageIfNeeded)
	{
		if(reinforcementDetailWindow == null) {
			reinforcementDetailWindow = new EnforcementWindow2();
			reinforcementDetailWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(reinforcementDetailWindow, true)) {
			addActor(reinforcementDetailWindow);
		}
		
		return reinforcementDetailWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.reinforceWindow.
	 */
	private BattlePanel reinforceWindow(boolean addToStageIfNeeded)
	{
		if(reinforceWindow == null) {
			reinforceWindow = new BattlePanel();
			reinforceWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(reinforceWindow, true)) {
			addActor(reinforceWindow);
		}
		
		return reinforceWindow;
	}

	/**
	 * Widened to AnimatedWindow; holds a WonderReportWindow.
	 */
	private AnimatedWindow appointmentReportWindow(boolean addToStageIfNeeded) {
		if(appointmentReportWindow == null) {
			appointmentReportWindow = new WonderReportWindow();
			appointmentReportWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(appointmentReportWindow, true)) {
			addActor(appointmentReportWindow);
		}
		
		return appointmentReportWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.askForResourceWindow.
	 */
	private MarketWindow askForResourceWindow(boolean addToStageIfNeeded) {
		if(askForResourceWindow == null) {
			askForResourceWindow = new MarketWindow();
			askForResourceWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(askForResourceWindow, true)) {
			addActor(askForResourceWindow);
		}
		
		return askForResourceWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.sendResourceWindow.
	 */
	private SupplyRequestDialog sendResourceWindow(boolean addToStageIfNeeded) {
		if(sendResourceWindow == null) {
			sendResourceWindow = new SupplyRequestDialog();
			sendResourceWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(sendResourceWindow, true)) {
			addActor(sendResourceWindow);
		}
		
		return sendResourceWindow;
	}

	/**
	 * Private accessor, reached through WindowType.marketSupplyResourceWindow.
	 */
	private SupplyDialog marketSupplyResourceWindow(boolean addToStageIfNeeded) {
		if(marketSupplyResourceWindow == null) {
			marketSupplyResourceWindow = new SupplyDialog();
			marketSupplyResourceWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(marketSupplyResourceWindow, true)) {
			addActor(marketSupplyResourceWindow);
		}
		
		return marketSupplyResourceWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.supplyResourceDetailWindow.
	 */
	private ResourceSupplyPanel supplyResourceDetailWindow(boolean addToStageIfNeeded) {
		if(supplyResourceDetailWindow == null) {
			supplyResourceDetailWindow = new ResourceSupplyPanel();
			supplyResourceDetailWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(supplyResourceDetailWindow, true)) {
			addActor(supplyResourceDetailWindow);
		}
		
		return supplyResourceDetailWindow;
	}
	
	/**
	 * Private accessor, reached through WindowType.activityRankWindow.
	 */
	private LeaderboardScreen activityRankWindow(boolean addToStageIfNeeded) {
		if(activityRankWindow == null) {
			activityRankWindow = new LeaderboardScreen();
			activityRankWindow.applyScreen(game);
		}
		
		if(addToStageIfNeeded && !getChildren().contains(activityRankWindow, true)) {
			addActor(activityRankWindow);
		}
		
		return activityRankWindow;
	}
	
	/**
	 * Rebuilds on every call, like bigMapWindow: the old NearbyPointsPanel is detached, and a new
	 * one replaces it and is appended only when the flag is true.
	 */
	private AnimatedWindow showMapNearByWindow(boolean addToStageIfNeeded) {
		if(showMapNearByWindow != null) {
			// remove old window from stage
			removeActor(showMapNearByWindow);
		}
		
		showMapNearByWindow = new NearbyPointsPanel();
		showMapNearByWindow.applyScreen(game);
		
		if(addToStageIfNeeded && !getChildren().contains(showMapNearByWindow, true)) {
			addActor(showMapNearByWindow);
		}
		
		return showMapNearByWindow;
	}
	
	/**
	 * Counts children that are AnimatedWindow instances, so the two mask actors are left out.
	 * Example: children [questWindow, backgroundImage, dimOverlay, itemWindow] give 2. Expects
	 * getInstance() to return a manager.
	 */
	public static int countWindows() {
		WindowManager stage = WindowManager.getInstance();
		
		int nr = 0;
		Array<Actor> actors = stage.getChildren();
		// The size is read once before the loop, which works because nothing here changes the
		// children while counting.
		for(int i = 0, n = actors.size; i < n; ++i) {
			Actor actor = actors.get(i);
			
			if(actor instanceof AnimatedWindow) {
				nr++;
			}
		}
		
		return nr;
	}
		
	/**
	 * getWindow and findWindow look constants up by name only; the code here never reads order or
	 * ordinal values. A new constant needs a field, an accessor and a case in both switches, or
	 * both methods return null for it.
	 */
	public enum WindowType {		
		/**
		 * marchingArrangementWindow has no case in either switch, so getWindow and findWindow
		 * return null for it. The same holds for destroyItemWindow, diamondExchangeResourceWindow,
		 * heroHpRecoverWindowInActionGame, addArrowWindowInActionGame and
		 * addFireballScrollWindowInActionGame.
		 */
		marchingArrangementWindow,		
		watchReportsWindow,
		watchReportsDetailsWindow,
		battleReportWindow,
		battleReportDetailsWindow,
		scoutReportWindow,
		marchesListWindow,
		equipmentWindow,
		recipesWindow,
		combineWidnow,
		questWindow,
		taskProgressWindow,
		guildOverviewWindow,
		joinGuildWindow,
		approvalListWindow,
		newConfirmWindow,
		guildSettingWindow,
		gameSettingWindow,
		dailyBonusWindow,
		buildingStore,
		buildingInfoWindow,
		buildingUpgradeWindow,
		levelInfoWindow,
		confirmWindow,
		barracksTrainTroopsWindow,
		wallTrainTrapsWindow,
		troopInfoWindow,
		academyResearchWindow,
		academySkillTreeWindow,
		skillInfoWindow,
		hospitalHealTroopsWindow,
		strongHoldOverviewWindow,
		resourceDetailWindow,
		itemWindow,
		destroyItemWindow,
		heroOverviewWindow,
		deconstructBuildingFromBuildingInfoWindow,
		heroTalentTreeWindow,
		talentInfoWindow,
		heroBoostWindow,
		forgeWindow,
		forgeDetailTypeWindow,
		heroVSCaveReportWindow,
		heroVSHeroReportWindow,
		gatherResourceReportWindow,
		rewardReportWindow,
		speedUpWindow,
		timeBoostWindow,
		marchSpeedUpPerWindow,
		vipWindow,
		promoteVipWindow,
		viewArmyWindow,
		marchWindow,
		timeBoostItemUseWindow,
		diamondExchangeResourceWindow,
		userChangeNameWindow,
		heroSelectWindow,
		heroTalentResetWindow,
		rankWindow,
		heroExpItemWindow,		
		heroHpRecoverWindow,
		finishNowWindow,
		rateWindow,
		heroHpRecoverWindowInActionGame,
		pauseWindowInActionGame,
		addArrowWindowInActionGame,
		addFireballScrollWindowInActionGame,
		hotSaleWindow,
		hotSalePackageInfoWindow,
		heroUpgradeWindow,
		actionGameResultWindow,
		gameExitScene,
		heroActionConfirmWindow,
		kingdomBattleDescWidnow,
		throneBattleLeaderboardWindow,
		hallOfWarReinforceWindow,
		reinforcementDetailWindow,
		reinforceWindow,
		marketSupplyResourceWindow,
		supplyResourceDetailWindow,
		askForResourceWindow,
		sendResourceWindow,
		okWindow,
		activityRankWindow,
		showMapNearByWindow,
		bigMapWindow,
		fpsSelectGunWindow,
		fpsPauseWindow,
		fpsResultWindow,
		levelFilesListWindow,
		forgeFPSGunDetailTypeWindow,
		gunUpgradeWindow,
		onlineBonusWindow,
		allianceInviteWindow,
		allianceInviteReportWindow,
		honnorTitleDescWindow,
		honnorTitleDialogWindow,
		honnorTitleWindow,
		appointmentWindow,
		appointmentReportWindow,
		resourceStoreWindow,
		heroChangeInfoWindow,
		heroEnergyItemWindow		
	}
	
	/**
	 * The manager stored on GameHolder.network. It may be null, and getWindow and findWindow check
	 * for that before switching.
	 */
	public static WindowManager getInstance() {
		// Read on every call and never cached here, so replacing the manager on GameHolder.network
		// takes effect at the next lookup.
		return GameHolder.network.windowManager;
	}
	
	// Returns the window of the given type and adds it to the stage if it is not there yet
	public static AnimatedWindow getWindow(WindowType type) {
		// Every case below passes true, so each returned window is a child afterwards. A window
		// that was already a child keeps its stack position; only the rebuilt map windows land on
		// top.
		WindowManager manager = getInstance();
		if (manager == null) {
			return null;
		}
		// A null type throws NullPointerException here, after the manager check has passed.
		switch (type) {
			case watchReportsWindow:
				return manager.watchReportsWindow(true);
			case watchReportsDetailsWindow:
				return manager.watchReportsDetailsWindow(true);
			case battleReportWindow:
				return manager.battleReportWindow(true);
			case battleReportDetailsWindow:
				return manager.battleReportDetailsWindow(true);
			case scoutReportWindow:
				return manager.scoutReportWindow(true);
			case marchesListWindow:
				return manager.marchesListWindow(true);
			case equipmentWindow:
				return manager.equipmentWindow(true);
			case recipesWindow:
				return manager.recipesWindow(true);
			case combineWidnow:
				return manager.combineWidnow(true);
			case questWindow:
				return manager.questWindow(true);
			case taskProgressWindow:
				return manager.taskProgressWindow(true);
			case guildOverviewWindow:
				return manager.guildOverviewWindow(true);
			case joinGuildWindow:
				return manager.joinGuildWindow(true);
			case approvalListWindow:
				return manager.approvalListWindow(true);
			case newConfirmWindow:
				return manager.newConfirmWindow(true);
			case guildSettingWindow:
				return manager.guildSettingWindow(true);
			case gameSettingWindow:
				return manager.gameSettingWindow(true);
			case dailyBonusWindow:
				return manager.dailyBonusWindow(true);
			case buildingStore:
				return manager.buildingStore(true);
			case buildingInfoWindow:
				return manager.buildingInfoWindow(true);
			case buildingUpgradeWindow:
				return manager.buildingUpgradeWindow(true);
			case levelInfoWindow:
				return manager.levelInfoWindow(true);
			case confirmWindow:
				// Hands back the BuildActionPanel from the public accessor, widened to
				// AnimatedWindow.
				return manager.confirmWindow(true);
			case barracksTrainTroopsWindow:
				return manager.barracksTrainTroopsWindow(true);
			case wallTrainTrapsWindow:
				return manager.wallTrainTrapsWindow(true);
			case troopInfoWindow:
				return manager.troopInfoWindow(true);
			case academyResearchWindow:
				return manager.academyResearchWindow(true);
			case academySkillTreeWindow:
				return manager.academySkillTreeWindow(true);
			case skillInfoWindow:
				return manager.skillInfoWindow(true);
			case hospitalHealTroopsWindow:
				return manager.hospitalHealTroopsWindow(true);
			case strongHoldOverviewWindow:
				return manager.strongHoldOverviewWindow(true);
			case resourceDetailWindow:
				return manager.resourceDetailWindow(true);
			case itemWindow:
				return manager.itemWindow(true);
			case heroOverviewWindow:
				return manager.heroOverviewWindow(true);
			case deconstructBuildingFromBuildingInfoWindow:
				return manager.deconstructBuildingFromBuildingInfoWindow(true);
			case heroTalentTreeWindow:
				return manager.heroTalentTreeWindow(true);
			case talentInfoWindow:
				return manager.talentInfoWindow(true);
			case heroBoostWindow:
				return manager.heroBoostWindow(true);
			case forgeWindow:
				return manager.forgeWindow(true);
			case forgeDetailTypeWindow:
				return manager.forgeDetailTypeWindow(true);
			case heroVSCaveReportWindow:
				return manager.heroVSCaveReportWindow(true);
			case heroVSHeroReportWindow:
				return manager.heroVSHeroReportWindow(true);
			case gatherResourceReportWindow:
				return manager.gatherResourceReportWindow(true);
			case rewardReportWindow:
				return manager.rewardReportWindow(true);
			case speedUpWindow:
				return manager.speedUpWindow(true);
			case timeBoostWindow:
				return manager.timeBoostWindow(true);
			case marchSpeedUpPerWindow:
				return manager.marchSpeedUpPerWindow(true);
			case vipWindow:
				return manager.vipWindow(true);
			case promoteVipWindow:
				return manager.promoteVipWindow(true);
			case viewArmyWindow:
				return manager.viewArmyWindow(true);
			case marchWindow:
				return manager.marchWindow(true);
			case timeBoostItemUseWindow:
				return manager.timeBoostItemUseWindow(true);
			case userChangeNameWindow:
				return manager.userChangeNameWindow(true);
			case heroSelectWindow:
				return manager.heroSelectWindow(true);
			case heroTalentResetWindow:
				return manager.heroTalentResetWindow(true);
			case rankWindow:
				return manager.rankWindow(true);
			case heroExpItemWindow:
				return manager.heroExpItemWindow(true);
			case heroHpRecoverWindow:
				return manager.heroHpRecoverWindow(true);
			case finishNowWindow:
				return manager.finishNowWindow(true);
			case rateWindow:
				return manager.rateWindow(true);
			case pauseWindowInActionGame:
				return manager.pauseWindowInActionGame(true);
			case hotSaleWindow:
				return manager.hotSaleWindow(true);
			case hotSalePackageInfoWindow:
				return manager.hotSalePackageInfoWindow(true);
			case heroUpgradeWindow:
				return manager.heroUpgradeWindow(true);
			case actionGameResultWindow:
				return manager.actionGameResultWindow(true);
			case gameExitScene:
				return manager.gameExitScene(true);
			case heroActionConfirmWindow:
				return manager.heroActionConfirmWindow(true);
			case kingdomBattleDescWidnow:
				return manager.kingdomBattleDescWidnow(true);
			case throneBattleLeaderboardWindow:
				return manager.throneBattleLeaderboardWindow(true);
			case hallOfWarReinforceWindow:
				return manager.hallOfWarReinforceWindow(true);
			case reinforcementDetailWindow:
				return manager.reinforcementDetailWindow(true);
			case reinforceWindow:
				return manager.reinforceWindow(true);
			case marketSupplyResourceWindow:
				return manager.marketSupplyResourceWindow(true);
			case supplyResourceDetailWindow:
				return manager.supplyResourceDetailWindow(true);
			case askForResourceWindow:
				return manager.askForResourceWindow(true);
			case sendResourceWindow:
				return manager.sendResourceWindow(true);
			case okWindow:
				return manager.okWindow(true);
			case activityRankWindow:
				return manager.activityRankWindow(true);
			case showMapNearByWindow:
				// Each request through this case discards the current NearbyPointsPanel and
				// appends a new one as the top child.
				return manager.showMapNearByWindow(true);
			case bigMapWindow:
				// Like the case above, this replaces the shown map with a new RegionMapScreen on
				// every call.
				return manager.bigMapWindow(true);
			case fpsSelectGunWindow:
				return manager.fpsSelectGunWindow(true);
			case fpsPauseWindow:
				return manager.fpsPauseWindow(true);
			case fpsResultWindow:
				return manager.fpsResultWindow(true);
			case levelFilesListWindow:
				return manager.levelFilesListWindow(true);
			case forgeFPSGunDetailTypeWindow:
				return manager.forgeFPSGunDetailTypeWindow(true);
			case gunUpgradeWindow:
				return manager.gunUpgradeWindow(true);
			case onlineBonusWindow:
				return manager.onlineBonusWindow(true);
			case allianceInviteWindow:
				return manager.allianceInviteWindow(true);
			case allianceInviteReportWindow:
				return manager.allianceInviteReportWindow(true);
			case honnorTitleDescWindow:
				return manager.honnorTitleDescWindow(true);
			case honnorTitleDialogWindow:
				return manager.honnorTitleDialogWindow(true);
			case honnorTitleWindow:
				return manager.honnorTitleWindow(true);
			case appointmentWindow:
				return manager.appointmentWindow(true);
			case appointmentReportWindow:
				return manager.appointmentReportWindow(true);
			case resourceStoreWindow:
				return manager.resourceStoreWindow(true);
			case heroChangeInfoWindow:
				return manager.heroChangeInfoWindow(true);
			case heroEnergyItemWindow:
				return manager.heroEnergyItemWindow(true);
			default:
				// Reached by the six enum constants that have no accessor.
				return null;
		}
	}
	
	// Returns the window of the given type without adding it to the stage
	public static AnimatedWindow findWindow(WindowType type) {
		WindowManager manager = getInstance();
		// Same null rule as getWindow: no manager means no window is created.
		if (manager == null) {
			return null;
		}
		// bigMapWindow and showMapNearByWindow have no case here and fall through to default, so
		// findWindow returns null for them. Calling their accessors from here would also detach the
		// instance already shown.
		switch (type) {
			case watchReportsWindow:
				// With false, an accessor may still construct and configure the window. So
				// findWindow returns a window for every case it lists, and only leaves the
				// children unchanged. To learn whether the window is on screen, test getChildren()
				// for it.
				return manager.watchReportsWindow(false);
			case watchReportsDetailsWindow:
				return manager.watchReportsDetailsWindow(false);
			case battleReportWindow:
				return manager.battleReportWindow(false);
			case battleReportDetailsWindow:
				return manager.battleReportDetailsWindow(false);
			case scoutReportWindow:
				return manager.scoutReportWindow(false);
			case marchesListWindow:
				return manager.marchesListWindow(false);
			case equipmentWindow:
				return manager.equipmentWindow(false);
			case recipesWindow:
				return manager.recipesWindow(false);
			case combineWidnow:
				return manager.combineWidnow(false);
			case questWindow:
				return manager.questWindow(false);
			case taskProgressWindow:
				return manager.taskProgressWindow(false);
			case guildOverviewWindow:
				return manager.guildOverviewWindow(false);
			case joinGuildWindow:
				return manager.joinGuildWindow(false);
			case approvalListWindow:
				return manager.approvalListWindow(false);
			case newConfirmWindow:
				return manager.newConfirmWindow(false);
			case guildSettingWindow:
				return manager.guildSettingWindow(false);
			case gameSettingWindow:
				return manager.gameSettingWindow(false);
			case dailyBonusWindow:
				return manager.dailyBonusWindow(false);
			case buildingStore:
				return manager.buildingStore(false);
			case buildingInfoWindow:
				return manager.buildingInfoWindow(false);
			case buildingUpgradeWindow:
				return manager.buildingUpgradeWindow(false);
			case levelInfoWindow:
				return manager.levelInfoWindow(false);
			case confirmWindow:
				return manager.confirmWindow(false);
			case barracksTrainTroopsWindow:
				return manager.barracksTrainTroopsWindow(false);
			case wallTrainTrapsWindow:
				return manager.wallTrainTrapsWindow(false);
			case troopInfoWindow:
				return manager.troopInfoWindow(false);
			case academyResearchWindow:
				return manager.academyResearchWindow(false);
			case academySkillTreeWindow:
				return manager.academySkillTreeWindow(false);
			case skillInfoWindow:
				return manager.skillInfoWindow(false);
			case hospitalHealTroopsWindow:
				return manager.hospitalHealTroopsWindow(false);
			case strongHoldOverviewWindow:
				return manager.strongHoldOverviewWindow(false);
			case resourceDetailWindow:
				return manager.resourceDetailWindow(false);
			case itemWindow:
				return manager.itemWindow(false);
			case heroOverviewWindow:
				return manager.heroOverviewWindow(false);
			case deconstructBuildingFromBuildingInfoWindow:
				return manager.deconstructBuildingFromBuildingInfoWindow(false);
			case heroTalentTreeWindow:
				return manager.heroTalentTreeWindow(false);
			case talentInfoWindow:
				return manager.talentInfoWindow(false);
			case heroBoostWindow:
				return manager.heroBoostWindow(false);
			case forgeWindow:
				return manager.forgeWindow(false);
			case forgeDetailTypeWindow:
				return manager.forgeDetailTypeWindow(false);
			case heroVSCaveReportWindow:
				return manager.heroVSCaveReportWindow(false);
			case heroVSHeroReportWindow:
				return manager.heroVSHeroReportWindow(false);
			case gatherResourceReportWindow:
				return manager.gatherResourceReportWindow(false);
			case rewardReportWindow:
				return manager.rewardReportWindow(false);
			case speedUpWindow:
				return manager.speedUpWindow(false);
			case timeBoostWindow:
				return manager.timeBoostWindow(false);
			case marchSpeedUpPerWindow:
				return manager.marchSpeedUpPerWindow(false);
			case vipWindow:
				return manager.vipWindow(false);
			case promoteVipWindow:
				return manager.promoteVipWindow(false);
			case viewArmyWindow:
				return manager.viewArmyWindow(false);
			case marchWindow:
				return manager.marchWindow(false);
			case timeBoostItemUseWindow:
				return manager.timeBoostItemUseWindow(false);
			case userChangeNameWindow:
				return manager.userChangeNameWindow(false);
			case heroSelectWindow:
				return manager.heroSelectWindow(false);
			case heroTalentResetWindow:
				return manager.heroTalentResetWindow(false);
			case rankWindow:
				return manager.rankWindow(false);
			case heroExpItemWindow:
				return manager.heroExpItemWindow(false);
			case heroHpRecoverWindow:
				return manager.heroHpRecoverWindow(false);
			case finishNowWindow:
				return manager.finishNowWindow(false);
			case rateWindow:
				return manager.rateWindow(false);
			case pauseWindowInActionGame:
				return manager.pauseWindowInActionGame(false);
			case hotSaleWindow:
				return manager.hotSaleWindow(false);
			case hotSalePackageInfoWindow:
				return manager.hotSalePackageInfoWindow(false);
			case heroUpgradeWindow:
				return manager.heroUpgradeWindow(false);
			case actionGameResultWindow:
				return manager.actionGameResultWindow(false);
			case gameExitScene:
				return manager.gameExitScene(false);
			case heroActionConfirmWindow:
				return manager.heroActionConfirmWindow(false);
			case kingdomBattleDescWidnow:
				return manager.kingdomBattleDescWidnow(false);
			case throneBattleLeaderboardWindow:
				return manager.throneBattleLeaderboardWindow(false);
			case hallOfWarReinforceWindow:
				return manager.hallOfWarReinforceWindow(false);
			case reinforcementDetailWindow:
				return manager.reinforcementDetailWindow(false);
			case reinforceWindow:
				return manager.reinforceWindow(false);
			case marketSupplyResourceWindow:
				return manager.marketSupplyResourceWindow(false);
			case supplyResourceDetailWindow:
				return manager.supplyResourceDetailWindow(false);
			case askForResourceWindow:
				return manager.askForResourceWindow(false);
			case sendResourceWindow:
				return manager.sendResourceWindow(false);
			case okWindow:
				return manager.okWindow(false);
			case activityRankWindow:
				return manager.activityRankWindow(false);
			case fpsSelectGunWindow:
				return manager.fpsSelectGunWindow(false);
			case fpsPauseWindow:
				return manager.fpsPauseWindow(false);
			case fpsResultWindow:
				return manager.fpsResultWindow(false);
			case levelFilesListWindow:
				return manager.levelFilesListWindow(false);
			case forgeFPSGunDetailTypeWindow:
				return manager.forgeFPSGunDetailTypeWindow(false);
			case gunUpgradeWindow:
				return manager.gunUpgradeWindow(false);
			case onlineBonusWindow:
				return manager.onlineBonusWindow(false);
			case allianceInviteWindow:
				return manager.allianceInviteWindow(false);
			case allianceInviteReportWindow:
				return manager.allianceInviteReportWindow(false);
			case honnorTitleDescWindow:
				return manager.honnorTitleDescWindow(false);
			case honnorTitleDialogWindow:
				return manager.honnorTitleDialogWindow(false);
			case honnorTitleWindow:
				return manager.honnorTitleWindow(false);
			case appointmentWindow:
				return manager.appointmentWindow(false);
			case appointmentReportWindow:
				return manager.appointmentReportWindow(false);
			case resourceStoreWindow:
				return manager.resourceStoreWindow(false);
			case heroChangeInfoWindow:
				return manager.heroChangeInfoWindow(false);
			case heroEnergyItemWindow:
				return manager.heroEnergyItemWindow(false);
			default:
				// Reached by the six constants without an accessor, and here also by bigMapWindow
				// and showMapNearByWindow.
				return null;
		}
	}
	
	/**
	 * The mask is removed first, then the enable action goes to EditTextOverlay. The action is
	 * sent even when no manager exists.
	 */
	public static void enableEditTextAndHideMask() {
		WindowManager wstage = WindowManager.getInstance();
		
		//We have to eliminate the background image and show the EditText component
		if (wstage != null) {
			wstage.hideMask();
		}
		
		// All edit-text fields are enabled together; no single field can be targeted through this
		// helper.
		EditTextOverlay.sendAction(EditTextOverlay.EditAction.all_edit_text_enable);
	}
	
	/**
	 * The mask goes on first, which puts it on top of any open window, and then every edit-text
	 * field is disabled. As in the enable helper, the action is sent even without a manager.
	 */
	public static void disableEditTextAndShowMask() {
		WindowManager wstage = WindowManager.getInstance();
		
		//We have to add the background image and hide the EditText component
		if (wstage != null) {
			wstage.showMask();
		}
		
		EditTextOverlay.sendAction(EditTextOverlay.EditAction.all_edit_text_disable);
	}
	
	/**
	 * Hides and detaches both mask actors. removeActor returns false for an actor that is not a
	 * child, so calling this when the mask is already gone leaves the children as they are.
	 */
	private void hideMask() {
		backgroundImage.hide();
		removeActor(backgroundImage);
		
		dimOverlay.hide();
		removeActor(dimOverlay);
	}
	
	/**
	 * Appends the background and then the overlay, so both sit above every open window and the
	 * overlay sits above the background. If they are already children, addActor detaches and
	 * appends them again, moving the mask back to the top instead of adding duplicates.
	 */
	private void showMask() {
		backgroundImage.show();
		addActor(backgroundImage);
		
		dimOverlay.show();
		addActor(dimOverlay);
	}
	
	/**
	 * Back-key handler. Returns true when the press is consumed: either a mask actor is present,
	 * which blocks closing, or the top child is a window whose onBackPressed has run. Returns
	 * false for an empty group, or when the top child is not an AnimatedWindow, so the caller can
	 * handle the key itself.
	 */
	public boolean closeTopWindow()
	{
		boolean windowClosed = false;
		
		Array<Actor> winActors = getChildren();
		
		// do not close background image
		if(winActors.contains(backgroundImage, true)) {
			windowClosed = true;
			return windowClosed;
		}
		
		// do not close the dim overlay
		if(winActors.contains(dimOverlay, true)) {
			// don't close dim overlay with back key
			windowClosed = true;
			return windowClosed;
		}
		
		int winActorsSize = winActors.size;
		
		if(winActorsSize > 0) {
			// Example: children [questWindow, itemWindow] give size 2, so index 1 picks
			// itemWindow, the most recently appended.
			Actor topActor = winActors.get(winActorsSize - 1);
			
			if(topActor instanceof AnimatedWindow) {
				// Closing is left to the window's onBackPressed. This method removes nothing
				// itself, so the child count may be unchanged when it returns.
				windowClosed = true;
				((AnimatedWindow)topActor).onBackPressed();
			}
		}
		
		return windowClosed;
	}
	
	/**
	 * True when nothing is open, or when the only child is heroExpItemWindow or questWindow.
	 * Either mask actor makes it false, whatever else is present.
	 */
	public boolean isStackEmptyOrBase()
	{
		Array<Actor> winActors = getChildren();
		
		// do not close background image
		if(winActors.contains(backgroundImage, true)) {
			return false;
		}
		
		// do not close the dim overlay
		if(winActors.contains(dimOverlay, true)) {
			// don't close dim overlay with back key
			return false;
		}
		
		int winActorsSize = winActors.size;
		
		if(winActorsSize == 0) {
			return true;
		}
		
		// Example: children [questWindow] give true, but [questWindow, itemWindow] give false even
		// with questWindow at the bottom, since only a lone child is compared.
		if(winActorsSize == 1) {
			Actor topActor = winActors.get(0);
			
			// Compared by reference with the cached fields. A field that was never created is null
			// and matches no child.
			if(topActor == heroExpItemWindow) {
				return true;
			}
			else if(topActor == questWindow) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Counts every child, mask actors included, so a shown mask with no windows still returns
	 * false. It gives the same result as isEmpty.
	 */
	public boolean hasNoChildren() {
		Array<Actor> winActors = getChildren();
		if(winActors.size == 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Unlike isStackEmptyOrBase, this does not treat a lone base window or an absent mask
	 * specially; only a child count of zero returns true.
	 */
	public boolean isEmpty() {
		Array<Actor> winActors = getChildren();
		if(winActors.size == 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	//Closes all the windows shown on the WindowManager stage, except the hero upgrade window
	public void closeAllWindows() {
		// begin() hands out a snapshot of the children, so the removeActor calls inside the loop
		// do not shift the array being walked. The end() call below must follow it.
		SnapshotArray<Actor> winActors = getChildren();
		
		// The snapshot array can be longer than the child count, with null slots at its end. A
		// null fails every test below and is skipped.
		for(Actor actor : winActors.begin()) {
			
			if(actor instanceof AnimatedWindow) {
				// the hero upgrade window stays open
				if (actor == heroUpgradeWindow) {
					// heroUpgradeWindow keeps both its stack position and its content. If it was
					// the only window, the group is left holding just it.
					continue;
				}
				
				((AnimatedWindow)actor).hideContent();
				// hideContent runs while the window is still a child, then the window is detached.
				// The instance stays cached in its field, so the next accessor call reuses it
				// without calling applyScreen again.
				removeActor(actor);
			}
			else if(actor == backgroundImage) {
				// Meeting either mask actor removes both. A second mask actor later in the
				// snapshot triggers another hideMask, whose removeActor calls find nothing to
				// remove.
				hideMask();
			}
			else if(actor == dimOverlay) {
				hideMask();
			}
		}
		
		// Pairs with the begin() above; every begin needs one end.
		winActors.end();
	}

	/**
	 * Follows the shared accessor pattern. The academyResearchWindow type reaches it from both
	 * getWindow and findWindow.
	 */
	public StrategyPanel academyResearchWindow(boolean addToStageIfNeeded) {
		if (academyResearchWindow == null) {
			academyResearchWindow = new StrategyPanel();
			// Built and configured once, like every other cached window; later calls only decide
			// whether to append it.
			academyResearchWindow.applyScreen(game);
		}

		if (addToStageIfNeeded && !getChildren().contains(academyResearchWindow,
				true)) {
			addActor(academyResearchWindow);
		}

		return academyResearchWindow;
	}
}
