/*
 * Static hub holding one shared instance of each game-state class, plus server-time bookkeeping;
 * other code reaches game state through these public fields. applyLogin captures the server time
 * and the local clock together so getSyncedTime can extrapolate. It then runs event scheduling and
 * passes the user data down. applyUserData and applyCastleInfo hand each present part of a message
 * to its state object. Absent parts leave earlier state untouched, so partial updates can follow
 * login.
 */
package app.city;

import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.LoginResponse;
import com.syvalia.protobuf.UserData;

import game.data.EventScheduler;
import game.data.QuestManager;

public class GameSync {

    public static PlayerProfile userState = new PlayerProfile();
    /**
     * The server time stamp and the local clock reading at login, both set in applyLogin and
     * combined by getSyncedTime.
     */
    private static long serverTimeStamp;
    private static long localSyncTime;
    public static MailState mailState = new MailState();
    public static GuildData guildState = new GuildData();
    public static BuildingManager buildingState = new BuildingManager();
    public static ResourceManager resourceState = new ResourceManager();
    public static MilitaryState militaryState = new MilitaryState();
    public static WatchTowerState watchTowerState = new WatchTowerState();
    public static Hero heroState = new Hero();
    public static ResearchState researchState = new ResearchState();
    public static QuestState questState = new QuestState();
    public static Inventory itemState = new Inventory();
    public static BoostState boostState = new BoostState();
    public static LoginGift loginGiftState = new LoginGift();
    public static DailyGift dailyGiftState = new DailyGift();
    public static GuideProgress newbieGuideState = new GuideProgress();
    public static VipStatus vipState = new VipStatus();
    public static Bookmarks bookmarks = new Bookmarks();
    public static ActionGameState actionGameState = new ActionGameState();
    public static PendingList itemStateAlt = new PendingList();
    public static HeroBattleState heroBattleState = new HeroBattleState();
    public static WeekTimer skinSaleState = new WeekTimer();
    public static FortressBoosts fpsState = new FortressBoosts();
    public static EventCycle saleState = new EventCycle();
    public static GunBoost watchTowerAlt = new GunBoost();
    public static ShopPurchases saleRecommendState = new ShopPurchases();
    /**
     * Stays 1 until applyLogin overwrites it from the response.
     */
    public static int partitionSize = 1;
    public static String stringFieldD;
    public static String stringFieldE;
    public static long power;
    public static ChatManager kingdomState = new ChatManager();
    public static String csvMd5;
    public static String csvVersion;

    // Server time, extrapolated from the time stamp received at login
    public static long getSyncedTime() {
        // Example: login at server time 1,000,000 with local clock 500; at local 2,500 this
        // returns 2,500 - 500 + 1,000,000 = 1,002,000. Before applyLogin both fields are 0, so the
        // local clock is returned.
        return System.currentTimeMillis() - localSyncTime + serverTimeStamp;
    }

    public static void applyLogin(LoginResponse loginResponse) {
        partitionSize = loginResponse.totalPartitionSize;
        serverTimeStamp = loginResponse.serverTimeStamp;
        // Set before the event and user-data steps, so any getSyncedTime call made during them
        // already uses the new offset.
        localSyncTime = System.currentTimeMillis();
        EventScheduler.applyActiveEvents();
        applyUserData(loginResponse.data);
    }

    public static void applyUserData(UserData userData) {
        userState.setFromUserData(userData);
        mailState.load(userData.mailInfo);
        // Castle info is optional; without it only the profile and mail are updated.
        if (userData.castleInfo != null) {
            applyCastleInfo(userData.castleInfo);
        }
    }

    public static void applyCastleInfo(CastleInfo castleInfo) {
        if (castleInfo.power != null) {
            power = castleInfo.power;
        }
        // An empty building list leaves the existing buildings in place, so this message cannot
        // clear them.
        if (castleInfo.buildingInfos.size() > 0) {
            buildingState.setBuildings(castleInfo.buildingInfos);
        }
        if (castleInfo.militaryInfo != null) {
            militaryState.loadMilitaryInfo(castleInfo.militaryInfo);
        }
        if (castleInfo.resourceInfos != null) {
            resourceState.updateFromInfos(castleInfo.resourceInfos);
        }
        if (castleInfo.watchTowerInfos != null) {
            watchTowerState.update(castleInfo.watchTowerInfos);
        }
        if (castleInfo.heroInfo != null) {
            heroState.load(castleInfo.heroInfo);
        }
        if (castleInfo.itemInfos != null) {
            itemState.load(castleInfo.itemInfos);
        }
        if (castleInfo.researchInfo != null) {
            researchState.update(castleInfo.researchInfo);
        }
        if (castleInfo.questInfo != null) {
            questState.update(castleInfo.questInfo);
            // Quest flags are reset after every quest update.
            QuestManager.resetFlags();
        }
        if (castleInfo.boostInfos != null) {
            // load clears all boost maps, so this replaces rather than merges boosts.
            boostState.load(castleInfo.boostInfos);
        }
        // A present hasGuild sets the initialized state. The guild name is applied only when
        // hasGuild is true, but guildInfo is applied whatever hasGuild's value is. A null hasGuild
        // skips guildInfo as well.
        if (castleInfo.hasGuild != null) {
            guildState.setInitialized(castleInfo.hasGuild);
            if (castleInfo.hasGuild) {
                guildState.setGuildId(castleInfo.guildName);
            }

            if (castleInfo.guildInfo != null) {
                guildState.applyGuildInfo(castleInfo.guildInfo);
            }
        }
        if(castleInfo.loginGiftInfo != null){
            loginGiftState.load(castleInfo.loginGiftInfo);
        }

        if (castleInfo.dailyGiftInfo != null) {
            dailyGiftState.update(castleInfo.dailyGiftInfo);
        }
        if(castleInfo.newbieGuideInfo != null){
            newbieGuideState.loadGuideInfo(castleInfo.newbieGuideInfo);
        }
        if(castleInfo.vipInfo != null){
            vipState.setFromVipInfo(castleInfo.vipInfo);
        }
        if(castleInfo.actionGameInfo != null){
            actionGameState.applyInfo(castleInfo.actionGameInfo);
        }
        if(castleInfo.fpsInfo != null){
            // fpsInfo is applied to watchTowerAlt; the fpsState field is not touched here.
            watchTowerAlt.setInfo(castleInfo.fpsInfo);
        }
        // Sales and recommended buy counts both go to saleRecommendState, and each is applied only
        // when its list is non-empty.
        if(castleInfo.saleInfos.size() > 0){
            saleRecommendState.setSales(castleInfo.saleInfos);
        }
        if(castleInfo.sales_recommand.size() > 0){
            saleRecommendState.setBuyTimes(castleInfo.sales_recommand);
        }
    }
}
