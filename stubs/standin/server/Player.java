/*
 * Keeps one player's game state in memory and answers each client Msg by changing it. handle first
 * settles every timer that has come due (buildings, training, healing, crafting, research, scouts,
 * marches), then hands the request to the method for its kind, which returns the reply or null.
 * Costs, times, power and boosts come from the client's csv tables under csvDir, each read once
 * into tables. A broken rule throws Refusal, which the reply builders turn into a failed reply;
 * castle and building also push a fresh castle on a refusal. push carries the other updates: maps,
 * mail, guild news and rewards.
 */
package standin.server;

import com.syvalia.protobuf.*;
import com.syvalia.protobuf.QuestReward.QuestRewardType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The one player of the stand-in server: its state in memory and the rules that change it. Cost arrays are
 * food, wood, stone, iron, gold, diamond, seconds (a building level's, per unit or per research).
 */
class Player {
    static final int MAX_LEVEL = 21;
    static final String CSV_VERSION = "local";
    static final long MINUTE = 60000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final long SPEED_UP = 5 * MINUTE;
    static final long SLACK = 2000L;
    /** The columns of a troop's row in soldiers.csv, a trap's in traps.csv, a research's in research.csv: food, wood, stone, iron, gold, time. */
    static final int[] TROOP_COLUMNS = {18, 19, 20, 21, 22, 25}, TRAP_COLUMNS = {18, 21, 17, 22, 24, 26}, RESEARCH_COLUMNS = {4, 9, 10, 11, 12, 8};
    static final String[] BUILDING_TABLES = {"resource_building.csv", "barracks.csv", "wall.csv", "academy.csv", "hospital.csv",
            "watchtower.csv", "stronghold.csv", "storehouse.csv", "forge.csv", "hallofwar.csv", "market.csv"};

    File csvDir;
    Consumer<Msg> push;

    final String id = "1";
    String name = "Lord";
    final long[] res = {5000, 5000, 5000, 2000, 1000, 500};
    final ArrayList<BuildingInfo> buildings = new ArrayList<>();
    final TreeMap<Integer, Long> troops = new TreeMap<>();
    final TreeMap<Integer, Long> wounded = new TreeMap<>();
    final TreeMap<Integer, Long> traps = new TreeMap<>();
    TrainingEvent armyTraining;
    TrainingEvent trapTraining;
    HealingEvent healing;
    final LinkedHashMap<Integer, Long> items = new LinkedHashMap<>();
    final LinkedHashMap<Integer, List<Integer>> gems = new LinkedHashMap<>();
    CraftEvent crafting;
    Integer lastCrafted;
    final LinkedHashMap<TimedBoostType, TimedBoostInfo> timedBoosts = new LinkedHashMap<>();
    final ArrayList<String> verifiedTokens = new ArrayList<>();
    /** Hot-sale packs bought: the sale's id, how many times. */
    final TreeMap<Integer, Integer> salesBought = new TreeMap<>();
    long monthlyBegin;
    final ArrayList<Integer> researched = new ArrayList<>();
    ResearchEvent research;
    final ArrayList<FractalProgressQuest> quests = new ArrayList<>();
    final ArrayList<FractalProgressQuest> questBench = new ArrayList<>();
    final ArrayList<TimeProgressQuest> timed = new ArrayList<>();
    final ArrayList<TimeProgressQuest> timedBench = new ArrayList<>();
    final ArrayList<Integer> achievementsCollected = new ArrayList<>();
    long refreshTime;
    int chestLevel = 1;
    int chestPoints;
    final ArrayList<Mail> mails = new ArrayList<>();
    long lastMailTime;
    final ArrayList<Guild> guilds = new ArrayList<>();
    Guild guild;
    final ArrayList<GuildGift> guildGifts = new ArrayList<>();
    /** Castles of the world in no guild: they ask to join each new guild, and a guild may invite them. */
    final ArrayList<String> guildless = new ArrayList<>(List.of("Raider", "Nomad"));

    /** Another guild of the world, or the player's own: plain names with titles, changed by the requests. */
    static final class Guild {
        static final int MAX_MEMBERS = 100;
        String name;
        GuildSettings settings;
        final LinkedHashMap<String, GuildTitle> members = new LinkedHashMap<>();
        final ArrayList<String> applicants = new ArrayList<>();
        final ArrayList<GuildHelp> helps = new ArrayList<>();
        final ArrayList<EnforcementRequest> enforcements = new ArrayList<>();
        final ArrayList<SupplyRequest> supplies = new ArrayList<>();
        final LinkedHashMap<String, Long> invitations = new LinkedHashMap<>();

        Guild(String name, EntryPolicy policy, int size) {
            this.name = name;
            settings = new GuildSettings.Builder().entryPolicy(policy).flag(0).description("").location("").autoKickDay(0).build();
            for (int i = 0; i < size; i++) members.put(name + " " + (i + 1), i == 0 ? GuildTitle.leader : GuildTitle.newbie);
            if (size > 1) {
                // the second member asks help with a barracks upgrade of an hour
                BuildingInfo barracks = building(BuildingType.Barracks, 3, 0, 0, event(BuildingEventType.upgrading, 3600));
                helps.add(new GuildHelp.Builder().helpless(new CastleInfo.Builder().name(name + " 2").build())
                        .helpMaxTime(5).helpTimeReduce(MINUTE).helpBuildingInfo(barracks).build());
            }
            if (size > 2) {
                // the third member asks reinforcements of up to 500 troops for a day
                enforcements.add(new EnforcementRequest.Builder().id(name + " 3").name(name + " 3").capacity(500L)
                        .x(10).y(20).rentTime(DAY).requestTime(now()).avatar(0).guildTitle(GuildTitle.newbie.getValue()).build());
            }
            if (size > 3) {
                // the fourth member asks 1000 food
                supplies.add(new SupplyRequest.Builder().id(name + " 4").name(name + " 4").x(12).y(22).avatar(0)
                        .guildTitle(GuildTitle.newbie.getValue()).supplyInfo(new SupplyInfo.Builder().requestTime(now())
                        .type(ResourceInfo.ResourceType.Food).capacity(1000L).build()).build());
            }
        }
    }

    static final class Refusal extends RuntimeException {
        Refusal(String reason) {
            super(reason, null, false, false);
        }
    }

    Player(File csvDir) {
        this.csvDir = csvDir;
        long now = now();
        refreshTime = now + DAY;
        BuildingType[] start = {BuildingType.StrongHold, BuildingType.Farm, BuildingType.LoggingCamp,
                BuildingType.Quarry, BuildingType.Mine, BuildingType.Barracks, BuildingType.Hospital, BuildingType.Wall,
                BuildingType.Forge};
        start = java.util.stream.Stream.concat(java.util.Arrays.stream(start), java.util.Arrays.stream(StandInServer.moreBuildings)).toArray(BuildingType[]::new);
        for (int i = 0; i < start.length; i++) {
            BuildingInfo b = building(start[i], i == 0 ? StandInServer.strongholdLevel : 1, i % 4 * 4 - 8, i / 4 * 4, normal());
            // the castle was founded an hour ago: its resource buildings have an hour's production stored
            buildings.add(b.resourceCapacityInfo == null ? b : b.newBuilder().resourceCapacityInfo(
                    b.resourceCapacityInfo.newBuilder().timeStamp(now - 60 * MINUTE).build()).build());
        }
        troops.put(1, 100L);
        wounded.put(1, 20L);
        traps.put(1, 10L);
        items.put(1, 2L);
        items.put(15, 1L);
        items.put(2001, 4L);
        items.put(1001, 1L);
        items.put(3001, 1L);
        QuestType[] kinds = {QuestType.stronghold_level, QuestType.barrack_level, QuestType.farm_level,
                QuestType.barrack_amount, QuestType.train_infantry}; // questtask.csv's rows 1 to 5, as the client names quest id n by row n, to their lv
        for (int i = 0; i < kinds.length; i++) {
            FractalProgressQuest q = new FractalProgressQuest.Builder().type(kinds[i]).count(0).target(Integer.valueOf(csvRow("questtask.csv", i + 1)[2]))
                    .rewards(List.of(reward(QuestRewardType.values()[i % 5], 1000))).positionId(i).quality(1)
                    .id(i + 1).build();
            (i < 3 ? quests : questBench).add(q);
        }
        for (int i = 0; i < 3; i++) {
            TimeProgressQuest q = new TimeProgressQuest.Builder().started(false).startTime(0L)
                    .totalTime((5 + 10L * i) * MINUTE).rewards(List.of(reward(QuestRewardType.Gold, 500 * (i + 1))))
                    .positionId(i).quality(1).id(i + 1).build();
            (i < 2 ? timed : timedBench).add(q);
        }
        mails.add(mail(name, "System", Mail.MailType.normal, "Welcome", "Welcome to your castle."));
        mails.add(mail(name, "Raider", Mail.MailType.normal, "Truce?", "Leave my farms alone."));
        mails.add(mail(name, "System", Mail.MailType.report, "Event reward", "").newBuilder().reward_report(
                new RewardReport.Builder().activityId(1).activityName("Harvest").rank(1).partition(0).score(900L)
                        .time(now()).last_time_to_acquire(now() + DAY).is_acquired(false).reward_diamond(100L)
                        .reward_itemIds(List.of(1)).build()).build());
        guilds.add(new Guild("Wolves", EntryPolicy.everyone, 12));
        guilds.add(new Guild("Ravens", EntryPolicy.applicant, 30));
        guilds.add(new Guild("Full House", EntryPolicy.everyone, Guild.MAX_MEMBERS));
        guilds.add(new Guild("Iron Keep", EntryPolicy.noone, 5));
        // Iron Keep takes members by invitation only: its leader has invited the player
        mails.add(mail(name, "Iron Keep 1", Mail.MailType.report, "Iron Keep", "").newBuilder().guild_invitation_report(
                new GuildInvitationReport.Builder().guildName("Iron Keep").leaderName("Iron Keep 1").currentMemberNum(5)
                        .isAccepted(false).isRejected(false).expireTime(now() + DAY).guildPower(5000L)
                        .settings(guilds.get(3).settings).build()).build());
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static void check(boolean ok, String reason) {
        if (!ok) throw new Refusal(reason);
    }

    static boolean due(long begin, long total) {
        return begin + total <= now() + SLACK;
    }

    /** A time's diamonds, its seconds priced as the client's windows price them (calcSpeedUpCost). */
    long diamondsFor(long ms) {
        return price(0, (ms + 999) / 1000);
    }

    /**
     * The client's ResourceManager.calcTotalCost from item.csv's listed items of each kind (0 speed_up, in minutes, then
     * food to gold): the units from the longest item down, the rest at the shortest item's rate, rounded up.
     */
    long price(int kind, long units) {
        ArrayList<String[]> list = new ArrayList<>();
        for (String[] row : csvRows("item.csv")) if (row[3].equals(List.of("speed_up", "food", "wood", "stone", "ore", "gold").get(kind)) && row[11].trim().equals("1")) list.add(row);
        list.sort(Comparator.comparingLong(row -> Long.parseLong(row[4])));
        long cost = 0;
        for (int i = list.size() - 1; i >= 0 && units > 0; i--) {
            long each = Long.parseLong(list.get(i)[4]) * (kind == 0 ? 60 : 1), rank = Long.parseLong(list.get(i)[6]);
            cost += units / each * rank;
            units %= each;
            if (i == 0) cost += (units * rank + each - 1) / each;
        }
        return cost;
    }

    static QuestReward reward(QuestRewardType type, long amount) {
        return new QuestReward.Builder().type(type).amount(amount).build();
    }

    static BuildingEvent normal() {
        return new BuildingEvent.Builder().type(BuildingEventType.normal).build();
    }

    static BuildingEvent event(BuildingEventType type, long seconds) {
        return new BuildingEvent.Builder().type(type).beginTimeStamp(now()).totalTime(seconds * 1000).build();
    }

    static BuildingInfo building(BuildingType type, int level, int x, int y, BuildingEvent event) {
        BuildingInfo.Builder b = new BuildingInfo.Builder().type(type).level(level).x(x).y(y).event(event)
                .helpRequested(false);
        if (resourceOf(type) >= 0) {
            b.resourceCapacityInfo(new ResourceCapacityInfo.Builder().timeStamp(now()).capacity(0L).build());
        }
        return b.build();
    }

    static int resourceOf(BuildingType type) {
        switch (type) {
            case Farm: return 0;
            case LoggingCamp: return 1;
            case Quarry: return 2;
            case Mine: return 3;
            case Villa: return 4;
            case DiamondMine: return 5;
            default: return -1;
        }
    }

    /** A building level's row in the client's building tables: its food, wood, stone, iron and gold columns, its time. */
    long[] cost(BuildingType type, int level) {
        String[] row = buildingRow(type, level);
        check(row != null, "max level reached!");
        long[] c = new long[7];
        for (int i = 0; i < 5; i++) c[i] = Long.parseLong(row[6 + i]);
        c[6] = seconds(row[2]);
        return c;
    }

    /** A building level's row in the client's building tables, or null. */
    String[] buildingRow(BuildingType type, int level) {
        for (String table : BUILDING_TABLES) for (String[] row : csvRows(table)) {
            if (row[0].equals(type.name()) && row[1].equals(String.valueOf(level))) return row;
        }
        return null;
    }

    /** A demolish takes the level's table time at its pct, in seconds, as the client's demolish window reckons it. */
    long demolishTime(BuildingInfo b) {
        String[] row = buildingRow(b.type, b.level);
        return seconds(row[2]) * Long.parseLong(row[4]) / 100;
    }

    /** A table's time, "m:s" or "h:m:s", in seconds. */
    static long seconds(String time) {
        long s = 0;
        for (String part : time.split(":")) s = s * 60 + Long.parseLong(part);
        return s;
    }

    /**
     * What amount of a unit costs by the client's table, as its windows show it: the row's resource columns and time times
     * amount; a heal takes the troop's row at its heal percentages (columns 23 and 26).
     */
    long[] cost(String table, int[] columns, Integer id, long amount, boolean heal) {
        String[] row = csvRow(table, id);
        long[] c = new long[7];
        for (int i = 0; i < 6; i++) {
            long unit = i < 5 ? Long.parseLong(row[columns[i]]) : seconds(row[columns[i]]);
            c[i < 5 ? i : 6] = unit * amount * (heal ? Long.parseLong(row[i < 5 ? 23 : 26]) : 100) / 100;
        }
        return c;
    }

    /** The heal of these troops by soldiers.csv. */
    long[] healCost(List<TroopData> list) {
        long[] c = new long[7];
        for (TroopData t : list) {
            long[] one = cost("soldiers.csv", TROOP_COLUMNS, t.troopType, t.amount, true);
            for (int i = 0; i < 7; i++) c[i] += one[i];
        }
        return c;
    }

    /** Pays a cost; the resources short are bought with diamonds, as the client's Not Enough Resources window prices them. */
    void pay(long[] cost) {
        long[] c = cost.clone();
        for (int i = 0; i < 5; i++) {
            c[i] = Math.min(cost[i], res[i]);
            c[5] += price(i + 1, cost[i] - c[i]);
        }
        check(res[5] >= c[5], "not enough diamonds!");
        for (int i = 0; i < 6; i++) res[i] -= c[i];
    }

    void refund(long[] cost) {
        for (int i = 0; i < 6; i++) res[i] += cost[i];
    }

    void payDiamonds(long ms) {
        pay(new long[]{0, 0, 0, 0, 0, diamondsFor(ms)});
    }

    void useItem(Integer itemId, long amount) {
        Long have = itemId == null ? null : items.get(itemId);
        check(have != null && have >= amount, "no such item!");
        if (have == amount) items.remove(itemId);
        else items.put(itemId, have - amount);
    }

    static void add(Map<Integer, Long> troops, List<TroopData> list, long sign) {
        for (TroopData t : list) troops.merge(t.troopType, sign * t.amount, Long::sum);
    }

    static List<TroopData> troopList(Map<Integer, Long> troops) {
        ArrayList<TroopData> list = new ArrayList<>();
        troops.forEach((type, amount) -> list.add(new TroopData.Builder().troopType(type).amount(amount).build()));
        return list;
    }

    void settle() {
        for (int i = 0; i < buildings.size(); i++) {
            BuildingEvent e = buildings.get(i).event;
            if (e.type != BuildingEventType.normal && due(e.beginTimeStamp, e.totalTime)) finish(i);
        }
        if (armyTraining != null && due(armyTraining.beginTimeStamp, armyTraining.totalTime)) {
            troops.merge(armyTraining.troopType, armyTraining.amount, Long::sum);
            armyTraining = null;
        }
        if (trapTraining != null && due(trapTraining.beginTimeStamp, trapTraining.totalTime)) {
            traps.merge(trapTraining.troopType, trapTraining.amount, Long::sum);
            trapTraining = null;
        }
        if (healing != null && due(healing.beginTimeStamp, healing.totalTime)) {
            add(troops, healing.troops, 1);
            healing = null;
        }
        if (crafting != null && due(crafting.beginTimeStamp, crafting.totalTime)) {
            crafted(crafting);
            crafting = null;
        }
        if (research != null && due(research.beginTimeStamp, research.totalTime)) {
            researched.add(research.currentResearchId);
            research = null;
        }
        scouts.removeIf(a -> due(a.beginTime, a.totalTime) && scouted(a));
        settleMarches();
    }

    void finish(int index) {
        BuildingInfo b = buildings.get(index);
        switch (b.event.type) {
            case upgrading:
                b = b.newBuilder().level(b.level + 1).build();
                break;
            case deconstructing:
                b = building(BuildingType.Empty, 0, b.x, b.y, normal());
                break;
            default:
                break;
        }
        buildings.set(index, b.newBuilder().event(normal()).helpRequested(false).build());
    }

    Msg handle(Msg in) {
        settle();
        if (in.preLoginRequest != null) return preLogin(in.preLoginRequest);
        if (in.loginRequest != null) return login(in.loginRequest);
        if (in.buildingActionRequest != null) return building(in.buildingActionRequest);
        if (in.trainActionRequest != null) return castle(() -> train(in.trainActionRequest));
        if (in.healActionRequest != null) return castle(() -> heal(in.healActionRequest));
        if (in.researchRequest != null) return castle(() -> research(in.researchRequest));
        if (in.itemActionRequest != null) return castle(() -> item(in.itemActionRequest));
        if (in.questActionRequest != null) return castle(() -> quest(in.questActionRequest));
        if (in.mailRequest != null) return mail(in.mailRequest);
        if (in.acquireRewardRequest != null) return acquireReward(in.acquireRewardRequest);
        if (in.blockPlayerRequest != null) return block(in.blockPlayerRequest);
        if (in.guildActionRequest != null) return guild(in.guildActionRequest);
        if (in.enforcementActionRequest != null) return enforcement(in.enforcementActionRequest);
        if (in.supplyActionRequest != null) return supply(in.supplyActionRequest);
        if (in.chatRequest != null) chat(in.chatRequest);
        if (in.leaderboardRequest != null) return leaderboard(in.leaderboardRequest);
        if (in.activityActionRequest != null) return activity(in.activityActionRequest);
        if (in.entitlementRequest != null) return entitlement(in.entitlementRequest);
        if (in.readMapInfoRequest != null) return readMap(in);
        if (in.teleportRequest != null) return teleport(in.teleportRequest);
        if (in.quitWorldMapRequest != null) watched.clear();
        if (in.gcmActionRequest != null) return castle(() -> gcm(in.gcmActionRequest));
        if (in.newbieGuideRequest != null) return castle(() -> completeGuide(in.newbieGuideRequest));
        if (in.actionGameOutsideRequest != null) return actionGame(in.actionGameOutsideRequest);
        if (in.heroInfoActionRequest != null) return castle(() -> hero(in.heroInfoActionRequest));
        if (in.changeNameRequest != null) return changeName(in.changeNameRequest);
        if (in.dailyGiftCollectRequest != null) return castle(this::collectDailyGift);
        if (in.loginGiftCollectRequest != null) return castle(this::collectLoginGift);
        if (in.vipActionRequest != null) return castle(() -> vip(in.vipActionRequest));
        if (in.militaryActionRequest != null && in.militaryActionRequest.militaryActionType == MilitaryActionType.scoutTarget) {
            return castle(() -> scout(in.militaryActionRequest));
        }
        if (in.militaryActionRequest != null && MARCH_ACTIONS.contains(in.militaryActionRequest.militaryActionType)) {
            return castle(() -> march(in.militaryActionRequest));
        }
        if (in.militaryActionRequest != null || in.monthlyDiamondClaimRequest != null) {
            return castle(() -> check(false, "not supported!"));
        }
        if (in.billingVerification != null) return castle(() -> verify(in.billingVerification));
        return null;
    }

    Msg preLogin(PreLoginRequest r) {
        PreLoginResponse.Builder b = new PreLoginResponse.Builder().lastCSVUpdateTime(CSV_VERSION);
        if (r.version == null || r.version < StandInServer.minClientVersion) {
            return new Msg.Builder().preLoginResponse(b.success(false).reason("too low client version!").build()).build();
        }
        File md5 = csvDir == null ? null : new File(csvDir, "csv_md5");
        if (md5 != null && md5.isFile()) {
            try {
                b.lastCSVmd5md5(StandInServer.sha1(Files.readAllBytes(md5.toPath())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Msg.Builder().preLoginResponse(b.success(true).build()).build();
    }

    Msg login(LoginRequest r) {
        LoginResponse.Builder b = new LoginResponse.Builder();
        if (r.version == null || r.version < StandInServer.minClientVersion) {
            b.success(false).reason("too low client version!");
        } else if (r.facebook_session != null && !r.facebook_session.isEmpty()) { // no Facebook here to verify a session with
            b.success(false).reason("facebook issue: session not verified");
        } else {
            b.success(true).serverTimeStamp(now()).totalPartitionSize(1).data(new UserData.Builder().id(id).name(name)
                    .isNameChanged(false).partition(partition).x(castleX).y(castleY).castleInfo(castle()).mailInfo(mailInfo()).build());
        }
        return new Msg.Builder().loginResponse(b.build()).build();
    }

    long castlePower() {
        long power = 0;
        // each level adds the power its row gives (the client's upgrade window shows it as Power +N)
        for (BuildingInfo b : buildings) for (int l = 1; l <= b.level; l++) {
            String[] row = buildingRow(b.type, l);
            if (row != null) power += Long.parseLong(row[12]);
        }
        // each research level done adds its row's power (research.csv's column 13, the research page's Power +N)
        for (Integer id : researched) power += Long.parseLong(csvRow("research.csv", id)[13]);
        return power + power(troopList(troops));
    }

    /** The power of these troops by soldiers.csv. */
    long power(List<TroopData> list) {
        long power = 0;
        for (TroopData t : list) power += Long.parseLong(csvRow("soldiers.csv", t.troopType)[18]) * t.amount;
        return power;
    }

    CastleInfo castle() {
        long power = castlePower();
        ArrayList<ResourceInfo> resources = new ArrayList<>();
        for (ResourceInfo.ResourceType type : ResourceInfo.ResourceType.values()) {
            resources.add(new ResourceInfo.Builder().type(type).amount(res[type.getValue() - 1]).build());
        }
        MilitaryInfo.Builder military = new MilitaryInfo.Builder().troopsInCastle(troopList(troops))
                .troopsWounded(troopList(wounded)).trapsActive(troopList(traps)).scoutDatas(scouts)
                .armyDatas(armies.stream().filter(a -> a.type != ArmyData.ArmyType.hero).toList())
                .heroArmyData(armies.stream().filter(a -> a.type == ArmyData.ArmyType.hero).toList())
                .armyTrainingEvent(armyTraining).trapTrainingEvent(trapTraining).armyHealingEvent(healing);
        ArrayList<ItemInfo> itemList = new ArrayList<>();
        items.forEach((itemId, amount) -> itemList.add(new ItemInfo.Builder().positionId(itemList.size())
                .id(itemId).amount(amount).gems(gems.getOrDefault(itemId, List.of())).build()));
        return new CastleInfo.Builder().id(id).name(name).power(power).hasGuild(guild != null)
                .guildName(guild == null ? null : guild.name).guildInfo(guild == null ? null : guildInfo(guild))
                .buildingInfos(buildings).militaryInfo(military.build())
                .resourceInfos(new ResourceInfos.Builder().timeStamp(now()).infos(resources).supplyInfo(supplyInfo).build())
                .itemInfos(new ItemInfos.Builder().infos(itemList).event(crafting).lastCraftedItemId(lastCrafted).build())
                .boostInfos(new BoostInfos.Builder().timedBoostInfos(new ArrayList<>(timedBoosts.values())).heroEquipmentBoost(gearBoosts())
                        .researchBoost(boosts("research.csv", researched)).heroTalentBoost(boosts("talents.csv", talents)).build())
                .researchInfo(new ResearchInfo.Builder().infos(researched).currentResearch(research).build())
                .heroInfo(heroInfo())
                .questInfo(questInfo()).dailyGiftInfo(dailyGiftInfo()).loginGiftInfo(loginGiftInfo())
                .newbieGuideInfo(new NewbieGuideInfo.Builder().info(guide).build()).vipInfo(vipInfo()).watchTowerInfos(watchTower()).actionGameInfo(actionGameInfo())
                .fpsInfo(new FpsInfo.Builder().guns(guns).build())
                .saleInfos(salesBought.entrySet().stream().map(e -> new SaleInfo.Builder().id(e.getKey()).buy_times(e.getValue()).timeStamp(now()).build()).toList()).build();
    }

    /** The device's push registration ids this player has on the server. */
    final java.util.Set<String> pushIds = new java.util.HashSet<>();

    /** register and unRegister change the player's ids; isRegistered succeeds only for an id the player has. */
    void gcm(GCMActionRequest r) {
        check(r.regId != null && !r.regId.isEmpty(), "no registration id!");
        GCMActionRequest.GCMAction action = r.action == null ? GCMActionRequest.DEFAULT_ACTION : r.action;
        if (action == GCMActionRequest.GCMAction.register) pushIds.add(r.regId);
        else if (action == GCMActionRequest.GCMAction.unRegister) pushIds.remove(r.regId);
        else check(pushIds.contains(r.regId), "not registered!");
    }

    Msg castle(Runnable action) {
        DefaultCastleInfoResponse.Builder b = new DefaultCastleInfoResponse.Builder();
        try {
            action.run();
            b.success(true).castleInfo(castle());
        } catch (Refusal e) {
            b.success(false).fail_reason(e.getMessage());
            sync();
        }
        return new Msg.Builder().defaultCastleInfoResponse(b.build()).build();
    }

    void sync() {
        push.accept(new Msg.Builder().syncCastleInfoPush(new SyncCastleInfoPush.Builder().castleInfo(castle()).build()).build());
    }

    Msg building(BuildingActionRequest r) {
        BuildingActionResponse.Builder b = new BuildingActionResponse.Builder();
        try {
            b.collectAmount(buildingAction(r));
            b.success(true).castleInfo(castle()).buildingIndex(r.id).buildingInfo(buildings.get(r.id));
        } catch (Refusal e) {
            b.success(false).fail_reason(e.getMessage());
            sync();
        }
        return new Msg.Builder().buildingActionResponse(b.build()).build();
    }

    Long buildingAction(BuildingActionRequest r) {
        int i = r.id == null ? -1 : r.id;
        check(i >= 0 && r.buildingActionType != null, "bad request!");
        while (buildings.size() <= i) buildings.add(building(BuildingType.Empty, 0, 0, 0, normal()));
        BuildingInfo b = buildings.get(i);
        BuildingEventType event = b.event.type;
        boolean builderFree = true;
        for (BuildingInfo other : buildings) builderFree &= other.type == BuildingType.Empty || other.event.type == BuildingEventType.normal;
        if (r.buildingActionType != BuildingActionType.constructBuilding) {
            check(b.type != BuildingType.Empty, "no such building!");
        }
        long remaining = event == BuildingEventType.normal ? 0 : b.event.beginTimeStamp + b.event.totalTime - now();
        switch (r.buildingActionType) {
            case constructBuilding: {
                check(b.type == BuildingType.Empty && r.buildingType != null && r.buildingType != BuildingType.Empty, "slot is taken!");
                check(builderFree, "builder is busy!");
                long[] c = cost(r.buildingType, 1);
                pay(c);
                buildings.set(i, building(r.buildingType, 1, r.x == null ? 0 : r.x, r.y == null ? 0 : r.y,
                        event(BuildingEventType.constructing, c[6])));
                break;
            }
            case upgradeBuilding:
            case instantUpgrade: {
                boolean instant = r.buildingActionType == BuildingActionType.instantUpgrade;
                if (instant && event == BuildingEventType.upgrading) {
                    payDiamonds(remaining);
                    finish(i);
                    break;
                }
                check(instant || builderFree, "builder is busy!");
                check(b.level < MAX_LEVEL, "max level reached!");
                int stronghold = 0;
                for (BuildingInfo other : buildings) if (other.type == BuildingType.StrongHold) stronghold = other.level;
                check(b.type == BuildingType.StrongHold || b.level < stronghold, "stronghold level too low!");
                long[] c = cost(b.type, b.level + 1);
                if (instant) c[5] += diamondsFor(c[6] * 1000);
                pay(c);
                buildings.set(i, b.newBuilder().helpRequested(false).event(event(BuildingEventType.upgrading, c[6])).build());
                if (instant) finish(i);
                break;
            }
            case deconstructBuilding:
            case instantDeconstruct:
                check(b.type != BuildingType.StrongHold, "stronghold cannot be removed!");
                check(event == BuildingEventType.normal || event == BuildingEventType.deconstructing, "building is busy!");
                if (r.buildingActionType == BuildingActionType.instantDeconstruct) {
                    payDiamonds(event == BuildingEventType.normal ? demolishTime(b) * 1000 : remaining);
                    buildings.set(i, building(BuildingType.Empty, 0, b.x, b.y, normal()));
                } else {
                    check(builderFree, "builder is busy!");
                    buildings.set(i, b.newBuilder().event(event(BuildingEventType.deconstructing, demolishTime(b))).build());
                }
                break;
            case finishConstructBuilding:
            case finishUpgrade:
            case finishDeconstruct:
                check(event != BuildingEventType.normal, "nothing to finish!");
                payDiamonds(remaining); // the Finish Now window's price: the time left
                finish(i);
                break;
            case normalizeBuildingEvent:
                check(event == BuildingEventType.normal, "not finished yet!");
                break;
            case cancelConstruct:
                check(event == BuildingEventType.constructing, "nothing to cancel!");
                refund(cost(b.type, 1));
                buildings.set(i, building(BuildingType.Empty, 0, b.x, b.y, normal()));
                break;
            case cancelUpgrade:
                check(event == BuildingEventType.upgrading, "nothing to cancel!");
                refund(cost(b.type, b.level + 1));
                buildings.set(i, b.newBuilder().event(normal()).build());
                break;
            case cancelDeconstruct:
                check(event == BuildingEventType.deconstructing, "nothing to cancel!");
                buildings.set(i, b.newBuilder().event(normal()).build());
                break;
            case changeBuildingLocation:
                buildings.set(i, b.newBuilder().x(r.x).y(r.y).build());
                break;
            case askBuildingHelp:
                check(event != BuildingEventType.normal, "nothing to help with!");
                buildings.set(i, b.newBuilder().helpRequested(true).build());
                break;
            case buildingSpeedUp:
                check(event != BuildingEventType.normal, "nothing to speed up!");
                useItem(r.speedUpItemId, 1);
                buildings.set(i, b.newBuilder().event(b.event.newBuilder().beginTimeStamp(b.event.beginTimeStamp - SPEED_UP).build()).build());
                settle();
                break;
            case vipFree:
                check(event != BuildingEventType.normal, "nothing to finish!");
                // past the VIP free time it is the speed-up window's Finish Now (BuildingController.refresh), at that window's price
                if (remaining > SPEED_UP) payDiamonds(remaining);
                finish(i);
                break;
            case collectResource: {
                int kind = resourceOf(b.type);
                check(kind >= 0 && b.resourceCapacityInfo != null, "nothing to collect!");
                long hourly = (kind == 5 ? 2L : 100L) * b.level;
                long stored = Math.min(10 * hourly, b.resourceCapacityInfo.capacity
                        + hourly * (now() - b.resourceCapacityInfo.timeStamp) / (60 * MINUTE));
                res[kind] += stored;
                buildings.set(i, b.newBuilder().resourceCapacityInfo(new ResourceCapacityInfo.Builder()
                        .timeStamp(now()).capacity(0L).build()).build());
                actionTrigger = ActionGameTrigger.collection_over;
                return stored;
            }
        }
        return null;
    }

    void train(TrainActionRequest r) {
        boolean trap = Boolean.TRUE.equals(r.isTrap);
        TrainingEvent queue = trap ? trapTraining : armyTraining;
        String table = trap ? "traps.csv" : "soldiers.csv";
        int[] columns = trap ? TRAP_COLUMNS : TROOP_COLUMNS;
        long amount = r.amount == null ? 0 : r.amount;
        switch (r.trainActionType) {
            case finishTrain:
            case finishLastAndTrainNew:
                if (queue != null) { // the running batch is finished for its time left in diamonds, as the Finish Now window prices it
                    payDiamonds(queue.beginTimeStamp + queue.totalTime - now());
                    (trap ? traps : troops).merge(queue.troopType, queue.amount, Long::sum);
                    queue = null;
                }
                if (r.trainActionType == TrainActionType.finishTrain) break;
            case train:
                check(queue == null, "not finished yet!");
                check(r.troopType != null && amount > 0, "bad request!");
                long[] cost = cost(table, columns, r.troopType, amount, false);
                pay(cost);
                queue = new TrainingEvent.Builder().beginTimeStamp(now()).totalTime(cost[6] * 1000)
                        .troopType(r.troopType).amount(amount).build();
                break;
            case instantTrain: {
                check(r.troopType != null && amount > 0, "bad request!");
                long[] c = cost(table, columns, r.troopType, amount, false);
                c[5] += diamondsFor(c[6] * 1000);
                pay(c);
                (trap ? traps : troops).merge(r.troopType, amount, Long::sum);
                break;
            }
            case normalizeTrain:
                check(queue == null, "not finished yet!");
                break;
            case cancelTrain:
                check(queue != null, "nothing to cancel!");
                refund(cost(table, columns, queue.troopType, queue.amount, false));
                queue = null;
                break;
            case dismissTroop: {
                TreeMap<Integer, Long> pool = trap ? traps : troops;
                check(r.troopType != null && pool.getOrDefault(r.troopType, 0L) >= amount, "not enough troops!");
                pool.merge(r.troopType, -amount, Long::sum);
                break;
            }
            case trainingSpeedUp:
                check(queue != null, "nothing to speed up!");
                useItem(r.speedUpItemId, 1);
                queue = queue.newBuilder().beginTimeStamp(queue.beginTimeStamp - SPEED_UP).build();
                break;
        }
        if (trap) trapTraining = queue;
        else armyTraining = queue;
        settle();
    }

    void heal(HealActionRequest r) {
        long units = 0;
        for (TroopData t : r.troops) {
            check(wounded.getOrDefault(t.troopType, 0L) >= t.amount, "not enough wounded troops!");
            units += t.amount;
        }
        long[] c = healCost(r.troops);
        switch (r.healActionType) {
            case heal:
                check(healing == null, "hospital is busy!");
                check(units > 0, "bad request!");
                pay(c);
                healing = new HealingEvent.Builder().beginTimeStamp(now()).totalTime(c[6] * 1000).troops(r.troops).build();
                add(wounded, r.troops, -1); // the troops in treatment leave the wounded, as the client's military state takes them
                break;
            case instantHeal:
                c[5] += diamondsFor(c[6] * 1000);
                pay(c);
                add(wounded, r.troops, -1);
                add(troops, r.troops, 1);
                break;
            case finishHeal:
                check(healing != null, "nothing to finish!");
                payDiamonds(healing.beginTimeStamp + healing.totalTime - now()); // the Finish Now window's price: the time left
                add(troops, healing.troops, 1);
                healing = null;
                break;
            case normalizeHeal:
                check(healing == null, "not finished yet!");
                break;
            case cancelHeal:
                check(healing != null, "nothing to cancel!");
                refund(healCost(healing.troops));
                add(wounded, healing.troops, 1);
                healing = null;
                break;
            case dismissWounded:
                add(wounded, r.troops, -1);
                break;
            case healingSpeedUp:
                check(healing != null, "nothing to speed up!");
                useItem(r.speedUpItemId, 1);
                healing = healing.newBuilder().beginTimeStamp(healing.beginTimeStamp - SPEED_UP).build();
                settle();
                break;
        }
        wounded.values().removeIf(n -> n == 0);
    }

    /** The hero: level and experience from hero.csv's levels, stamina out of 100, talents, avatar and gear. */
    int heroLevel = 1;
    long heroExp;
    int stamina = 40;
    int avatar = 1;
    final ArrayList<Integer> talents = new ArrayList<>();
    EquipmentInfo equipment = new EquipmentInfo.Builder().build();

    HeroInfo heroInfo() {
        return new HeroInfo.Builder().isOutSide(armies.stream().anyMatch(a -> a.type == ArmyData.ArmyType.hero)).isHeroAlive(true).hitpoints(heroHp).hitpoints_timestamp(now())
                .level(heroLevel).exp(heroExp).equipmentInfo(equipment).talents(talents).avatar(avatar)
                .items(List.of()).arrow(0L).stamina(stamina).stamina_timestamp(now()).build();
    }

    /**
     * The hero's experience grows by the amount, and by a running EXP boost's percent (its item's value, as the client's
     * Hero.addExp takes it); each hero.csv level's exp raises the hero a level, the rest carried on, up to the table's last.
     */
    void addExp(long amount) {
        TimedBoostInfo on = timedBoosts.get(TimedBoostType.tb_hero_exp_per);
        if (on != null && on.beginTime + on.totalTime > now()) amount += amount * Long.parseLong(itemRow(on.itemId)[4]) / 100;
        heroExp += amount;
        for (long need; heroLevel < csvRows("hero.csv").size() - 1 && heroExp >= (need = Long.parseLong(csvRow("hero.csv", heroLevel)[1])); heroLevel++) heroExp -= need;
    }

    void hero(HeroInfoActionRequest r) {
        switch (r.type) {
            case refill_stamina:
                check(stamina < 100, "stamina is full!");
                check(r.diamondNeed != null && r.diamondNeed > 0, "bad request!");
                pay(new long[]{0, 0, 0, 0, 0, r.diamondNeed});
                stamina = 100;
                break;
            case talent_point_use:
                check(r.talentId != null && !talents.contains(r.talentId), "already learned!");
                check(talents.size() < Integer.parseInt(csvRow("hero.csv", heroLevel)[4]), "no talent points left!"); // the level's rank: its talent points
                talents.add(r.talentId);
                break;
            case equipment_on: {
                ItemInfo item = null;
                for (ItemInfo i : castle().itemInfos.infos) if (i.positionId.equals(r.itemPositionId)) item = i;
                check(item != null && r.equipmentType != null, "no such item!");
                equipment = equip(r.equipmentType, item);
                break;
            }
            case equipment_off:
                check(r.equipmentType != null, "bad request!");
                equipment = equip(r.equipmentType, null);
                break;
            case change_avatar: {
                check(r.avatarId != null && r.avatarId >= 0, "bad request!");
                // a new face costs a reface item when the player has one; the first choice is free
                Integer reface = itemFor("reface");
                if (items.containsKey(reface)) useItem(reface, 1);
                avatar = r.avatarId;
                break;
            }
            default:
                check(false, "not supported!");
        }
    }

    /** The equipped gear's boosts: each piece's effects in equipments.csv and its gems' in gemstone.csv, summed by boosts.csv's type. */
    List<BoostInfo> gearBoosts() {
        ArrayList<String> effects = new ArrayList<>();
        for (ItemInfo item : java.util.Arrays.asList(equipment.weapon, equipment.armor, equipment.helmet, equipment.ring, equipment.caliga)) {
            if (item == null) continue;
            effects.add(csvRow("equipments.csv", item.id)[6]);
            for (Integer gem : gems.getOrDefault(item.id, List.of())) if (gem != 0) effects.add(csvRow("gemstone.csv", gem)[5]);
        }
        return boosts(effects);
    }

    /** The boosts of these rows of research.csv (the levels researched) or talents.csv (the talents learned), each level's own amount, as the client adds them up. */
    List<BoostInfo> boosts(String table, List<Integer> ids) {
        return boosts(ids.stream().map(id -> csvRow(table, id)[2]).toList());
    }

    /** Effects such as {35:5} (boosts.csv's id and an amount), summed by boosts.csv's type. */
    List<BoostInfo> boosts(List<String> effects) {
        TreeMap<BoostType, Long> sum = new TreeMap<>();
        for (String e : effects) for (String pair : e.replaceAll("[{}\"]", "").split(",")) {
            if (pair.isEmpty()) continue;
            String[] p = pair.split(":");
            sum.merge(BoostType.valueOf(csvRow("boosts.csv", Integer.valueOf(p[0]))[1]), Long.valueOf(p[1]), Long::sum);
        }
        ArrayList<BoostInfo> boosts = new ArrayList<>();
        sum.forEach((type, amount) -> boosts.add(new BoostInfo.Builder().type(type).amount(amount).build()));
        return boosts;
    }

    EquipmentInfo equip(HeroInfo.EquipmentType type, ItemInfo item) {
        EquipmentInfo.Builder b = equipment.newBuilder();
        switch (type) {
            case weapon: b.weapon(item); break;
            case armor: b.armor(item); break;
            case helmet: b.helmet(item); break;
            case ring: b.ring(item); break;
            case caliga: b.caliga(item); break;
        }
        return b.build();
    }

    /** The code of item.csv's item with that effect, or null. */
    Integer itemFor(String effect) {
        try {
            for (String line : Files.readAllLines(new File(csvDir, "item.csv").toPath())) {
                String[] f = line.split(",");
                if (f[3].equals(effect)) return Integer.valueOf(f[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    Msg changeName(ChangeNameRequest r) {
        ChangeNameResponse.Builder b = new ChangeNameResponse.Builder();
        String wanted = r.name == null ? "" : r.name.trim();
        if (wanted.isEmpty() || wanted.length() > 16) {
            b.success(false).reason("invalid name!");
        } else {
            name = wanted;
            // the client pays a rename with one rename item when it has one, as with a new face
            Integer rename = itemFor("rename");
            if (items.containsKey(rename)) useItem(rename, 1);
            b.success(true).newName(name);
        }
        return new Msg.Builder().changeNameResponse(b.build()).build();
    }

    void research(ResearchRequest r) {
        switch (r.type) {
            case finish:
            case finishOldStartNew:
                if (research != null) { // the running research is finished for its time left in diamonds, as the Finish Now window prices it
                    payDiamonds(research.beginTimeStamp + research.totalTime - now());
                    researched.add(research.currentResearchId);
                    research = null;
                }
                if (r.type == ResearchActionType.finish) break;
            case start:
                check(research == null, "not finished yet!");
                check(!researched.contains(r.id), "already researched!");
                long[] cost = cost("research.csv", RESEARCH_COLUMNS, r.id, 1, false);
                pay(cost);
                research = new ResearchEvent.Builder().currentResearchId(r.id).beginTimeStamp(now())
                        .totalTime(cost[6] * 1000).helpRequested(false).build();
                break;
            case instantFinish:
                check(!researched.contains(r.id), "already researched!");
                if (research != null && research.currentResearchId.equals(r.id)) {
                    payDiamonds(research.beginTimeStamp + research.totalTime - now());
                    research = null;
                } else {
                    long[] c = cost("research.csv", RESEARCH_COLUMNS, r.id, 1, false);
                    c[5] += diamondsFor(c[6] * 1000);
                    pay(c);
                }
                researched.add(r.id);
                break;
            case normalize:
                check(research == null, "not finished yet!");
                break;
            case cancel:
                check(research != null, "nothing to cancel!");
                refund(cost("research.csv", RESEARCH_COLUMNS, research.currentResearchId, 1, false));
                research = null;
                break;
            case askResearchHelp:
                check(research != null, "nothing to help with!");
                research = research.newBuilder().helpRequested(true).build();
                break;
            case researchingSpeedUp:
                check(research != null, "nothing to speed up!");
                useItem(r.speedUpItemId, 1);
                research = research.newBuilder().beginTimeStamp(research.beginTimeStamp - SPEED_UP).build();
                settle();
                break;
        }
    }

    /** A store receipt: the stand-in store's token "standin:<sku>:<n>" names the product; diamond_buy.csv its diamonds, by the product's place. */
    void verify(BillingVerification r) {
        String[] token = r.token == null ? new String[0] : r.token.split(":");
        check(token.length == 3 && token[0].equals("standin"), "purchase not verified!");
        check(!verifiedTokens.contains(r.token), "already verified");
        try {
            int product = java.util.Arrays.asList(app.billing.BillingManager.productIds).indexOf(token[1]) + 1; // diamond_buy.csv's id: the product's place in the store's list
            for (String line : Files.readAllLines(new File(csvDir, "diamond_buy.csv").toPath())) {
                String[] f = line.split(",");
                if (f[0].equals(String.valueOf(product))) res[5] += Long.parseLong(f[2]);
            }
            for (String line : Files.readAllLines(new File(csvDir, "hotsale2.csv").toPath())) { // a hot-sale pack: its diamonds (count), one more bought
                String[] f = line.split(",");
                if (f[1].equals(token[1])) res[5] += Long.parseLong(f[10]);
                if (f[1].equals(token[1])) salesBought.merge(Integer.parseInt(f[0]), 1, Integer::sum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        verifiedTokens.add(r.token);
        if (token[1].equals("month_499")) monthlyBegin = now();
    }

    /** The item's row of item.csv: code, itype, amount, effect, value, time, price, ... */
    String[] itemRow(Integer itemId) {
        try {
            for (String line : Files.readAllLines(new File(csvDir, "item.csv").toPath())) {
                if (line.startsWith(itemId + ",")) return line.split(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new Refusal("no such item!");
    }

    void item(ItemActionRequest r) {
        long amount = r.amount == null ? 1 : r.amount;
        switch (r.action) {
            case useItem:
                if (r.itemId != null && r.itemId / 1000 == 4) { // a chest of chest.csv opens into its drops' items (drops.csv)
                    String drops = csvRow("chest.csv", r.itemId)[5];
                    useItem(r.itemId, amount);
                    TreeMap<Integer, Long> got = new TreeMap<>();
                    for (String drop : list(drops)) {
                        for (String id : list(csvRow("drops.csv", Integer.valueOf(drop))[2])) got.merge(Integer.valueOf(id), amount, Long::sum);
                    }
                    // what came out, for the client's reward notices (randomRewardsResultPush)
                    ArrayList<RandomRewardsResult> results = new ArrayList<>();
                    got.forEach((id, n) -> {
                        items.merge(id, n, Long::sum);
                        results.add(new RandomRewardsResult.Builder().isArmy(false).isDiamond(false).id(id).amount(n).build());
                    });
                    push.accept(new Msg.Builder().randomRewardsResultPush(new RandomRewardsResultPush.Builder().results(results).build()).build());
                    break;
                }
                String[] row = itemRow(r.itemId);
                useItem(r.itemId, amount);
                int kind = List.of("food", "wood", "stone", "ore", "gold").indexOf(row[3]);
                if (kind >= 0) res[kind] += Long.parseLong(row[4]) * amount;
                if (row[3].equals("talent_reset")) talents.clear();
                if (row[3].equals("hero_exp_add")) addExp(Long.parseLong(row[4]) * amount);
                if (row[3].startsWith("tb_")) {
                    TimedBoostInfo on = timedBoosts.get(TimedBoostType.valueOf(row[3]));
                    long left = on == null ? 0 : Math.max(0, on.beginTime + on.totalTime - now());
                    timedBoosts.put(TimedBoostType.valueOf(row[3]), new TimedBoostInfo.Builder().type(TimedBoostType.valueOf(row[3]))
                            .itemId(r.itemId).beginTime(now()).totalTime(left + Long.parseLong(row[5]) * 1000 * amount).build());
                }
                break;
            case destroyItem:
                useItem(r.itemId, amount);
                break;
            case buyItem:
                check(r.itemId != null && amount > 0, "bad request!");
                // a chest's price is chest.csv's price (column 7), as the client's shop shows and takes it (getItemQuality)
                pay(new long[]{0, 0, 0, 0, 0, Long.parseLong(r.itemId / 1000 == 4 ? csvRow("chest.csv", r.itemId)[7] : itemRow(r.itemId)[6]) * amount});
                items.merge(r.itemId, amount, Long::sum);
                break;
            case craft:
            case instantCraft: {
                check(crafting == null || r.action == ItemActionType.instantCraft, "forge is busy!");
                if (Boolean.TRUE.equals(r.isGunRecipe)) {
                    craftGun(r);
                    break;
                }
                String[] recipe = csvRow("combine.csv", r.recipeId);
                check(r.materialIds.size() == recipe[1].split("\\],\\[").length, "wrong materials!");
                startCraft(r, recipe[4], Long.parseLong(recipe[2]), false);
                break;
            }
            case finishCraft:
                check(crafting != null, "nothing to finish!");
                payDiamonds(crafting.beginTimeStamp + crafting.totalTime - now());
                crafted(crafting);
                crafting = null;
                break;
            case normalizeCraft:
                check(crafting == null, "not finished yet!");
                break;
            case cancelCraft:
                check(crafting != null, "nothing to cancel!");
                refund(new long[]{0, 0, 0, 0, Long.parseLong(Boolean.TRUE.equals(crafting.isGunRecipe) ? csvRow("gun_up.csv", crafting.recipeId)[5]
                        : csvRow("combine.csv", crafting.recipeId)[2]), 0});
                for (Integer m : crafting.materialIds) items.merge(m, 1L, Long::sum);
                crafting = null;
                break;
            case craftingSpeedUp:
                check(crafting != null, "nothing to speed up!");
                useItem(r.speedUpItemId, 1);
                crafting = crafting.newBuilder().beginTimeStamp(crafting.beginTimeStamp - SPEED_UP).build();
                settle();
                break;
            case combine: {
                Integer next;
                if (r.itemId != null && r.itemId / 1000 == 3) {
                    String[] gem = csvRow("gemstone.csv", r.itemId);
                    next = null;
                    for (String[] g : csvRows("gemstone.csv")) {
                        if (g[7].equals(gem[7]) && Integer.parseInt(g[6]) == Integer.parseInt(gem[6]) + 1) next = Integer.valueOf(g[0]);
                    }
                } else {
                    next = Integer.valueOf(csvRow("materials.csv", r.itemId)[6]);
                }
                check(next != null && next != 0, "max level reached!");
                useItem(r.itemId, 4);
                items.merge(next, 1L, Long::sum);
                break;
            }
            case inlay: {
                Integer equipment = itemAt(r.positionId);
                List<Integer> holes = new ArrayList<>(gems.getOrDefault(equipment, List.of()));
                int hole = r.holePositionId == null ? -1 : r.holePositionId;
                check(hole >= 0 && hole < csvRow("equipments.csv", equipment)[7].split(",").length, "no such hole!");
                while (holes.size() <= hole) holes.add(0);
                check(holes.get(hole) == 0, "hole is taken!");
                useItem(r.itemId, 1);
                holes.set(hole, r.itemId);
                gems.put(equipment, holes);
                break;
            }
            case digup: {
                Integer equipment = itemAt(r.positionId);
                List<Integer> holes = new ArrayList<>(gems.getOrDefault(equipment, List.of()));
                int hole = r.holePositionId == null ? -1 : r.holePositionId;
                check(hole >= 0 && hole < holes.size() && holes.get(hole) != 0, "no gem there!");
                items.merge(holes.get(hole), 1L, Long::sum);
                holes.set(hole, 0);
                gems.put(equipment, holes);
                break;
            }
            default:
                check(false, "not supported!");
        }
    }

    /** The forge's output of a finished craft: the recipe's first item. */
    void crafted(CraftEvent e) {
        if (Boolean.TRUE.equals(e.isGunRecipe)) {
            String[] recipe = csvRow("gun_up.csv", e.recipeId);
            if (recipe[1].equals("0")) guns.add(Integer.valueOf(recipe[2])); // a recipe from no gun makes a new one
            else guns.set(guns.indexOf(Integer.valueOf(recipe[1])), Integer.valueOf(recipe[2]));
            return;
        }
        String tiles = csvRow("combine.csv", e.recipeId)[5];
        lastCrafted = Integer.valueOf(list(tiles)[0]);
        items.merge(lastCrafted, 1L, Long::sum);
    }

    /** The id of the item at that position of the castle's item list. */
    Integer itemAt(Integer positionId) {
        int i = 0;
        for (Integer itemId : items.keySet()) if (positionId != null && i++ == positionId) return itemId;
        throw new Refusal("no such item!");
    }

    /** The client's tables as read, once each: they don't change while the server runs. */
    final Map<String, List<String[]>> tables = new ConcurrentHashMap<>();

    /** The rows of a csv table, fields split at commas outside quotes. */
    List<String[]> csvRows(String table) {
        return tables.computeIfAbsent(table, t -> {
            ArrayList<String[]> rows = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(new File(csvDir, t).toPath())) {
                    rows.add(line.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rows;
        });
    }

    String[] csvRow(String table, Integer code) {
        for (String[] row : csvRows(table)) if (row[0].equals(String.valueOf(code))) return row;
        throw new Refusal("no such item!");
    }

    /** A table's list field, such as "[1,2]": its items. */
    static String[] list(String field) {
        return field.replaceAll("[\\[\\]\"]", "").split(",");
    }

    int progress(QuestType type) {
        String name = type.name();
        String kind = name.substring(0, name.indexOf('_'));
        int level = 0;
        int count = 0;
        for (BuildingInfo b : buildings) {
            if (b.type.name().toLowerCase().startsWith(kind) && b.event.type != BuildingEventType.constructing) {
                level = Math.max(level, b.level);
                count++;
            }
        }
        return name.endsWith("_level") ? level : name.endsWith("_amount") ? count : 0;
    }

    /** A questachievement.csv row's progress reaches its goal. */
    boolean reached(String[] row) {
        return progress(QuestType.valueOf(row[1])) >= Integer.parseInt(row[2]);
    }

    QuestInfo questInfo() {
        ArrayList<FractalProgressQuest> doing = new ArrayList<>();
        ArrayList<FractalProgressQuest> bench = new ArrayList<>();
        for (FractalProgressQuest q : quests) doing.add(q.newBuilder().count(progress(q.type)).build());
        for (FractalProgressQuest q : questBench) bench.add(q.newBuilder().count(progress(q.type)).build());
        ArrayList<AchievementProgress> progresses = new ArrayList<>();
        for (QuestType type : QuestType.values()) {
            if (progress(type) > 0) progresses.add(new AchievementProgress.Builder().type(type).count((long) progress(type)).build());
        }
        // uncollected: each achievement whose progress reaches its goal, not yet collected (the claim's check)
        ArrayList<Integer> achievements = new ArrayList<>();
        for (String[] row : csvRows("questachievement.csv").subList(1, csvRows("questachievement.csv").size())) {
            if (reached(row) && !achievementsCollected.contains(Integer.valueOf(row[0]))) achievements.add(Integer.valueOf(row[0]));
        }
        return new QuestInfo.Builder().refreshTime(refreshTime)
                .personalQuest(new TaskQuest.Builder().doing(doing).bench(bench).build())
                .guildQuest(new TaskQuest.Builder().build())
                .achievement(new Achievement.Builder().collected(achievementsCollected).uncollected(achievements)
                        .progresses(progresses).build())
                .timedQuest(new TimedQuest.Builder().doing(timed).bench(timedBench).build())
                .dailyQuestChestInfo(new DailyQuestChestInfo.Builder().level(chestLevel).points(chestPoints).target(3 * chestLevel).build())
                .build();
    }

    void grant(List<QuestReward> rewards) {
        for (QuestReward q : rewards) {
            if (q.type.getValue() <= 6) res[q.type.getValue() - 1] += q.amount;
            if (q.type == QuestRewardType.exp) addExp(q.amount);
        }
    }

    static <T> int at(List<T> list, Integer positionId, Function<T, Integer> position) {
        for (int i = 0; i < list.size(); i++) if (position.apply(list.get(i)).equals(positionId)) return i;
        throw new Refusal("no such quest!");
    }

    static <T> void replace(List<T> doing, List<T> bench, int i, BiFunction<T, Integer, T> renumber) {
        doing.remove(i);
        if (!bench.isEmpty()) doing.add(bench.remove(0));
        for (int k = 0; k < doing.size(); k++) doing.set(k, renumber.apply(doing.get(k), k));
    }

    void quest(QuestActionRequest r) {
        boolean isTimed = Boolean.TRUE.equals(r.is_timed_quest);
        switch (r.type) {
            case refreshAllQuests:
            case refreshAllQuestsWithDiamond:
                if (r.type == QuestActionRequest.QuestActionRequestType.refreshAllQuests) {
                    check(refreshTime <= now() + SLACK, "too early to refresh!");
                    refreshTime = now() + DAY;
                } else {
                    pay(new long[]{0, 0, 0, 0, 0, 100}); // the price the client's refresh buttons check
                }
                if (isTimed) {
                    while (!timed.isEmpty() && !timedBench.isEmpty()) timedBench.add(timed.remove(0));
                    for (int k = 0; k < 2 && !timedBench.isEmpty(); k++) timed.add(timedBench.remove(0).newBuilder().positionId(k).build());
                } else {
                    while (!quests.isEmpty() && !questBench.isEmpty()) questBench.add(quests.remove(0));
                    for (int k = 0; k < 3 && !questBench.isEmpty(); k++) quests.add(questBench.remove(0).newBuilder().positionId(k).build());
                }
                break;
            case changeQuest:
                pay(new long[]{0, 0, 0, 0, 0, 10}); // the price the client's Skip button checks
                if (isTimed) {
                    int i = at(timed, r.positionId, q -> q.positionId);
                    check(!timedBench.isEmpty() && !timed.get(i).started, "cannot change quest!");
                    timedBench.add(timed.set(i, timedBench.remove(0).newBuilder().positionId(r.positionId).build()));
                } else {
                    int i = at(quests, r.positionId, q -> q.positionId);
                    check(!questBench.isEmpty(), "cannot change quest!");
                    questBench.add(quests.set(i, questBench.remove(0).newBuilder().positionId(r.positionId).build()));
                }
                break;
            case startQuest: {
                int i = at(timed, r.positionId, q -> q.positionId);
                for (TimeProgressQuest q : timed) check(!q.started, "another quest is running!");
                timed.set(i, timed.get(i).newBuilder().started(true).startTime(now()).build());
                break;
            }
            case collectRewards:
                if (Boolean.TRUE.equals(r.is_achievement)) {
                    String[] row = csvRow("questachievement.csv", r.achievementId);
                    check(!achievementsCollected.contains(r.achievementId) && reached(row), "quest not finished!");
                    achievementsCollected.add(r.achievementId);
                    // its food, wood, stone, iron, gold and EXP, as the client's claim shows them (QuestManager.showRewardText)
                    ArrayList<QuestReward> rewards = new ArrayList<>();
                    for (int k = 0; k < 6; k++) rewards.add(reward(QuestRewardType.values()[k < 5 ? k : 6], Long.parseLong(row[3 + k])));
                    grant(rewards);
                } else if (isTimed) {
                    int i = at(timed, r.positionId, q -> q.positionId);
                    TimeProgressQuest q = timed.get(i);
                    // a title with its timed quests on (vip.csv) claims at once; else the Skip button pays the 10 diamonds it checks
                    if (!(q.started && due(q.startTime, q.totalTime)) && vipRow(vipTitle(), 0)[14].equals("0")) pay(new long[]{0, 0, 0, 0, 0, 10});
                    grant(q.rewards);
                    timedBench.add(q.newBuilder().started(false).startTime(0L).build());
                    replace(timed, timedBench, i, (t, k) -> t.newBuilder().positionId(k).build());
                } else {
                    int i = at(quests, r.positionId, q -> q.positionId);
                    FractalProgressQuest q = quests.get(i);
                    check(progress(q.type) >= q.target, "quest not finished!");
                    grant(q.rewards);
                    chestPoints++;
                    questBench.add(q.newBuilder().target(q.target + 1).build());
                    replace(quests, questBench, i, (t, k) -> t.newBuilder().positionId(k).build());
                }
                break;
            case openDailyQuestChest:
                check(chestPoints >= 3 * chestLevel, "chest is not ready!");
                chestPoints -= 3 * chestLevel;
                res[5] += 10L * chestLevel++;
                break;
        }
    }

    long nextMailTime() {
        lastMailTime = Math.max(now(), lastMailTime + 1);
        return lastMailTime;
    }

    Mail mail(String to, String from, Mail.MailType type, String title, String content) {
        return new Mail.Builder().timeStamp(nextMailTime()).mail_to_name(to).mail_from_name(from).type(type)
                .title(title).content(content).is_read(false).is_starred(false).is_reply(false).build();
    }

    MailInfo mailInfo() {
        long normal = 0;
        long report = 0;
        for (Mail m : mails) {
            if (Boolean.TRUE.equals(m.is_read)) continue;
            if (m.type == Mail.MailType.normal) normal++;
            if (m.type == Mail.MailType.report) report++;
        }
        return new MailInfo.Builder().normalMailCount(normal).reportMailCount(report).build();
    }

    int indexOf(Mail m) {
        for (int i = 0; i < mails.size(); i++) if (mails.get(i).timeStamp.equals(m.timeStamp)) return i;
        throw new Refusal("no such mail!");
    }

    Msg mail(MailRequest r) {
        MailResponse.Builder b = new MailResponse.Builder().success(true);
        try {
            switch (r.requestType) {
                case load: {
                    MailRequest.MailLoadType box = r.loadType == null ? MailRequest.MailLoadType.normal : r.loadType;
                    long from = r.exclusiveStartingKey == null || r.exclusiveStartingKey <= 0 ? Long.MAX_VALUE : r.exclusiveStartingKey;
                    ArrayList<Mail> page = new ArrayList<>();
                    for (Mail m : mails) {
                        boolean inBox = box == MailRequest.MailLoadType.starred ? Boolean.TRUE.equals(m.is_starred)
                                : m.type.getValue() == box.getValue();
                        if (inBox && m.timeStamp < from) page.add(m);
                    }
                    page.sort(Comparator.comparing((Mail m) -> m.timeStamp).reversed());
                    if (page.size() > 20) {
                        page.subList(20, page.size()).clear();
                        b.exclusiveStartingKey(page.get(19).timeStamp);
                    }
                    b.mails(page);
                    break;
                }
                case compose: {
                    check(r.mails.size() == 1, "bad request!");
                    Mail m = r.mails.get(0);
                    // to the player, or to a castle the server knows: a guildless one or a guild's member
                    String to = m.mail_to_name;
                    boolean known = name.equalsIgnoreCase(to) || guildless.contains(to);
                    for (Guild g : guilds) known |= g.members.containsKey(to);
                    check(known, "no such guy!");
                    mails.add(mail(to, name, Mail.MailType.sent, m.title, m.content));
                    boolean toSelf = name.equalsIgnoreCase(to);
                    if (toSelf) mails.add(mail(name, name, Mail.MailType.normal, m.title, m.content));
                    push.accept(new Msg.Builder().mailPush(new MailPush.Builder().mailInfo(mailInfo())
                            .newNormal(toSelf ? true : null).newSent(true).build()).build());
                    break;
                }
                case read:
                case markAsRead: {
                    ArrayList<Mail> read = new ArrayList<>();
                    for (Mail m : r.mails) {
                        int i = indexOf(m);
                        mails.set(i, mails.get(i).newBuilder().is_read(true).build());
                        read.add(mails.get(i));
                        b.is_blocked(blocked.containsKey(mails.get(i).mail_from_name));
                    }
                    b.mails(read);
                    break;
                }
                case star:
                    for (Mail m : r.mails) {
                        int i = indexOf(m);
                        boolean starred = m.is_starred != null ? m.is_starred : !Boolean.TRUE.equals(mails.get(i).is_starred);
                        mails.set(i, mails.get(i).newBuilder().is_starred(starred).build());
                    }
                    break;
                case delete:
                    for (Mail m : r.mails) mails.remove(indexOf(m));
                    break;
            }
        } catch (Refusal e) {
            b.success(false).fail_reason(e.getMessage());
        }
        return new Msg.Builder().mailResponse(b.mailInfo(mailInfo()).build()).build();
    }

    /** The world map: the tiles around the castle, by packed cell, and the maplets the client reads. */
    final LinkedHashMap<Long, TileData> tiles = new LinkedHashMap<>();
    final ArrayList<MapletInfo> watched = new ArrayList<>();
    int partition = 1, castleX = 100, castleY = 100;

    static long cell(int p, int x, int y) {
        return ((long) p << 32) | ((long) y << 16) | x;
    }

    static TileData.Builder tile(int p, int x, int y) {
        return new TileData.Builder().partition(p).x(x).y(y);
    }

    void worldMap() {
        if (!tiles.isEmpty()) return;
        int p = partition, x = castleX, y = castleY;
        CastleInfo other = onMap(new CastleInfo.Builder().id("2").name("Raider").power(900L).hasGuild(false)
                .buildingInfos(List.of(building(BuildingType.StrongHold, 3, 0, 0, normal()))).build());
        tiles.put(cell(p, x + 2, y), tile(p, x + 2, y).castleInfo(other).build());
        tiles.put(cell(p, x - 2, y + 1), tile(p, x - 2, y + 1).monsterPointInfo(new MonsterPointInfo.Builder()
                .id(1).dataId(1).name("Zombie Nest").minLevel(1).progress(0).mapletX((x - 2) / 16).mapletY((y + 1) / 32)
                .build()).build());
        tiles.put(cell(p, x + 1, y + 3), tile(p, x + 1, y + 3).resourcePointInfo(new ResourcePointInfo.Builder()
                .id(1).level(1).times(0).mapletX((x + 1) / 16).mapletY((y + 3) / 32).resourceInfo(new ResourceInfo.Builder()
                .type(ResourceInfo.ResourceType.values()[0]).amount(50000L).build()).build()).build());
        tiles.put(cell(p, x + 4, y - 2), tile(p, x + 4, y - 2).wonderPointInfo(wonderPoint()).build());
    }

    /** A castle as the map shows it: its hero's avatar and its boosts (none). */
    static CastleInfo onMap(CastleInfo c) {
        CastleInfo.Builder b = c.newBuilder();
        if (c.heroInfo == null) b.heroInfo(new HeroInfo.Builder().avatar(1).level(1).build());
        if (c.boostInfos == null) b.boostInfos(new BoostInfos.Builder().build());
        return b.build();
    }

    List<TileData> tilesIn(MapletInfo m) {
        ArrayList<TileData> list = new ArrayList<>();
        TileData own = tile(partition, castleX, castleY).castleInfo(onMap(castle())).build();
        for (TileData t : tiles.values()) if (t.partition.equals(m.partition) && t.x / 16 == m.mapletx && t.y / 32 == m.maplety) list.add(t);
        if (partition == m.partition && castleX / 16 == m.mapletx && castleY / 32 == m.maplety) list.add(own);
        return list;
    }

    /**
     * Moves the castle to a free tile of the partition: the one asked for, or for a random teleport the
     * nearest free one on a ring of five tiles around the castle, for its item. Watched maplets see it leave and arrive.
     */
    Msg teleport(TeleportRequest r) {
        worldMap();
        boolean random = Boolean.TRUE.equals(r.isRandom);
        int x = random ? castleX + 5 : r.dx, y = random ? castleY : r.dy;
        for (int i = 0; random && tiles.containsKey(cell(partition, x, y)) && i < 8; i++) y = castleY + i - 4;
        boolean free = (random || r.dp == partition) && x >= 0 && y >= 0 && x < 512 && y < 1024
                && !tiles.containsKey(cell(partition, x, y)) && !(x == castleX && y == castleY);
        if (free) {
            if (random) useItem(itemFor("teleport_random"), 1);
            TileData gone = tile(partition, castleX, castleY).castleInfo(onMap(castle())).isToDelete(true).build();
            castleX = x;
            castleY = y;
            for (MapletInfo m : watched) {
                ArrayList<TileData> list = new ArrayList<>(tilesIn(m));
                if (gone.x / 16 == m.mapletx && gone.y / 32 == m.maplety) list.add(gone);
                if (!list.isEmpty()) {
                    push.accept(new Msg.Builder().mapInfoUpdatesPush(new MapInfoUpdatesPush.Builder().mapletInfo(m)
                            .tileDatas(list).armyDatas(List.of()).byRegistering(false).build()).build());
                }
            }
        }
        return new Msg.Builder().teleportResponse(new TeleportResponse.Builder().success(free).userData(new UserData.Builder()
                .id(id).name(name).isNameChanged(false).partition(partition).x(castleX).y(castleY).castleInfo(castle())
                .mailInfo(mailInfo()).build()).build()).build();
    }

    /** Scouts on their way, ten seconds a tile there. */
    final ArrayList<ArmyData> scouts = new ArrayList<>();
    int nextArmyId = 1;

    void scout(MilitaryActionRequest r) {
        worldMap();
        TileData target = tiles.get(cell(r.Partition, r.X, r.Y));
        check(target != null, "nothing to scout there!");
        int level = 0;
        for (BuildingInfo b : buildings) if (b.type == BuildingType.StrongHold) level = Math.max(level, b.level);
        long distance = Math.max(Math.abs(r.X - castleX), Math.abs(r.Y - castleY));
        scouts.add(new ArmyData.Builder().armyId(nextArmyId++).type(ArmyData.ArmyType.scout).ownerId(id).ownerName(name)
                .fromX(castleX).fromY(castleY).toX(r.X).toY(r.Y).beginTime(now()).totalTime(distance * 10000L)
                .speed(1).power(0L).avatar(1).castleLevel(level).timeStampForWalkedRoad(now()).walkedRoadPercentage(0)
                .isReturnNow(false).isReturnHomeWhenJobDone(true).isToDelete(false).build());
    }

    /** The watchtower lists the player's own marches (scouts, armies, the hero) and warns of marches on the castle. */
    WatchTowerInfos watchTower() {
        ArrayList<WatchTowerInfo> mine = new ArrayList<>(), coming = new ArrayList<>();
        for (ArmyData a : scouts) {
            mine.add(new WatchTowerInfo.Builder().watchTowerInfoType(WatchTowerInfo.WatchTowerInfoType.scoutingTarget)
                    .beginTime(a.beginTime).totalTime(a.totalTime).armyData(a).build());
        }
        for (ArmyData a : armies) {
            boolean hero = a.type == ArmyData.ArmyType.hero;
            WatchTowerInfo.WatchTowerInfoType type = a.isReturnNow ? hero ? WatchTowerInfo.WatchTowerInfoType.heroReturning
                    : WatchTowerInfo.WatchTowerInfoType.armyReturning : hero ? a.isReturnHomeWhenJobDone
                    ? WatchTowerInfo.WatchTowerInfoType.heroMarching : WatchTowerInfo.WatchTowerInfoType.heroBattling
                    : !due(a.beginTime, a.totalTime) ? WatchTowerInfo.WatchTowerInfoType.armyMarching
                    : WatchTowerInfo.WatchTowerInfoType.armyCamping;
            mine.add(new WatchTowerInfo.Builder().watchTowerInfoType(type).beginTime(a.beginTime).totalTime(a.totalTime).armyData(a).build());
        }
        for (ArmyData a : raids) {
            coming.add(new WatchTowerInfo.Builder().watchTowerInfoType(WatchTowerInfo.WatchTowerInfoType.marching2U)
                    .beginTime(a.beginTime).totalTime(a.totalTime).armyData(a).build());
        }
        return new WatchTowerInfos.Builder().my_info(mine).info(coming).build();
    }

    /** A scout that reached its target reports by mail what it saw there, and is done. */
    boolean scouted(ArmyData a) {
        TileData t = tiles.get(cell(partition, a.toX, a.toY));
        String seen = t == null || t.castleInfo == null ? "nothing" : t.castleInfo.name + ", power " + t.castleInfo.power;
        mails.add(mail(name, "Scout", Mail.MailType.report, "Scout report (" + a.toX + "." + a.toY + ")", seen));
        return true;
    }

    Msg readMap(Msg in) {
        ReadMapInfoRequest r = in.readMapInfoRequest;
        worldMap();
        watched.clear();
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int mx = r.mapletX + dx, my = r.mapletY + dy;
                if (mx >= 0 && my >= 0 && mx < 32 && my < 32) {
                    watched.add(new MapletInfo.Builder().partition(r.partition).mapletx(mx).maplety(my).build());
                }
            }
        }
        Msg out = new Msg.Builder().readMapInfoResponse(new ReadMapInfoResponse.Builder().success(true)
                .mapletInfos(watched).build()).build();
        if (in.index == null) return out;
        // The reply goes first: the client drops updates for maplets it has not read yet.
        push.accept(out.newBuilder().index(in.index).build());
        for (MapletInfo m : watched) {
            List<TileData> list = tilesIn(m);
            if (!list.isEmpty()) {
                push.accept(new Msg.Builder().mapInfoUpdatesPush(new MapInfoUpdatesPush.Builder().mapletInfo(m)
                        .tileDatas(list).armyDatas(List.of()).byRegistering(false).build()).build());
            }
        }
        return null;
    }

    /**
     * The player's armies and hero out on the map, at the times the client shows: against a castle or monster
     * they fight and come home with their wounded (the hero stays at the monster until he takes up its challenge), at a resource point they load what they carry (soldiers.csv's
     * load a troop) and come home with it, on empty land they camp until called back. Raider answers an army sent
     * at his castle with his own march on the player's.
     */
    final ArrayList<ArmyData> armies = new ArrayList<>();
    final ArrayList<ArmyData> raids = new ArrayList<>();

    static final List<MilitaryActionType> MARCH_ACTIONS = List.of(MilitaryActionType.moveTo, MilitaryActionType.returnHome,
            MilitaryActionType.boost, MilitaryActionType.moveHeroTo);

    /** The hero's march time by the client's rule (MonsterPointPanel): the pixel distance over his level's speed (hero.csv spd), in seconds. */
    long travel(int x, int y) {
        return pixels(x, y) / Long.parseLong(csvRow("hero.csv", heroLevel)[8]) * 1000L;
    }

    long pixels(int x, int y) {
        long dx = (x - castleX) * 100L + (y % 2 - castleY % 2) * -50L, dy = (y - castleY) * 50L;
        return (long) Math.sqrt(dx * dx + dy * dy);
    }

    /** An army's march time by the client's rule (GatherDialog): the pixel distance over its slowest troop's speed (soldiers.csv max), in seconds (no table here gives a march-speed boost). */
    long travel(int x, int y, List<TroopData> troops) {
        long speed = Long.MAX_VALUE;
        for (TroopData t : troops) if (t.amount > 0) speed = Math.min(speed, Long.parseLong(csvRow("soldiers.csv", t.troopType)[14]));
        return pixels(x, y) / speed * 1000L;
    }

    ArmyData.Builder army(ArmyData.ArmyType type, String owner, int fromX, int fromY, int toX, int toY, long time) {
        int level = 0;
        for (BuildingInfo b : buildings) if (b.type == BuildingType.StrongHold) level = Math.max(level, b.level);
        return new ArmyData.Builder().armyId(nextArmyId++).type(type).ownerId(owner.equals(name) ? id : "2").ownerName(owner)
                .fromX(fromX).fromY(fromY).toX(toX).toY(toY).beginTime(now()).totalTime(time).speed(1).power(0L).avatar(1)
                .castleLevel(level).timeStampForWalkedRoad(now()).walkedRoadPercentage(0).isReturnNow(false)
                .isReturnHomeWhenJobDone(true).isToDelete(false);
    }

    /** Maplets in view see an army set out, turn, speed up or (isToDelete) come home. */
    void showArmy(ArmyData a) {
        for (MapletInfo m : watched) {
            if (a.fromX / 16 == m.mapletx && a.fromY / 32 == m.maplety) {
                push.accept(new Msg.Builder().mapInfoUpdatesPush(new MapInfoUpdatesPush.Builder().mapletInfo(m)
                        .tileDatas(List.of()).armyDatas(List.of(a)).byRegistering(false).build()).build());
            }
        }
    }

    ArmyData find(ArmyData a) {
        for (ArmyData mine : armies) if (a != null && mine.armyId.equals(a.armyId)) return mine;
        throw new Refusal("no such march!");
    }

    void march(MilitaryActionRequest r) {
        worldMap();
        switch (r.militaryActionType) {
            case moveTo: {
                check(!(r.X == castleX && r.Y == castleY) && r.Partition == partition, "can't march there!");
                ArrayList<TroopData> sent = new ArrayList<>();
                for (TroopData t : r.troopDatas) if (t.amount > 0) sent.add(t);
                check(!sent.isEmpty(), "no troops to send!");
                for (TroopData t : sent) check(troops.getOrDefault(t.troopType, 0L) >= t.amount, "not enough troops!");
                add(troops, sent, -1);
                TileData target = tiles.get(cell(partition, r.X, r.Y));
                armies.add(army(ArmyData.ArmyType.normal, name, castleX, castleY, r.X, r.Y, travel(r.X, r.Y, sent)).troopDatas(sent)
                        .power(power(sent)).isReturnHomeWhenJobDone(target != null).is_aggressive(r.is_aggressive)
                        .resource_point_destination(target == null ? null : target.resourcePointInfo).build());
                showArmy(armies.get(armies.size() - 1));
                if (target != null && target.castleInfo != null) {
                    List<TroopData> raiders = List.of(new TroopData.Builder().troopType(1).amount(50L).build());
                    raids.add(army(ArmyData.ArmyType.normal, target.castleInfo.name, r.X, r.Y, castleX, castleY, travel(r.X, r.Y, raiders))
                            .troopDatas(raiders).power(power(raiders)).build());
                }
                break;
            }
            case moveHeroTo: {
                TileData target = tiles.get(cell(partition, r.X, r.Y));
                check(target != null && target.monsterPointInfo != null, "no monster there!");
                for (ArmyData a : armies) check(a.type != ArmyData.ArmyType.hero, "the hero is out!");
                check(stamina >= 5, "not enough stamina!");
                stamina -= 5;
                armies.add(army(ArmyData.ArmyType.hero, name, castleX, castleY, r.X, r.Y, travel(r.X, r.Y)).heroInfo(heroInfo()).build());
                showArmy(armies.get(armies.size() - 1));
                break;
            }
            case returnHome: {
                ArmyData a = find(r.armyData);
                check(!a.isReturnNow, "already on its way home!");
                // a march turns back on the road it walked so far; a camp walks the whole way home
                long walked = Math.min(now() - a.beginTime, a.totalTime);
                ArmyData back = a.newBuilder().isReturnNow(true).beginTime(now()).totalTime(walked).timeStampForWalkedRoad(now()).build();
                armies.set(armies.indexOf(a), back);
                TileData camp = tiles.get(cell(partition, a.toX, a.toY));
                if (camp != null && camp.campTileData != null && camp.campTileData.armyData.armyId.equals(a.armyId)) {
                    showTile(camp.newBuilder().isToDelete(true).build());
                }
                // the client waits for no reply to a recall or a speed-up: the castle and the map are told
                showArmy(back);
                sync();
                break;
            }
            case boost: {
                ArmyData a = find(r.armyData);
                String[] row = itemRow(r.itemId);
                check(row[3].equals("army_speed_up"), "not a march speed-up!");
                useItem(r.itemId, 1);
                // the rest of the road goes value percent faster
                long left = Math.max(0, a.beginTime + a.totalTime - now());
                long cut = left - left * 100 / (100 + Long.parseLong(row[4]));
                ArmyData faster = a.newBuilder().totalTime(a.totalTime - cut).build();
                armies.set(armies.indexOf(a), faster);
                showArmy(faster);
                sync();
                break;
            }
            default:
                check(false, "not supported!");
        }
    }

    /** Marches that reached their end: the fight, load or camp at the target, the way home, the troops back in the castle. */
    void settleMarches() {
        boolean changed = false;
        for (int i = armies.size() - 1; i >= 0; i--) {
            ArmyData a = armies.get(i);
            long end = a.beginTime + a.totalTime;
            // no request of the client ends a march: it ends at its time, not early by the slack of due()
            if (now() < end) continue;
            if (!a.isReturnNow && !a.isReturnHomeWhenJobDone) {
                // a camp takes its tile once there, until called back
                if (a.type != ArmyData.ArmyType.hero && !tiles.containsKey(cell(partition, a.toX, a.toY))) {
                    showTile(tile(partition, a.toX, a.toY).campTileData(new CampTileData.Builder().armyData(a).build()).build());
                    changed = true;
                }
                continue;
            }
            changed = true;
            if (a.isReturnNow) {
                add(troops, a.troopDatas, 1);
                add(wounded, a.woundedTroopDatas, 1);
                for (ResourceInfo got : a.resourceInfos) res[got.type.getValue() - 1] += got.amount;
                showArmy(a.newBuilder().isToDelete(true).build());
                armies.remove(i);
                continue;
            }
            ArmyData.Builder back = a.newBuilder().isReturnNow(true).beginTime(end).totalTime(travel(a.toX, a.toY, a.troopDatas))
                    .timeStampForWalkedRoad(end);
            TileData t = tiles.get(cell(partition, a.toX, a.toY));
            String where = " (" + a.toX + "." + a.toY + ")";
            if (a.type == ArmyData.ArmyType.hero) {
                // the hero stays battling at the monster point, one challenge to take up (actionGame)
                armies.set(i, a.newBuilder().isReturnHomeWhenJobDone(false).build());
                showPoint(a.toX, a.toY, t.monsterPointInfo.newBuilder().armyData(armies.get(i)).enteredTimes(1).build());
                continue;
            } else if (t != null && t.resourcePointInfo != null) {
                ResourceInfo left = t.resourcePointInfo.resourceInfo;
                long load = 0;
                for (TroopData d : a.troopDatas) load += Long.parseLong(csvRow("soldiers.csv", d.troopType)[10]) * d.amount;
                load = Math.min(load, left.amount);
                tiles.put(cell(partition, a.toX, a.toY), t.newBuilder().resourcePointInfo(t.resourcePointInfo.newBuilder()
                        .resourceInfo(left.newBuilder().amount(left.amount - load).build()).build()).build());
                back.resourceInfos(List.of(left.newBuilder().amount(load).build()));
                mails.add(mail(name, "Army", Mail.MailType.report, "Gather report" + where, "+" + load + " " + left.type));
            } else {
                long strength = t == null ? 0 : t.castleInfo != null ? t.castleInfo.power : t.monsterPointInfo != null
                        ? 100L * t.monsterPointInfo.minLevel : 0;
                long total = 0, hurt = 0;
                for (TroopData d : a.troopDatas) total += d.amount;
                // each side's losses grow with the other's strength
                ArrayList<TroopData> fit = new ArrayList<>(), hit = new ArrayList<>();
                for (TroopData d : a.troopDatas) {
                    long w = d.amount * strength / (total + strength);
                    hurt += w;
                    fit.add(d.newBuilder().amount(d.amount - w).build());
                    hit.add(d.newBuilder().amount(w).build());
                }
                back.troopDatas(fit).power(power(fit)).woundedTroopDatas(hit);
                mails.add(mail(name, "Army", Mail.MailType.report, "Battle report" + where,
                        (total > strength ? "Victory" : "Defeat") + ", " + hurt + " of " + total + " wounded"));
            }
            armies.set(i, back.build());
            showArmy(back.build());
        }
        for (int i = raids.size() - 1; i >= 0; i--) {
            ArmyData a = raids.get(i);
            if (!due(a.beginTime, a.totalTime)) continue;
            // the raid meets the traps first, then the troops at home
            long defence = 0, attack = 0;
            for (long n : traps.values()) defence += n;
            for (long n : troops.values()) defence += n;
            for (TroopData d : a.troopDatas) attack += d.amount;
            mails.add(mail(name, a.ownerName, Mail.MailType.report, "Defence report (" + castleX + "." + castleY + ")",
                    a.ownerName + " attacked: " + (defence >= attack ? "Victory" : "Defeat")));
            if (defence < attack) for (int k = 0; k < 5; k++) res[k] -= res[k] / 10;
            raids.remove(i);
            changed = true;
        }
        if (changed) sync();
    }

    /** The online bonus: a chest every half hour online, its items by stage; and the login gift of each day of seven. */
    int giftStage;
    long giftTime = now();
    int loginDays = 1, loginClaimed;

    List<Integer> giftRewards() {
        return List.of(1 + giftStage % 5, 6);
    }

    DailyGiftInfo dailyGiftInfo() {
        return new DailyGiftInfo.Builder().stage(giftStage).available_timestamp(giftTime).rewards(giftRewards())
                .total_milliseconds(30 * MINUTE).build();
    }

    void collectDailyGift() {
        check(giftTime <= now() + SLACK, "gift not ready!");
        for (int itemId : giftRewards()) items.merge(itemId, 1L, Long::sum);
        giftStage++;
        giftTime = now() + 30 * MINUTE;
    }

    LoginGiftInfo loginGiftInfo() {
        ArrayList<ItemInfo> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) days.add(new ItemInfo.Builder().positionId(d).id(1 + d % 5).amount(d + 1L).build());
        return new LoginGiftInfo.Builder().timezone(0).lastLoginTime(now()).itemInfo(days).lastClaimed(loginClaimed)
                .lastAvailable(loginDays).monthlyDiamondBeginTime(monthlyBegin).build();
    }

    void collectLoginGift() {
        check(loginClaimed < loginDays, "no gift to collect!");
        ItemInfo day = loginGiftInfo().itemInfo.get((loginDays - 1) % 7);
        items.merge(day.id, day.amount, Long::sum);
        loginClaimed = loginDays;
    }

    /** The VIP title bought last while it lasts, and when its once-a-week cheap day, daily gift and daily training were last taken. */
    VipEvent vipEvent = new VipEvent.Builder().title(VipTitle.knight).beginTime(0L).totalTime(0L).build();
    long lastCheapBuy, lastVipPrize, lastVipTrain;

    VipInfo vipInfo() {
        return new VipInfo.Builder().vipEvent(vipEvent).lastCheapBuyTime(lastCheapBuy).lastVipPrizeTime(lastVipPrize)
                .lastVipTrainTime(lastVipTrain).build();
    }

    VipTitle vipTitle() {
        return vipEvent.beginTime + vipEvent.totalTime > now() ? vipEvent.title : VipTitle.knight;
    }

    /** The title's row of vip.csv with that many days (its first row for days 0): ..., att (gold), def (diamonds), ..., free, items, ..., maxhp (days). */
    String[] vipRow(VipTitle title, int days) {
        for (String[] row : csvRows("vip.csv")) {
            if (row[1].equals(title.name()) && (days == 0 || row[17].equals(String.valueOf(days)))) return row;
        }
        throw new Refusal("no such offer!");
    }

    /** buyVip pays the offer and starts the title anew (the one-day offer once a week); the gift (the title's items) and the training (its free troops) once a day. */
    void vip(VipActionRequest r) {
        check(r.actionType != null, "bad request!");
        switch (r.actionType) {
            case buyVip: {
                check(r.title != null && r.days != null && r.days > 0, "bad request!");
                String[] row = vipRow(r.title, r.days);
                check(r.days != 1 || now() - lastCheapBuy >= 7 * DAY, "offer not ready!");
                pay(new long[]{0, 0, 0, 0, Long.parseLong(row[6]), Long.parseLong(row[7])});
                vipEvent = new VipEvent.Builder().title(r.title).beginTime(now()).totalTime(r.days * DAY).build();
                if (r.days == 1) lastCheapBuy = now();
                break;
            }
            case getVipGift: {
                String items = vipRow(vipTitle(), 0)[12];
                check(items.length() > 2, "no vip gift!");
                check(lastVipPrize / DAY < now() / DAY, "gift not ready!");
                for (String itemId : items.substring(1, items.length() - 1).split(",")) this.items.merge(Integer.valueOf(itemId), 1L, Long::sum);
                lastVipPrize = now();
                break;
            }
            case doVipTrain: {
                long free = Long.parseLong(vipRow(vipTitle(), 0)[3]);
                check(free > 0, "no vip training!");
                check(lastVipTrain / DAY < now() / DAY, "training not ready!");
                troops.merge(1, free, Long::sum);
                lastVipTrain = now();
                break;
            }
        }
    }

    /** The newbie guide's steps, a flag each: all done, unless the server starts new players at the tutorial's beginning. */
    final ArrayList<Boolean> guide = new ArrayList<>(java.util.Collections.nCopies(19, !StandInServer.newPlayerTutorial));

    void completeGuide(NewbieGuideRequest r) {
        for (Integer step : r.index) check(step != null && step >= 0 && step < guide.size(), "no such step!");
        for (Integer step : r.index) guide.set(step, true);
    }

    /** The rankings: castles and guilds by power, and the guilds' scores at the wonder. */
    Msg leaderboard(LeaderboardRequest r) {
        LeaderboardResponse.Builder b = new LeaderboardResponse.Builder().success(true);
        ArrayList<GuildInfo> ranked = new ArrayList<>();
        for (Guild g : guilds) {
            long power = 0;
            for (String who : g.members.keySet()) power += member(who, GuildTitle.newbie).memberInfo.power;
            ranked.add(guildInfo(g).newBuilder().power(power).build());
        }
        ranked.sort(Comparator.comparing((GuildInfo g) -> -g.power));
        switch (r.type) {
            case player: {
                worldMap();
                ArrayList<CastleInfo> castles = new ArrayList<>(List.of(castle()));
                for (TileData t : tiles.values()) if (t.castleInfo != null) castles.add(t.castleInfo);
                castles.sort(Comparator.comparing((CastleInfo c) -> -c.power));
                b.topPlayers(castles).kingdomList(java.util.Collections.nCopies(castles.size(), partition));
                break;
            }
            case guild:
                b.topGuilds(ranked).kingdomList(java.util.Collections.nCopies(ranked.size(), partition));
                break;
            case wonder: {
                ArrayList<GuildNameWithScore> ranks = new ArrayList<>();
                for (GuildInfo g : ranked) ranks.add(new GuildNameWithScore.Builder().guildName(g.name).score(g.power).build());
                b.wonderPointInfo(wonderPoint().newBuilder().ranks(ranks).build());
                break;
            }
            default:
                b.success(false);
        }
        return new Msg.Builder().leaderboardResponse(b.build()).build();
    }

    /**
     * The event running now: activity_info.csv's events in turn, each its lv minutes, counted from half an hour
     * ahead of the clock as the client counts them. Castles score their power; a guild's members their contribution.
     */
    Msg activity(ActivityActionRequest r) {
        ActivityActionResponse.Builder b = new ActivityActionResponse.Builder();
        List<String[]> events = csvRows("activity_info.csv").subList(1, csvRows("activity_info.csv").size());
        long total = 0;
        for (String[] e : events) total += Long.parseLong(e[12]) * MINUTE;
        long at = (now() + 30 * MINUTE) % total;
        String[] event = events.get(0);
        for (String[] e : events) {
            event = e;
            if (at < Long.parseLong(e[12]) * MINUTE) break;
            at -= Long.parseLong(e[12]) * MINUTE;
        }
        worldMap();
        InfoScore me = new InfoScore.Builder().playerName(name).guildName(guild == null ? "" : guild.name)
                .kingdom(partition).avatar(avatar).score(castlePower()).build();
        ArrayList<InfoScore> list = new ArrayList<>();
        if (r.type == ActivityActionRequest.ActivityActionRequestType.allianceContribution) {
            if (guild == null) {
                return new Msg.Builder().activityActionResponse(b.success(false).fail_reason("not in a guild!").build()).build();
            }
            for (String who : guild.members.keySet()) {
                list.add(me.newBuilder().playerName(who).score(member(who, GuildTitle.newbie).memberInfo.power).build());
            }
        } else {
            list.add(me);
            for (TileData t : tiles.values()) {
                CastleInfo c = t.castleInfo;
                if (c != null) list.add(new InfoScore.Builder().playerName(c.name).guildName(c.guildName == null ? "" : c.guildName)
                        .kingdom(partition).avatar(0).score(c.power).build());
            }
        }
        list.sort(Comparator.comparing((InfoScore i) -> -i.score));
        int from = Math.min(list.size(), r.offset == null ? 0 : r.offset);
        return new Msg.Builder().activityActionResponse(b.success(true).activityId(Integer.valueOf(event[0]))
                .startTime(now() - at).list(list.subList(from, list.size())).me(me).build()).build();
    }

    /** The wonder's fortress titles: its commander's (the player's, when the server starts him so) and those he appointed, each for a week. */
    final long commanderSince = now();
    final LinkedHashMap<TimedBoostType, Entitlement> titles = new LinkedHashMap<>();
    {
        if (StandInServer.fortressCommander) {
            timedBoosts.put(TimedBoostType.tb_fortress_commander, new TimedBoostInfo.Builder().type(TimedBoostType.tb_fortress_commander)
                    .itemId(0).beginTime(commanderSince).totalTime(7 * DAY).build());
        }
    }

    Entitlement title(TimedBoostType type, CastleInfo owner, long since) {
        return new Entitlement.Builder().timedBoostType(type).owner(owner).grantTime(since).dismissableTime(since + 60 * MINUTE)
                .expireTime(since + 7 * DAY).build();
    }

    CastleInfo me() {
        return new CastleInfo.Builder().id(id).name(name).guildName(guild == null ? "" : guild.name)
                .heroInfo(new HeroInfo.Builder().avatar(avatar).level(heroLevel).build()).build();
    }

    WonderPointInfo wonderPoint() {
        ArrayList<Entitlement> list = new ArrayList<>();
        if (StandInServer.fortressCommander) list.add(title(TimedBoostType.tb_fortress_commander, me(), commanderSince));
        list.addAll(titles.values());
        return new WonderPointInfo.Builder().ownerGuildName("").startTime(now()).lastTakeOverTime(0L).entitlements(list).build();
    }

    /** The commander grants a free fortress title to a castle by name, or dismisses one; fail codes: 0 not the commander, 1 no such title, 2 taken, 3 no such castle, 4 none to dismiss. */
    Msg entitlement(EntitlementRequest r) {
        EntitlementResponse.Builder b = new EntitlementResponse.Builder().success(false);
        String type = String.valueOf(r.timedBoostType);
        worldMap();
        if (!StandInServer.fortressCommander) return new Msg.Builder().entitlementResponse(b.fail_code(0).build()).build();
        if (!type.startsWith("tb_fortress_") || r.timedBoostType == TimedBoostType.tb_fortress_commander) {
            return new Msg.Builder().entitlementResponse(b.fail_code(1).build()).build();
        }
        if (Boolean.TRUE.equals(r.entitle_or_dismiss)) {
            if (titles.containsKey(r.timedBoostType)) return new Msg.Builder().entitlementResponse(b.fail_code(2).build()).build();
            CastleInfo grantee = name.equalsIgnoreCase(String.valueOf(r.name)) ? me() : null;
            for (TileData t : tiles.values()) {
                if (t.castleInfo != null && t.castleInfo.name.equalsIgnoreCase(String.valueOf(r.name))) grantee = t.castleInfo;
            }
            if (grantee == null) return new Msg.Builder().entitlementResponse(b.fail_code(3).build()).build();
            titles.put(r.timedBoostType, title(r.timedBoostType, grantee, now()));
            if (grantee.name.equals(name)) {
                timedBoosts.put(r.timedBoostType, new TimedBoostInfo.Builder().type(r.timedBoostType).itemId(0).beginTime(now())
                        .totalTime(7 * DAY).build());
            }
            b.grantee(grantee);
        } else {
            if (titles.remove(r.timedBoostType) == null) return new Msg.Builder().entitlementResponse(b.fail_code(4).build()).build();
            timedBoosts.remove(r.timedBoostType);
        }
        tiles.replaceAll((cell, t) -> t.wonderPointInfo == null ? t : t.newBuilder().wonderPointInfo(wonderPoint()).build());
        return new Msg.Builder().entitlementResponse(b.success(true).build()).build();
    }

    Guild findGuild(String guildName) {
        for (Guild g : guilds) if (g.name.equalsIgnoreCase(String.valueOf(guildName))) return g;
        throw new Refusal("no such guild!");
    }

    GuildInfo guildInfo(Guild g) {
        ArrayList<Member> members = new ArrayList<>();
        g.members.forEach((who, title) -> members.add(member(who, title)));
        ArrayList<Member> applicants = new ArrayList<>();
        for (String who : g.applicants) applicants.add(member(who, GuildTitle.newbie));
        return new GuildInfo.Builder().name(g.name).settings(g.settings).power(0L)
                .members(new MemberGroup.Builder().list(members).build())
                .joinRequestList(new MemberGroup.Builder().list(applicants).build())
                .guildHelpInfo(new GuildHelpInfo.Builder().list(g.helps).build()).enforcementRequestInfo(g.enforcements)
                .supplyRequestInfo(g.supplies).guildInvitations(invitations(g)).build();
    }

    static List<GuildInvitation> invitations(Guild g) {
        ArrayList<GuildInvitation> list = new ArrayList<>();
        g.invitations.forEach((who, expire) -> list.add(new GuildInvitation.Builder().name(who).expire(expire).build()));
        return list;
    }

    Member member(String who, GuildTitle title) {
        long power = who.equals(name) ? castlePower() : 1000;
        return new Member.Builder().title(title).isOnLine(who.equals(name)).lastLogOutTime(0L)
                .memberInfo(new CastleInfo.Builder().id(who.equals(name) ? id : who).name(who).power(power)
                        .heroInfo(new HeroInfo.Builder().avatar(0).level(1).build()).build()).build();
    }

    GuildTitle myTitle() {
        check(guild != null, "not in a guild!");
        return guild.members.get(name);
    }

    Msg guild(GuildActionRequest r) {
        GuildActionResponse.Builder b = new GuildActionResponse.Builder();
        try {
            boolean castleChanged = guildAction(r, b);
            b.success(true);
            if (castleChanged) b.castleInfo(castle());
        } catch (Refusal e) {
            b.success(false).fail_reason(e.getMessage());
        }
        return new Msg.Builder().guildActionResponse(b.build()).build();
    }

    /** Carries out one guild action; true when the reply carries the changed castle (and guild). */
    boolean guildAction(GuildActionRequest r, GuildActionResponse.Builder b) {
        switch (r.actionType) {
            case guildChat: {
                check(guild != null, "not in a guild!");
                check(r.chat != null && !r.chat.trim().isEmpty(), "empty message!");
                GuildChat chat = new GuildChat.Builder().timeStamp(now()).msg(r.chat)
                        .sender(new CastleInfo.Builder().id(id).name(name).build()).build();
                push.accept(new Msg.Builder().guildInfoPush(new GuildInfoPush.Builder().guildChatUpdates(List.of(chat)).build()).build());
                return false;
            }
            case searchGuilds: {
                int from = r.exclusiveStartingKey == null ? 0 : Integer.parseInt(r.exclusiveStartingKey.utf8());
                ArrayList<GuildInfo> page = new ArrayList<>();
                for (int i = from; i < guilds.size() && page.size() < 10; i++) page.add(guildInfo(guilds.get(i)));
                if (from + 10 < guilds.size()) b.exclusiveStartingKey(okio.ByteString.encodeUtf8(String.valueOf(from + 10)));
                b.guildInfos(page);
                return false;
            }
            case searchGuild: {
                ArrayList<GuildInfo> found = new ArrayList<>();
                String query = String.valueOf(r.name).toLowerCase();
                for (Guild g : guilds) if (g.name.toLowerCase().contains(query)) found.add(guildInfo(g));
                // the client shows the first guild found; no match is a refusal, which it reports as not found
                check(!found.isEmpty(), "no such guild!");
                b.guildInfos(found);
                return false;
            }
            case joinOpenGuild: {
                check(guild == null, "already in a guild!");
                Guild g = findGuild(r.name);
                check(g.settings.entryPolicy == EntryPolicy.everyone, "guild is not open!");
                check(g.members.size() < Guild.MAX_MEMBERS, "guild members are full!");
                g.members.put(name, GuildTitle.newbie);
                guild = g;
                // the guild's leader welcomes the newcomer with a gift chest (guildgift.csv id 2)
                guildGifts.add(new GuildGift.Builder().giftId(2).from(g.members.keySet().iterator().next())
                        .sentTime(now()).itemId(1).build());
                return true;
            }
            case giveHelp:
            case giveHelpAll: {
                myTitle();
                boolean building = Boolean.TRUE.equals(r.helpBuilding);
                int helped = 0;
                for (int i = 0; i < guild.helps.size(); i++) {
                    GuildHelp h = guild.helps.get(i);
                    boolean match = r.actionType == GuildActionRequestType.giveHelpAll
                            || (h.helpless.name.equals(r.helpName) && building == (h.helpBuildingInfo != null));
                    if (!match || h.helpless.name.equals(name) || h.helpReceived.contains(name)
                            || h.helpReceived.size() >= h.helpMaxTime) continue;
                    ArrayList<String> received = new ArrayList<>(h.helpReceived);
                    received.add(name);
                    GuildHelp.Builder helpedOne = h.newBuilder().helpReceived(received);
                    // each help takes helpTimeReduce off the member's timer
                    if (h.helpBuildingInfo != null) {
                        BuildingEvent e = h.helpBuildingInfo.event;
                        helpedOne.helpBuildingInfo(h.helpBuildingInfo.newBuilder().event(e.newBuilder()
                                .beginTimeStamp(e.beginTimeStamp - h.helpTimeReduce).build()).build());
                    }
                    guild.helps.set(i, helpedOne.build());
                    helped++;
                }
                check(helped > 0, "nothing to help with!");
                return true;
            }
            case searchGuildGifts:
                myTitle();
                b.guildGifts(guildGifts);
                return false;
            case acquireGuildGift: {
                myTitle();
                GuildGift gift = null;
                for (GuildGift x : guildGifts) if (x.sentTime.equals(r.guildGiftTime)) gift = x;
                check(gift != null, "no such gift!");
                check(now() < gift.sentTime + gift.giftId * MINUTE, "gift expired!");
                guildGifts.remove(gift);
                items.merge(gift.itemId, 1L, Long::sum);
                sync();
                return true;
            }
            case askToJoinGuild: {
                check(guild == null, "already in a guild!");
                Guild g = findGuild(r.name);
                check(g.settings.entryPolicy == EntryPolicy.applicant, "guild takes no applicants!");
                check(!g.applicants.contains(name), "already applied!");
                g.applicants.add(name);
                return false;
            }
            case createNewGuild: {
                check(guild == null, "already in a guild!");
                check(r.name != null && r.name.trim().length() >= 3, "guild name is too short!");
                for (Guild g : guilds) check(!g.name.equalsIgnoreCase(r.name.trim()), "guild name already exist!");
                pay(new long[]{0, 0, 0, 0, 0, 5});
                Guild g = new Guild(r.name.trim(), r.entryPolicy == null ? EntryPolicy.everyone : r.entryPolicy, 0);
                g.settings = g.settings.newBuilder().flag(r.flag).description(r.description).location(r.location)
                        .autoKickDay(r.autoKickDay).build();
                g.members.put(name, GuildTitle.leader);
                guilds.add(0, g);
                guild = g;
                g.applicants.addAll(guildless);
                return true;
            }
            case changeGuildSetting: {
                GuildTitle t = myTitle();
                check(t == GuildTitle.leader || t == GuildTitle.coleader, "no permission!");
                GuildSettings.Builder s = guild.settings.newBuilder();
                if (r.entryPolicy != null) s.entryPolicy(r.entryPolicy);
                if (r.flag != null) s.flag(r.flag);
                if (r.description != null) s.description(r.description);
                if (r.location != null) s.location(r.location);
                if (r.autoKickDay != null) s.autoKickDay(r.autoKickDay);
                guild.settings = s.build();
                return true;
            }
            case promoteOne:
            case demoteOne:
            case kickOne:
            case transferLeadership: {
                GuildTitle mine = myTitle();
                GuildTitle theirs = guild.members.get(r.name);
                check(theirs != null && !name.equals(r.name), "no such member!");
                check(mine.getValue() < theirs.getValue(), "no permission!");
                switch (r.actionType) {
                    case promoteOne:
                        check(theirs.getValue() - 1 > mine.getValue(), "cannot promote further!");
                        guild.members.put(r.name, GuildTitle.fromValue(theirs.getValue() - 1));
                        break;
                    case demoteOne:
                        check(theirs != GuildTitle.newbie, "cannot demote further!");
                        guild.members.put(r.name, GuildTitle.fromValue(theirs.getValue() + 1));
                        break;
                    case kickOne:
                        guild.members.remove(r.name);
                        break;
                    default:
                        check(mine == GuildTitle.leader, "no permission!");
                        guild.members.put(r.name, GuildTitle.leader);
                        guild.members.put(name, GuildTitle.coleader);
                }
                return true;
            }
            case quitGuild:
                check(myTitle() != GuildTitle.leader, "leader cannot quit!");
                guild.members.remove(name);
                guild = null;
                guildGifts.clear();
                return true;
            case disbandGuild:
                check(myTitle() == GuildTitle.leader, "no permission!");
                check(guild.members.size() == 1, "guild still has members!");
                guilds.remove(guild);
                guild = null;
                guildGifts.clear();
                return true;
            case recommandSearching:
            case nameSearching: {
                ArrayList<CastleInfo> found = new ArrayList<>();
                for (String who : guildless) {
                    if (r.actionType == GuildActionRequestType.recommandSearching || who.equalsIgnoreCase(r.name)) found.add(member(who, GuildTitle.newbie).memberInfo);
                }
                b.searchResults(found);
                return false;
            }
            case approveJoinRequest:
            case declineJoinRequest:
            case declineAllJoinRequest: {
                GuildTitle t = myTitle();
                check(t == GuildTitle.leader || t == GuildTitle.coleader, "no permission!");
                if (r.actionType == GuildActionRequestType.declineAllJoinRequest) {
                    guild.applicants.clear();
                    return true;
                }
                check(guild.applicants.contains(r.name), "no such request!");
                if (r.actionType == GuildActionRequestType.approveJoinRequest) {
                    check(guild.members.size() < Guild.MAX_MEMBERS, "guild members are full!");
                    guild.members.put(r.name, GuildTitle.newbie);
                    guildless.remove(r.name);
                    for (Guild g : guilds) g.applicants.remove(r.name);
                }
                guild.applicants.remove(r.name);
                return true;
            }
            case invitationMaking: {
                GuildTitle t = myTitle();
                check(t == GuildTitle.leader || t == GuildTitle.coleader, "no permission!");
                check(guildless.contains(r.name), "no such guy!");
                check(!guild.invitations.containsKey(r.name), "already invited!");
                guild.invitations.put(r.name, now() + DAY);
                push.accept(new Msg.Builder().guildInfoPush(new GuildInfoPush.Builder().guildInvitationUpdate(
                        new GuildInvitation.Builder().name(r.name).expire(now() + DAY).build()).build()).build());
                return false;
            }
            case invitationAccepting:
            case invitationRejecting: {
                int i = -1;
                for (int k = 0; k < mails.size(); k++) if (mails.get(k).timeStamp.equals(r.timeStamp)) i = k;
                check(i >= 0 && mails.get(i).guild_invitation_report != null, "no such invitation!");
                GuildInvitationReport report = mails.get(i).guild_invitation_report;
                check(!Boolean.TRUE.equals(report.isAccepted) && !Boolean.TRUE.equals(report.isRejected), "invitation already answered!");
                check(now() < report.expireTime, "invitation expired!");
                boolean accept = r.actionType == GuildActionRequestType.invitationAccepting;
                if (accept) {
                    check(guild == null, "already in a guild!");
                    Guild g = findGuild(report.guildName);
                    check(g.members.size() < Guild.MAX_MEMBERS, "guild members are full!");
                    g.members.put(name, GuildTitle.newbie);
                    guild = g;
                }
                mails.set(i, mails.get(i).newBuilder().guild_invitation_report(report.newBuilder().isAccepted(accept)
                        .isRejected(!accept).build()).build());
                return accept;
            }
            default:
                check(false, "not supported!");
                return false;
        }
    }

    /** Troops sent to a guild mate's request stay there until the request runs out; the mate sees them at once. */
    Msg enforcement(EnforcementActionRequest r) {
        EnforcementActionResponse.Builder b = new EnforcementActionResponse.Builder();
        try {
            check(r.actionType == EnforcementActionType.enforce, "not supported!");
            myTitle();
            EnforcementRequest asked = null;
            for (EnforcementRequest e : guild.enforcements) if (e.name.equals(r.transportToName)) asked = e;
            check(asked != null && asked.requestTime.equals(r.requestTime), "no such request!");
            check(asked.requestTime + asked.rentTime > now(), "request expired!");
            long sent = 0, there = 0;
            for (TroopData t : r.troops) {
                check(t.amount >= 0 && troops.getOrDefault(t.troopType, 0L) >= t.amount, "not enough troops!");
                sent += t.amount;
            }
            for (TroopData t : asked.enforcementFromOthers) there += t.amount;
            check(sent > 0, "no troops!");
            check(there + sent <= asked.capacity, "reinforcements are full!");
            ArrayList<TroopData> arrived = new ArrayList<>(asked.enforcementFromOthers);
            for (TroopData t : r.troops) {
                if (t.amount == 0) continue;
                troops.merge(t.troopType, -t.amount, Long::sum);
                arrived.add(t.newBuilder().enforcementFromId(id).enforcementFromName(name).enforcementStartTime(now())
                        .enforcementExpireTime(asked.requestTime + asked.rentTime).enforcementToName(asked.name).build());
            }
            troops.values().removeIf(n -> n == 0);
            EnforcementRequest updated = asked.newBuilder().enforcementFromOthers(arrived).build();
            guild.enforcements.set(guild.enforcements.indexOf(asked), updated);
            push.accept(new Msg.Builder().guildInfoPush(new GuildInfoPush.Builder().enforcementRequestUpdate(updated).build()).build());
            b.success(true).castleInfo(castle());
        } catch (Refusal e) {
            b.success(false).fail_reason(e.getMessage());
        }
        return new Msg.Builder().enforcementActionResponse(b.build()).build();
    }

    /** The player's own ask for resources (its guild mates see it), or null. */
    SupplyInfo supplyInfo;

    /** Asking the guild for one resource (with a Marketplace, once a day), or giving a mate the resource they asked. */
    Msg supply(SupplyActionRequest r) {
        SupplyActionResponse.Builder b = new SupplyActionResponse.Builder();
        try {
            GuildTitle title = myTitle();
            if (r.actionType == SupplyActionType.requestSupply) {
                int market = 0;
                for (BuildingInfo x : buildings) if (x.type == BuildingType.Marketplace) market = Math.max(market, x.level);
                check(market > 0, "no marketplace!");
                check(supplyInfo == null || supplyInfo.requestTime + DAY < now(), "already asked!");
                check(r.resourceType != null, "bad request!");
                supplyInfo = new SupplyInfo.Builder().requestTime(now()).type(r.resourceType).capacity(1000L * market).build();
                SupplyRequest mine = new SupplyRequest.Builder().id(id).name(name).x(0).y(0).avatar(0)
                        .guildTitle(title.getValue()).supplyInfo(supplyInfo).build();
                guild.supplies.removeIf(x -> x.name.equals(name));
                guild.supplies.add(mine);
                push.accept(new Msg.Builder().guildInfoPush(new GuildInfoPush.Builder().supplyRequestUpdate(mine).build()).build());
            } else {
                check(r.actionType == SupplyActionType.giveSupply, "not supported!");
                SupplyRequest asked = null;
                for (SupplyRequest x : guild.supplies) if (x.name.equals(r.transportToName)) asked = x;
                check(asked != null && asked.supplyInfo.requestTime.equals(r.requestTime), "no such request!");
                check(r.resource != null && r.resource.type == asked.supplyInfo.type && r.resource.amount > 0, "bad request!");
                long given = 0;
                for (SupplyHistroy h : asked.supplyInfo.supplyHistroy) given += h.amount;
                check(given + r.resource.amount <= asked.supplyInfo.capacity, "request is full!");
                long[] cost = new long[6];
                cost[r.resource.type.getValue() - 1] = r.resource.amount;
                pay(cost);
                ArrayList<SupplyHistroy> history = new ArrayList<>(asked.supplyInfo.supplyHistroy);
                history.add(new SupplyHistroy.Builder().name(name).amount(r.resource.amount).build());
                SupplyRequest updated = asked.newBuilder().supplyInfo(asked.supplyInfo.newBuilder().supplyHistroy(history).build()).build();
                guild.supplies.set(guild.supplies.indexOf(asked), updated);
                push.accept(new Msg.Builder().guildInfoPush(new GuildInfoPush.Builder().supplyRequestUpdate(updated).build()).build());
            }
            b.success(true).castleInfo(castle());
        } catch (Refusal e) {
            b.success(false).fail_reason(e.getMessage());
        }
        return new Msg.Builder().supplyActionResponse(b.build()).build();
    }

    /** A report's reward, once, before it runs out: its diamonds and items go to the player. */
    Msg acquireReward(AcquireRewardRequest r) {
        AcquireRewardResponse.Builder b = new AcquireRewardResponse.Builder();
        try {
            int i = indexOf(r.mail);
            RewardReport report = mails.get(i).reward_report;
            check(report != null, "no reward!");
            check(!Boolean.TRUE.equals(report.is_acquired), "reward already acquired!");
            check(now() < report.last_time_to_acquire, "reward expired!");
            res[5] += report.reward_diamond == null ? 0 : report.reward_diamond;
            for (Integer itemId : report.reward_itemIds) items.merge(itemId, 1L, Long::sum);
            mails.set(i, mails.get(i).newBuilder().reward_report(report.newBuilder().is_acquired(true).build()).build());
            b.success(true).castleInfo(castle());
        } catch (Refusal e) {
            b.success(false);
        }
        return new Msg.Builder().acquireRewardResponse(b.build()).build();
    }

    /** Players the player blocked, by name, with the power they had; blocked by name or by one of their mails. */
    final LinkedHashMap<String, Long> blocked = new LinkedHashMap<>();

    Msg block(BlockPlayerRequest r) {
        BlockPlayerResponse.Builder b = new BlockPlayerResponse.Builder();
        try {
            if (!Boolean.TRUE.equals(r.isLoadBlockList)) {
                String who = r.nameToBlock;
                if (who == null && r.timeStampForMailToBlock != null) {
                    for (Mail m : mails) if (m.timeStamp.equals(r.timeStampForMailToBlock)) who = m.mail_from_name;
                }
                check(who != null && !who.isEmpty() && !"System".equals(who), "no such guy!");
                check(!name.equalsIgnoreCase(who), "can not block yourself!");
                if (Boolean.FALSE.equals(r.blockOrUnblock)) {
                    check(blocked.remove(who) != null, "not blocked!");
                } else {
                    check(!blocked.containsKey(who), "already blocked!");
                    blocked.put(who, "Raider".equals(who) ? 900L : 0L);
                }
            }
            ArrayList<BlockedPlayerData> list = new ArrayList<>();
            blocked.forEach((n, power) -> list.add(new BlockedPlayerData.Builder().name(n).power(power).build()));
            b.success(true).blockedPlayerDatas(list);
        } catch (Refusal e) {
            b.success(false).reason(e.getMessage());
        }
        return new Msg.Builder().blockPlayerResponse(b.build()).build();
    }

    void chat(ChatRequest r) {
        Chat chat = new Chat.Builder().who(new CastleInfo.Builder().id(id).name(name).build()).msg(r.msg).time(now()).build();
        push.accept(new Msg.Builder().chatPush(new ChatPush.Builder().type(r.type).chats(List.of(chat)).build()).build());
    }

    /**
     * The action game a resource collection leaves pending (its trigger; a new player's tutorial starts with one at login),
     * fought in dungeon 1; the hero's hit points and battles won.
     */
    ActionGameTrigger actionTrigger = StandInServer.newPlayerTutorial ? ActionGameTrigger.normal_login : null;
    int actionDungeon = 1, heroHp = 100, battlesWon;
    /** The shooter's guns the player owns, by gun.csv id: the first pistol and rifle. */
    final ArrayList<Integer> guns = new ArrayList<>(List.of(1011, 2011));

    ActionGameInfo actionGameInfo() {
        return new ActionGameInfo.Builder().hasActionGame(actionTrigger != null).trigger(actionTrigger)
                .dungeonIdInside(actionDungeon).build();
    }

    /**
     * fetch_data hands out the dungeon of the monster point where the hero battles, using up its entry, else the pending
     * game's; lose_battle reports it fought, won or lost, with the hero's hit points left: a win of a pending game gets its
     * dungeon's drops, once; the hero's challenge fought, he leaves the point for home.
     */
    Msg actionGame(ActionGameOutsideRequest r) {
        ArmyData hero = battlingHero();
        MonsterPointInfo point = hero == null ? null : tiles.get(cell(partition, hero.toX, hero.toY)).monsterPointInfo;
        if (r.type == ActionGameOutsideRequestType.fetch_data && point != null) {
            ActionGameOutsideResponse.Builder b = new ActionGameOutsideResponse.Builder().success(point.enteredTimes > 0);
            if (point.enteredTimes > 0) {
                b.dungeonId(point.dataId).name(point.name).monsterWaveInfos(point.monsterWaveInfos);
                showPoint(hero.toX, hero.toY, point.newBuilder().enteredTimes(point.enteredTimes - 1).build());
            }
            return new Msg.Builder().actionGameOutsideResponse(b.build()).build();
        }
        if (r.type == ActionGameOutsideRequestType.fetch_data) {
            ActionGameOutsideResponse.Builder b = new ActionGameOutsideResponse.Builder().success(actionTrigger != null);
            if (actionTrigger != null) b.dungeonId(actionDungeon).name("dungeon " + actionDungeon);
            return new Msg.Builder().actionGameOutsideResponse(b.build()).build();
        }
        return castle(() -> {
            check(r.type == ActionGameOutsideRequestType.lose_battle && r.hp_left != null, "bad request!");
            heroHp = (int) Math.max(0, Math.min(100, r.hp_left));
            boolean outside = Boolean.TRUE.equals(r.is_outside), pending = outside ? point != null : actionTrigger != null;
            if (!outside) actionTrigger = null; // the game fought, before the push below tells of it
            if (Boolean.TRUE.equals(r.is_win) && pending) { // the dungeon fought, the point's or the pending game's, drops its items
                battlesWon++;
                String drops = csvRow("dungeon.csv", outside ? point.dataId : actionDungeon)[6];
                for (String itemId : list(drops)) items.merge(Integer.valueOf(itemId), 1L, Long::sum);
                sync(); // the client waits for no answer to its report
            }
            if (outside && point != null && point.enteredTimes == 0) {
                ArmyData back = hero.newBuilder().isReturnNow(true).beginTime(now()).totalTime(travel(hero.toX, hero.toY))
                        .timeStampForWalkedRoad(now()).build();
                armies.set(armies.indexOf(hero), back);
                showPoint(hero.toX, hero.toY, point.newBuilder().armyData(null).build());
                showArmy(back);
            }
        });
    }

    /** A gun recipe of gun_up.csv (id, gun it upgrades or 0, gun it makes, label, time, gold, four materials) in the forge. */
    void craftGun(ItemActionRequest r) {
        String[] recipe = csvRow("gun_up.csv", r.recipeId);
        check(recipe[1].equals("0") ? !guns.contains(Integer.valueOf(recipe[2])) : guns.contains(Integer.valueOf(recipe[1])), "no such gun!");
        check(r.materialIds.equals(List.of(Integer.valueOf(recipe[6]), Integer.valueOf(recipe[7]), Integer.valueOf(recipe[8]),
                Integer.valueOf(recipe[9]))), "wrong materials!");
        startCraft(r, recipe[4], Long.parseLong(recipe[5]), true);
    }

    /** Pays a recipe's gold (and its time in diamonds when done at once) and materials, then starts or ends the craft. */
    void startCraft(ItemActionRequest r, String time, long gold, boolean gun) {
        long ms = seconds(time) * 1000;
        pay(new long[]{0, 0, 0, 0, gold, r.action == ItemActionType.instantCraft ? diamondsFor(ms) : 0});
        for (Integer m : r.materialIds) useItem(m, 1);
        CraftEvent e = new CraftEvent.Builder().recipeId(r.recipeId).materialIds(r.materialIds).beginTimeStamp(now())
                .totalTime(ms).isGunRecipe(gun).build();
        if (r.action == ItemActionType.craft) crafting = e;
        else crafted(e);
    }

    /** The hero's army where it battles at a monster point, its challenge not yet fought; else null. */
    ArmyData battlingHero() {
        for (ArmyData a : armies) if (a.type == ArmyData.ArmyType.hero && !a.isReturnNow && !a.isReturnHomeWhenJobDone) return a;
        return null;
    }

    /** A monster point changed (the hero's army there, the entries left): maplets in view see it. */
    void showPoint(int x, int y, MonsterPointInfo p) {
        showTile(tiles.get(cell(partition, x, y)).newBuilder().monsterPointInfo(p).build());
    }

    /** A tile changed, or (isToDelete) cleared: maplets in view see it. */
    void showTile(TileData t) {
        if (Boolean.TRUE.equals(t.isToDelete)) tiles.remove(cell(t.partition, t.x, t.y));
        else tiles.put(cell(t.partition, t.x, t.y), t);
        for (MapletInfo m : watched) {
            if (t.x / 16 == m.mapletx && t.y / 32 == m.maplety) {
                push.accept(new Msg.Builder().mapInfoUpdatesPush(new MapInfoUpdatesPush.Builder().mapletInfo(m)
                        .tileDatas(List.of(t)).armyDatas(List.of()).byRegistering(false).build()).build());
            }
        }
    }
}
