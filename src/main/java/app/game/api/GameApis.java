/*
 * Registry of the game's request-sending API objects, reached through static fields so callers
 * share them instead of building their own.
 */
package app.game.api;

/**
 * Each field holds one shared instance created when the class loads. The fields are not final and
 * can be reassigned.
 */
public class GameApis {
    /**
     * Because these fields are static and mutable, reassigning one changes what every later reader
     * of that field gets.
     */
    public static BuildingApi buildingApi = new BuildingApi();
    public static ChatApi chatApi = new ChatApi();
    public static HealApi healApi = new HealApi();
    public static HeroApi heroApi = new HeroApi();
    public static ItemApi itemApi = new ItemApi();
    public static LoginApi loginApi = new LoginApi();
    public static MailApi mailApi = new MailApi();
    public static WorldMapApi worldMapApi = new WorldMapApi();
    /**
     * MilitaryApi has no instance fields, and its supply and enforcement send helpers are static.
     */
    public static MilitaryApi militaryApi = new MilitaryApi();
    /**
     * PlayerApi passes itself as owner to each block and change-name callback it creates.
     */
    public static PlayerApi playerApi = new PlayerApi();
    /**
     * EmptyApi declares no members, so this instance carries no behaviour.
     */
    public static EmptyApi emptyApi = new EmptyApi();
    public static QuestApi questApi = new QuestApi();
    public static ResearchApis researchApi = new ResearchApis();
    public static TrainingApis trainingApi = new TrainingApis();
    public static GuildApi guildApi = new GuildApi();
    public static BillingApis billingApi = new BillingApis();
    public static GcmApi gcmApi = new GcmApi();
    public static LoginGiftApi loginGiftApi = new LoginGiftApi();
    /**
     * completeGuideSteps passes the instance it is called on into each AcceptAllFilter it builds.
     */
    public static NewbieGuideApi newbieGuideApi = new NewbieGuideApi();
    public static VipApis vipApi = new VipApis();
    public static EntitlementApis entitlementApi = new EntitlementApis();
    public static LeaderboardApi leaderboardApi = new LeaderboardApi();
    public static GameOutsideApi gameOutsideApi = new GameOutsideApi();
    public static ActivityApis activityApi = new ActivityApis();
    public static DailyGiftApi dailyGiftApi = new DailyGiftApi();
}
