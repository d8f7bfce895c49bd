package standin.server;

import com.syvalia.protobuf.*;
import com.syvalia.protobuf.QuestReward.QuestRewardType;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The one player of the stand-in server: its state in memory and the rules that change it. Cost arrays are
 * food, wood, stone, iron, gold, diamond, seconds (per level squared, per unit or per research).
 */
class Player {
    static final int MAX_LEVEL = 21;
    static final String CSV_VERSION = "local";
    static final long MINUTE = 60000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final long SPEED_UP = 5 * MINUTE;
    static final long SLACK = 2000L;
    static final long[] TROOP_COST = {20, 20, 0, 5, 0, 0, 3};
    static final long[] TRAP_COST = {0, 20, 20, 5, 0, 0, 3};
    static final long[] HEAL_COST = {5, 5, 0, 0, 0, 0, 1};
    static final long[] RESEARCH_COST = {500, 500, 500, 200, 0, 0, 120};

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
    final LinkedHashMap<TimedBoostType, TimedBoostInfo> timedBoosts = new LinkedHashMap<>();
    final ArrayList<String> verifiedTokens = new ArrayList<>();
    long monthlyBegin;
    final ArrayList<Integer> researched = new ArrayList<>();
    ResearchEvent research;
    final ArrayList<FractalProgressQuest> quests = new ArrayList<>();
    final ArrayList<FractalProgressQuest> questBench = new ArrayList<>();
    final ArrayList<TimeProgressQuest> timed = new ArrayList<>();
    final ArrayList<TimeProgressQuest> timedBench = new ArrayList<>();
    final ArrayList<Integer> achievements = new ArrayList<>();
    final ArrayList<Integer> achievementsCollected = new ArrayList<>();
    long refreshTime;
    int chestLevel = 1;
    int chestPoints;
    final ArrayList<Mail> mails = new ArrayList<>();
    long lastMailTime;
    final ArrayList<Guild> guilds = new ArrayList<>();
    Guild guild;
    final ArrayList<GuildGift> guildGifts = new ArrayList<>();

    /** Another guild of the world, or the player's own: plain names with titles, changed by the requests. */
    static final class Guild {
        static final int MAX_MEMBERS = 100;
        String name;
        GuildSettings settings;
        final LinkedHashMap<String, GuildTitle> members = new LinkedHashMap<>();
        final ArrayList<String> applicants = new ArrayList<>();
        final ArrayList<GuildHelp> helps = new ArrayList<>();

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
        }
    }

    static final class Refusal extends RuntimeException {
        Refusal(String reason) {
            super(reason, null, false, false);
        }
    }

    Player() {
        long now = now();
        refreshTime = now + DAY;
        BuildingType[] start = {BuildingType.StrongHold, BuildingType.Farm, BuildingType.LoggingCamp,
                BuildingType.Quarry, BuildingType.Mine, BuildingType.Barracks, BuildingType.Hospital, BuildingType.Wall};
        for (int i = 0; i < start.length; i++) {
            BuildingInfo b = building(start[i], 1, i % 4 * 4 - 8, i / 4 * 4, normal());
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
        QuestType[] kinds = {QuestType.farm_level, QuestType.stronghold_level, QuestType.barrack_level,
                QuestType.loggingcamp_level, QuestType.wall_level};
        for (int i = 0; i < kinds.length; i++) {
            FractalProgressQuest q = new FractalProgressQuest.Builder().type(kinds[i]).count(0).target(2)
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

    static long diamondsFor(long ms) {
        return Math.max(0, (ms + MINUTE - 1) / MINUTE);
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

    static long[] cost(BuildingType type, int level) {
        long[] base;
        switch (type) {
            case StrongHold: base = new long[]{400, 400, 300, 100, 0, 0, 60}; break;
            case Farm: case LoggingCamp: case Quarry: case Mine: case Villa: base = new long[]{50, 100, 50, 0, 0, 0, 20}; break;
            case DiamondMine: base = new long[]{200, 200, 200, 200, 100, 0, 60}; break;
            case Wall: case WatchTower: base = new long[]{100, 200, 300, 50, 0, 0, 40}; break;
            default: base = new long[]{150, 200, 100, 50, 0, 0, 30}; break;
        }
        for (int i = 0; i < base.length; i++) base[i] *= (long) level * level;
        return base;
    }

    static long[] times(long[] unit, long amount) {
        long[] total = unit.clone();
        for (int i = 0; i < total.length; i++) total[i] *= amount;
        return total;
    }

    void pay(long[] cost) {
        for (int i = 0; i < 6; i++) check(res[i] >= cost[i], i == 5 ? "not enough diamonds!" : "not enough resources!");
        for (int i = 0; i < 6; i++) res[i] -= cost[i];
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
        if (research != null && due(research.beginTimeStamp, research.totalTime)) {
            researched.add(research.currentResearchId);
            research = null;
        }
        scouts.removeIf(a -> due(a.beginTime, a.totalTime) && scouted(a));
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
        if (in.chatRequest != null) chat(in.chatRequest);
        if (in.leaderboardRequest != null) return leaderboard(in.leaderboardRequest);
        if (in.readMapInfoRequest != null) return readMap(in);
        if (in.teleportRequest != null) return teleport(in.teleportRequest);
        if (in.quitWorldMapRequest != null) watched.clear();
        if (in.gcmActionRequest != null) return castle(() -> gcm(in.gcmActionRequest));
        if (in.newbieGuideRequest != null) return castle(() -> { });
        if (in.heroInfoActionRequest != null) return castle(() -> hero(in.heroInfoActionRequest));
        if (in.changeNameRequest != null) return changeName(in.changeNameRequest);
        if (in.dailyGiftCollectRequest != null) return castle(this::collectDailyGift);
        if (in.loginGiftCollectRequest != null) return castle(this::collectLoginGift);
        if (in.militaryActionRequest != null && in.militaryActionRequest.militaryActionType == MilitaryActionType.scoutTarget) {
            return castle(() -> scout(in.militaryActionRequest));
        }
        if (in.militaryActionRequest != null || in.monthlyDiamondClaimRequest != null || in.vipActionRequest != null) {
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
                StringBuilder hex = new StringBuilder();
                for (byte x : MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(md5.toPath()))) {
                    hex.append(String.format("%02x", x));
                }
                b.lastCSVmd5md5(hex.toString());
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
        } else {
            b.success(true).serverTimeStamp(now()).totalPartitionSize(1).data(new UserData.Builder().id(id).name(name)
                    .isNameChanged(false).partition(partition).x(castleX).y(castleY).castleInfo(castle()).mailInfo(mailInfo()).build());
        }
        return new Msg.Builder().loginResponse(b.build()).build();
    }

    long castlePower() {
        long power = 0;
        for (BuildingInfo b : buildings) power += 10L * b.level * b.level;
        for (long n : troops.values()) power += n;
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
                .armyTrainingEvent(armyTraining).trapTrainingEvent(trapTraining).armyHealingEvent(healing);
        ArrayList<ItemInfo> itemList = new ArrayList<>();
        items.forEach((itemId, amount) -> itemList.add(new ItemInfo.Builder().positionId(itemList.size())
                .id(itemId).amount(amount).build()));
        return new CastleInfo.Builder().id(id).name(name).power(power).hasGuild(guild != null)
                .guildName(guild == null ? null : guild.name).guildInfo(guild == null ? null : guildInfo(guild))
                .buildingInfos(buildings).militaryInfo(military.build())
                .resourceInfos(new ResourceInfos.Builder().timeStamp(now()).infos(resources).build())
                .itemInfos(new ItemInfos.Builder().infos(itemList).build())
                .boostInfos(new BoostInfos.Builder().timedBoostInfos(new ArrayList<>(timedBoosts.values())).build())
                .researchInfo(new ResearchInfo.Builder().infos(researched).currentResearch(research).build())
                .heroInfo(heroInfo())
                .questInfo(questInfo()).dailyGiftInfo(dailyGiftInfo()).loginGiftInfo(loginGiftInfo())
                .watchTowerInfos(watchTower()).build();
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
                check(builderFree, "builder is busy!");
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
                    payDiamonds(event == BuildingEventType.normal ? b.level * MINUTE : remaining);
                    buildings.set(i, building(BuildingType.Empty, 0, b.x, b.y, normal()));
                } else {
                    check(builderFree, "builder is busy!");
                    buildings.set(i, b.newBuilder().event(event(BuildingEventType.deconstructing, 60L * b.level)).build());
                }
                break;
            case finishConstructBuilding:
            case finishUpgrade:
            case finishDeconstruct:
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
                check(event != BuildingEventType.normal && remaining <= SPEED_UP, "not finished yet!");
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
                return stored;
            }
        }
        return null;
    }

    void train(TrainActionRequest r) {
        boolean trap = Boolean.TRUE.equals(r.isTrap);
        TrainingEvent queue = trap ? trapTraining : armyTraining;
        long[] unit = trap ? TRAP_COST : TROOP_COST;
        long amount = r.amount == null ? 0 : r.amount;
        switch (r.trainActionType) {
            case finishLastAndTrainNew:
            case train:
                check(queue == null, "not finished yet!");
                check(r.troopType != null && amount > 0, "bad request!");
                pay(times(unit, amount));
                queue = new TrainingEvent.Builder().beginTimeStamp(now()).totalTime(unit[6] * amount * 1000)
                        .troopType(r.troopType).amount(amount).build();
                break;
            case instantTrain: {
                check(r.troopType != null && amount > 0, "bad request!");
                long[] c = times(unit, amount);
                c[5] += diamondsFor(c[6] * 1000);
                pay(c);
                (trap ? traps : troops).merge(r.troopType, amount, Long::sum);
                break;
            }
            case finishTrain:
            case normalizeTrain:
                check(queue == null, "not finished yet!");
                break;
            case cancelTrain:
                check(queue != null, "nothing to cancel!");
                refund(times(unit, queue.amount));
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
        long[] c = times(HEAL_COST, units);
        switch (r.healActionType) {
            case heal:
                check(healing == null, "hospital is busy!");
                check(units > 0, "bad request!");
                pay(c);
                add(wounded, r.troops, -1);
                healing = new HealingEvent.Builder().beginTimeStamp(now()).totalTime(c[6] * 1000).troops(r.troops).build();
                break;
            case instantHeal:
                c[5] += diamondsFor(c[6] * 1000);
                pay(c);
                add(wounded, r.troops, -1);
                add(troops, r.troops, 1);
                break;
            case finishHeal:
            case normalizeHeal:
                check(healing == null, "not finished yet!");
                break;
            case cancelHeal:
                check(healing != null, "nothing to cancel!");
                long healed = 0;
                for (TroopData t : healing.troops) healed += t.amount;
                refund(times(HEAL_COST, healed));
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
        return new HeroInfo.Builder().isOutSide(false).isHeroAlive(true).hitpoints(100).hitpoints_timestamp(now())
                .level(heroLevel).exp(heroExp).equipmentInfo(equipment).talents(talents).avatar(avatar)
                .items(List.of()).arrow(0L).stamina(stamina).stamina_timestamp(now()).build();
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
                check(talents.size() < heroLevel, "no talent points left!");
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
            case change_avatar:
                check(r.avatarId != null && r.avatarId > 0, "bad request!");
                avatar = r.avatarId;
                break;
            default:
                check(false, "not supported!");
        }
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

    Msg changeName(ChangeNameRequest r) {
        ChangeNameResponse.Builder b = new ChangeNameResponse.Builder();
        String wanted = r.name == null ? "" : r.name.trim();
        if (wanted.isEmpty() || wanted.length() > 16) {
            b.success(false).reason("invalid name!");
        } else {
            name = wanted;
            b.success(true).newName(name);
        }
        return new Msg.Builder().changeNameResponse(b.build()).build();
    }

    void research(ResearchRequest r) {
        switch (r.type) {
            case finishOldStartNew:
            case start:
                check(research == null, "not finished yet!");
                check(!researched.contains(r.id), "already researched!");
                pay(RESEARCH_COST);
                research = new ResearchEvent.Builder().currentResearchId(r.id).beginTimeStamp(now())
                        .totalTime(RESEARCH_COST[6] * 1000).helpRequested(false).build();
                break;
            case instantFinish:
                check(!researched.contains(r.id), "already researched!");
                if (research != null && research.currentResearchId.equals(r.id)) {
                    payDiamonds(research.beginTimeStamp + research.totalTime - now());
                    research = null;
                } else {
                    long[] c = RESEARCH_COST.clone();
                    c[5] += diamondsFor(c[6] * 1000);
                    pay(c);
                }
                researched.add(r.id);
                break;
            case finish:
            case normalize:
                check(research == null, "not finished yet!");
                break;
            case cancel:
                check(research != null, "nothing to cancel!");
                refund(RESEARCH_COST);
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

    /** A store receipt: the stand-in store's token "standin:<sku>:<n>" names the product; diamond_buy.csv its diamonds. */
    void verify(BillingVerification r) {
        String[] token = r.token == null ? new String[0] : r.token.split(":");
        check(token.length == 3 && token[0].equals("standin"), "purchase not verified!");
        check(!verifiedTokens.contains(r.token), "already verified");
        try {
            for (String line : Files.readAllLines(new File(csvDir, "diamond_buy.csv").toPath())) {
                String[] f = line.split(",");
                if (f[1].equals(token[1])) res[5] += Long.parseLong(f[2]);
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
                String[] row = itemRow(r.itemId);
                useItem(r.itemId, amount);
                int kind = List.of("food", "wood", "stone", "ore", "gold").indexOf(row[3]);
                if (kind >= 0) res[kind] += Long.parseLong(row[4]) * amount;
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
                pay(new long[]{0, 0, 0, 0, 0, Long.parseLong(itemRow(r.itemId)[6]) * amount});
                items.merge(r.itemId, amount, Long::sum);
                break;
            default:
                check(false, "not supported!");
        }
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

    QuestInfo questInfo() {
        ArrayList<FractalProgressQuest> doing = new ArrayList<>();
        ArrayList<FractalProgressQuest> bench = new ArrayList<>();
        for (FractalProgressQuest q : quests) doing.add(q.newBuilder().count(progress(q.type)).build());
        for (FractalProgressQuest q : questBench) bench.add(q.newBuilder().count(progress(q.type)).build());
        ArrayList<AchievementProgress> progresses = new ArrayList<>();
        for (QuestType type : QuestType.values()) {
            if (progress(type) > 0) progresses.add(new AchievementProgress.Builder().type(type).count((long) progress(type)).build());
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
                    payDiamonds(10 * MINUTE);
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
                    check(achievements.remove(r.achievementId), "no such quest!");
                    achievementsCollected.add(r.achievementId);
                } else if (isTimed) {
                    int i = at(timed, r.positionId, q -> q.positionId);
                    TimeProgressQuest q = timed.get(i);
                    check(q.started && due(q.startTime, q.totalTime), "quest not finished!");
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
                    check(name.equalsIgnoreCase(m.mail_to_name), "no such guy!");
                    mails.add(mail(name, name, Mail.MailType.sent, m.title, m.content));
                    mails.add(mail(name, name, Mail.MailType.normal, m.title, m.content));
                    push.accept(new Msg.Builder().mailPush(new MailPush.Builder().mailInfo(mailInfo()).newNormal(true)
                            .newSent(true).build()).build());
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
        tiles.put(cell(p, x + 4, y - 2), tile(p, x + 4, y - 2).wonderPointInfo(new WonderPointInfo.Builder()
                .ownerGuildName("").startTime(now()).lastTakeOverTime(0L).build()).build());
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
     * nearest free one on a ring of five tiles around the castle. Watched maplets see it leave and arrive.
     */
    Msg teleport(TeleportRequest r) {
        worldMap();
        boolean random = Boolean.TRUE.equals(r.isRandom);
        int x = random ? castleX + 5 : r.dx, y = random ? castleY : r.dy;
        for (int i = 0; random && tiles.containsKey(cell(partition, x, y)) && i < 8; i++) y = castleY + i - 4;
        boolean free = (random || r.dp == partition) && x >= 0 && y >= 0 && x < 512 && y < 1024
                && !tiles.containsKey(cell(partition, x, y)) && !(x == castleX && y == castleY);
        if (free) {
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

    /** The watchtower lists the player's own marches: each scout on its way to its target. */
    WatchTowerInfos watchTower() {
        ArrayList<WatchTowerInfo> mine = new ArrayList<>();
        for (ArmyData a : scouts) {
            mine.add(new WatchTowerInfo.Builder().watchTowerInfoType(WatchTowerInfo.WatchTowerInfoType.scoutingTarget)
                    .beginTime(a.beginTime).totalTime(a.totalTime).armyData(a).build());
        }
        return new WatchTowerInfos.Builder().my_info(mine).build();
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

    /** The rankings: castles and guilds by power, and the guilds' scores at the wonder. */
    Msg leaderboard(LeaderboardRequest r) {
        LeaderboardResponse.Builder b = new LeaderboardResponse.Builder().success(true).kingdomList(List.of(partition));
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
                b.topPlayers(castles);
                break;
            }
            case guild:
                b.topGuilds(ranked);
                break;
            case wonder: {
                ArrayList<GuildNameWithScore> ranks = new ArrayList<>();
                for (GuildInfo g : ranked) ranks.add(new GuildNameWithScore.Builder().guildName(g.name).score(g.power).build());
                b.wonderPointInfo(new WonderPointInfo.Builder().ranks(ranks).startTime(now()).lastTakeOverTime(0L).build());
                break;
            }
            default:
                b.success(false);
        }
        return new Msg.Builder().leaderboardResponse(b.build()).build();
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
                .guildHelpInfo(new GuildHelpInfo.Builder().list(g.helps).build()).build();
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
            case searchGuild:
            case nameSearching: {
                ArrayList<GuildInfo> found = new ArrayList<>();
                String query = String.valueOf(r.name).toLowerCase();
                for (Guild g : guilds) if (g.name.toLowerCase().contains(query)) found.add(guildInfo(g));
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
            default:
                check(false, "not supported!");
                return false;
        }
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
}
