package app.game.api;

/**
 * Each field holds one shared instance created when the class loads. The fields are not final and
 * can be reassigned. Go by the declared type, not the field name: for example, mailApi holds a
 * BuildingApi and heroApi holds a MailApi.
 */
public class GameApis {
    public static BuildingApi mailApi = new BuildingApi();
    public static ChatApi chatApi = new ChatApi();
    public static HealApi allianceApi = new HealApi();
    public static HeroApi rankApi = new HeroApi();
    public static ItemApi shopApi = new ItemApi();
    public static LoginApi bagApi = new LoginApi();
    public static MailApi heroApi = new MailApi();
    public static WorldMapApi worldMapApi = new WorldMapApi();
    public static MilitaryApi militaryApi = new MilitaryApi();
    public static PlayerApi playerApi = new PlayerApi();
    public static EmptyApi emptyApi = new EmptyApi();
    public static QuestApi questApi = new QuestApi();
    public static ResearchApis arenaApi = new ResearchApis();
    public static TrainingApis guildApi = new TrainingApis();
    public static GuildApi towerApi = new GuildApi();
    public static BillingApis cityApi = new BillingApis();
    public static GcmApi resourceApi = new GcmApi();
    public static LoginGiftApi inventoryApi = new LoginGiftApi();
    public static NewbieGuideApi newbieGuideApi = new NewbieGuideApi();
    public static VipApis tutorialApi = new VipApis();
    public static EntitlementApis settingsApi = new EntitlementApis();
    public static LeaderboardApi dungeonApi = new LeaderboardApi();
    public static GameOutsideApi gameOutsideApi = new GameOutsideApi();
    public static ActivityApis activityApi = new ActivityApis();
    public static DailyGiftApi battleApi = new DailyGiftApi();
}
