package app.config.table;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntMap;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ItemInfo;
import com.googlecode.jcsv.CSVStrategy;
import com.googlecode.jcsv.reader.CSVReader;
import com.googlecode.jcsv.reader.internal.CSVReaderBuilder;
import app.building.WatchTower;
import app.input.touch.DataLoader;
import app.support.AbsolutePathResolver;
import app.support.GameLog;
import game.army.units.BattleUtils;
import game.data.ActivityTable;
import game.data.BoostRegistry;
import game.data.BuildingTable;
import game.data.ChestTable;
import game.data.DiamondBuyTable;
import game.data.DropTable;
import game.data.DungeonTable;
import game.data.ForgeRecipes;
import game.data.GemstoneTable;
import game.data.GuildGiftTable;
import game.data.GuildWarScoreTable;
import game.data.GuildWarTimeTable;
import game.data.HeroTable;
import game.data.HotSale2Table;
import game.data.HotSaleTable;
import game.data.ItemCatalog;
import game.data.ItemRegistry;
import game.data.MonsterActionTable;
import game.data.NewbieTable;
import game.data.QuestManager;
import game.data.ScoutResearchTable;
import game.data.ServerNameTable;
import game.data.SkillTable;
import game.data.TimedBoostCache;
import game.data.VipTitleCache;
import game.data.WordFilter;
import app.level.EnemyRegistry;
import app.level.GunUpgradeRegistry;
import app.level.PatternRegistry;
import app.level.WaveRegistry;
import app.level.WeaponStats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CsvLoader {
    /**
     * One strategy shared by every CSV table: comma separator, double-quote quoting, and '#' for
     * comment lines. The two flags are jcsv's skip-header and ignore-empty-lines, so the first
     * line of each file is never returned as a row.
     */
    private static CSVStrategy csvSettings = new CSVStrategy(',', '\"', '#', true, true);
    /**
     * Maps each building type to its rows keyed by building level. Every building loader puts a
     * fresh map for its type instead of clearing the old one. Callers that kept the old map keep
     * the old rows after a reload.
     */
    private static HashMap<BuildingType, HashMap<Integer, BuildingInfo2>> buildingMaps = new HashMap<BuildingType, HashMap<Integer, BuildingInfo2>>();

    private static void loadItems(Reader reader) throws IOException {
        CSVReaderBuilder<ItemData> loader = new CSVReaderBuilder<ItemData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ItemDataParser());
        // reading the csv by lines
        CSVReader<ItemData> result = loader.build();
        ItemCatalog.clear();

        ItemData readItem;
        while ((readItem = result.readNext()) != null) {
            ItemCatalog.add(readItem);
        }
        // Runs once after every item row has been added, so it sees the complete catalog.
        ItemRegistry.onItemsLoaded();
    }

    private static void loadNewbie(Reader reader) throws IOException {
        CSVReaderBuilder<NewbieData> loader = new CSVReaderBuilder<NewbieData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new NewbieDataParser());
        // reading the csv by lines
        CSVReader<NewbieData> result = loader.build();
        NewbieTable.clear();

        NewbieData temp;
        while ((temp = result.readNext()) != null) {
            NewbieTable.add(temp);
        }

    }

    private static void loadQuestAchievements(Reader reader) throws IOException {
        CSVReaderBuilder<QuestAchievementData> loader = new CSVReaderBuilder<QuestAchievementData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new QuestAchievementDataParser());
        // reading the csv by lines
        CSVReader<QuestAchievementData> result = loader.build();
        QuestManager.clearAchievements();

        QuestAchievementData listTemp;
        while ((listTemp = result.readNext()) != null) {
            QuestManager.addAchievement(listTemp);
        }
    }

    private static void loadQuestTasks(Reader reader) throws IOException {
        CSVReaderBuilder<QuestTaskData> loader = new CSVReaderBuilder<QuestTaskData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new QuestTaskDataParser());
        // reading the csv by lines
        CSVReader<QuestTaskData> result = loader.build();
        // Cleared in place, so code holding QuestManager.tasksById sees the new rows. A repeated
        // id keeps the last row.
        HashMap<Integer, QuestTaskData> map = QuestManager.tasksById;
        map.clear();

        QuestTaskData temp;
        while ((temp = result.readNext()) != null) {
            map.put(temp.getId(), temp);
        }
    }

    private static void loadQuestTimes(Reader reader) throws IOException {
        CSVReaderBuilder<QuestTimeData> loader = new CSVReaderBuilder<QuestTimeData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new QuestTimeDataParser());

        CSVReader<QuestTimeData> result = loader.build();
        // Cleared in place, so code holding QuestManager.timeQuestsById sees the new rows. A
        // repeated id keeps the last row.
        HashMap<Integer, QuestTimeData> map = QuestManager.timeQuestsById;
        map.clear();

        QuestTimeData temp;
        while ((temp = result.readNext()) != null) {
            map.put(temp.getId(), temp);
        }
    }

    private static void loadScoutResearch(Reader reader) throws IOException {
        CSVReaderBuilder<ScoutResearchData> loader = new CSVReaderBuilder<ScoutResearchData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new ScoutResearchDataParser());

        CSVReader<ScoutResearchData> result = loader.build();
        ScoutResearchTable.clear();

        ScoutResearchData scoutResearchData;
        while ((scoutResearchData = result.readNext()) != null) {
            ScoutResearchTable.add(scoutResearchData);
        }
    }

    private static void loadServerNames(Reader reader) throws IOException {
        CSVReaderBuilder<ServerNameData> loader = new CSVReaderBuilder<ServerNameData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new ServerNameDataParser());

        CSVReader<ServerNameData> result = loader.build();
        ServerNameTable.clear();

        ServerNameData serverName;
        while ((serverName = result.readNext()) != null) {
            ServerNameTable.add(serverName);
        }
    }

    private static void loadShop(Reader reader) throws IOException {
        CSVReaderBuilder<ShopData> loader = new CSVReaderBuilder<ShopData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new ShopDataParser());

        CSVReader<ShopData> result = loader.build();
        ItemRegistry.clearShopItems();

        ShopData shopData;
        while ((shopData = result.readNext()) != null) {
            ItemRegistry.addShopItem(shopData);
        }
    }

    private static void loadTalentSkillTreeLines(Reader reader) throws IOException {
        CSVReaderBuilder<TalentLineData> loader = new CSVReaderBuilder<TalentLineData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new TalentLineDataParser());

        CSVReader<TalentLineData> result = loader.build();
        // One file feeds both tables, so both are cleared before any row is sorted into one of
        // them.
        BuildingTable.clearLines();
        SkillTable.clearLines();

        TalentLineData temp;
        while ((temp = result.readNext()) != null) {
            if (temp.isBuilding()) {
                BuildingTable.addLine(temp);
            } else {
                SkillTable.addLine(temp);
            }
        }
    }

    private static void loadTalentSkillTreeNodes(Reader reader) throws IOException {
        CSVReaderBuilder<TalentNodeData> loader = new CSVReaderBuilder<TalentNodeData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new TalentNodeDataParser());

        CSVReader<TalentNodeData> result = loader.build();

        // One file feeds both tables, so both are cleared before any row is sorted into one of
        // them.
        BuildingTable.clearNodes();
        SkillTable.clearNodes();

        TalentNodeData temp;
        while ((temp = result.readNext()) != null) {
            if (temp.isBuilding()) {
                BuildingTable.addNode(temp);
            } else {
                SkillTable.addNode(temp);
            }
        }
    }

    private static void loadTalents(Reader reader) throws IOException {
        CSVReaderBuilder<TalentData> loader = new CSVReaderBuilder<TalentData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new TalentDataParser());

        CSVReader<TalentData> result = loader.build();
        SkillTable.clearTalents();

        TalentData temp;
        while ((temp = result.readNext()) != null) {
            SkillTable.addTalent(temp);
        }
    }

    private static void loadTimeBoosts(Reader reader) throws IOException {
        CSVReaderBuilder<TimeBoostData> loader = new CSVReaderBuilder<TimeBoostData>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new TimeBoostDataParser());

        CSVReader<TimeBoostData> result = loader.build();
        TimedBoostCache.clear();

        TimeBoostData timedBoostRecord;
        while ((timedBoostRecord = result.readNext()) != null) {
            TimedBoostCache.add(timedBoostRecord);
        }
    }

    private static void loadVip(Reader reader) throws IOException {
        CSVReaderBuilder<VipData> loader = new CSVReaderBuilder<VipData>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new VipDataParser());

        CSVReader<VipData> result = loader.build();
        VipTitleCache.clear();

        VipData vipTitleRecord;
        while ((vipTitleRecord = result.readNext()) != null) {
            VipTitleCache.add(vipTitleRecord);
        }
    }

    /**
     * Only queues work on the AssetManager; nothing is parsed here. Files already loaded are left
     * alone unless their bare name appears in reloadKeys.
     */
    public static void loadAssets(AssetManager assetManager, ArrayList<String> absoluteAssetRefs, ArrayList<String> reloadKeys) {
        HashSet<String> absolutePaths = new HashSet<String>();
        // Entries of absoluteAssetRefs are bare file names. The "csv/" prefix makes them match the
        // paths in `files` and the asset names the resolver is asked for.
        for (String str : absoluteAssetRefs) {
            GameLog.info("load from sd card " + str);
            absolutePaths.add("csv/" + str);
        }
        AbsolutePathResolver resolver = new AbsolutePathResolver();
        resolver.setAbsolutePaths(absolutePaths);

        // Every ".csv" FileHandle asset from here on is loaded through DataLoader with this
        // resolver. The set of absolute paths is fixed at this call, so a later call replaces the
        // loader.
        assetManager.setLoader(FileHandle.class, ".csv", new DataLoader(resolver));

        // Changing this list changes which tables are loaded. Each path must also have a branch in
        // loadCsv, or the file is loaded as an asset but never parsed.
        String[] files = {"csv/resource_building.csv", "csv/barracks.csv", "csv/soldiers.csv", "csv/traps.csv",
                "csv/wall.csv", "csv/academy.csv", "csv/hospital.csv", "csv/research.csv", "csv/watchtower.csv",
                "csv/stronghold.csv", "csv/storehouse.csv", "csv/hero.csv", "csv/action_hero.csv",
                "csv/equipments.csv", "csv/boosts.csv", "csv/talents.csv", "csv/gemstone.csv",
                "csv/materials.csv", "csv/item.csv", "csv/combine.csv", "csv/combineper.csv", "csv/shop.csv", "csv/forge.csv",
                "csv/questachievement.csv", "csv/questtask.csv", "csv/questtime.csv", "csv/dungeon.csv",
                "csv/chest.csv", "csv/time_boost.csv", "csv/vip.csv", "csv/talent_skill_tree_node.csv",
                "csv/talent_skill_tree_line.csv", "csv/scout_research.csv", "csv/action_monster.csv",
                "csv/hotsale.csv", "csv/drops.csv", "csv/newbie.csv", "csv/servername.csv", "csv/diamond_buy.csv",
                "csv/dirtywords.csv", "csv/guildgift.csv", "csv/guildwartime.csv", "csv/guildwartimescore.csv",
                "csv/hallofwar.csv", "csv/market.csv", "csv/activity_info.csv", "csv/activity_condition.csv",
                "csv/enemy.csv", "csv/enemy_ai.csv", "csv/enemy_queue.csv", "csv/gun.csv",
                "csv/gun_up.csv", "csv/hotsale2.csv"};

        String[] parsed;
        for (String file : files) {
            // Every entry has exactly one "/", so parsed[1] is the bare file name, for example
            // "hero.csv". Names in reloadKeys must be given in that form, not with the "csv/"
            // prefix.
            parsed = file.split("/");
            String key = parsed[1];
            if (!assetManager.isLoaded(file, FileHandle.class) || reloadKeys.contains(key)) {
                // A file named in reloadKeys that is already loaded is unloaded first, so the
                // following load reads it again instead of reusing the cached asset.
                if (assetManager.isLoaded(file, FileHandle.class) && reloadKeys.contains(key)) {
                    GameLog.info("unload " + file);
                    assetManager.unload(file);
                }

                assetManager.load(file, FileHandle.class);
            }
        }

    }

    /**
     * Rows are keyed by level, so a repeated level keeps only the last row.
     */
    public static void loadMarket(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<MarketInfo> loader = new CSVReaderBuilder<MarketInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new MarketInfoParser(infos));
        // reading the csv by lines
        CSVReader<MarketInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Marketplace, item);

        MarketInfo marketInfo;
        while ((marketInfo = result.readNext()) != null) {
            item.put(marketInfo.getLevel(), marketInfo);
        }
    }

    private static void loadAcademy(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<AcademyInfo> loader = new CSVReaderBuilder<AcademyInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new AcademyInfoParser(infos));
        // reading the csv by lines
        CSVReader<AcademyInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Academy, item);

        AcademyInfo academyInfo;
        while ((academyInfo = result.readNext()) != null) {
            item.put(academyInfo.getLevel(), academyInfo);
        }
    }

    private static void loadBarracks(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<BarracksInfo> loader = new CSVReaderBuilder<BarracksInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new BarracksInfoParser(infos));
        // reading the csv by lines
        CSVReader<BarracksInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Barracks, item);

        BarracksInfo barracksInfo;
        while ((barracksInfo = result.readNext()) != null) {
            item.put(barracksInfo.getLevel(), barracksInfo);
        }
    }

    private static void loadForge(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<ForgeInfo> loader = new CSVReaderBuilder<ForgeInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ForgeInfoParser(infos));
        // reading the csv by lines
        CSVReader<ForgeInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Forge, item);

        ForgeInfo forgeInfo;
        while ((forgeInfo = result.readNext()) != null) {
            item.put(forgeInfo.getLevel(), forgeInfo);
        }
    }

    private static void loadHospital(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<HospitalInfo> loader = new CSVReaderBuilder<HospitalInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new HospitalInfoParser(infos));
        // reading the csv by lines
        CSVReader<HospitalInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Hospital, item);

        HospitalInfo hospitalInfo;
        while ((hospitalInfo = result.readNext()) != null) {
            item.put(hospitalInfo.getLevel(), hospitalInfo);
        }
    }

    /**
     * All five resource building types get a new empty map before any row is read, so a type with
     * no rows in this file ends up with an empty map rather than none.
     */
    private static void loadResourceBuildings(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<ResourceBuildingData> loader = new CSVReaderBuilder<ResourceBuildingData>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new ResourceBuildingDataParser(infos));

        CSVReader<ResourceBuildingData> result = loader.build();

        HashMap<Integer, BuildingInfo2> item;
        buildingMaps.put(BuildingType.Farm, new HashMap<Integer, BuildingInfo2>());
        buildingMaps.put(BuildingType.LoggingCamp, new HashMap<Integer, BuildingInfo2>());
        buildingMaps.put(BuildingType.Mine, new HashMap<Integer, BuildingInfo2>());
        buildingMaps.put(BuildingType.Quarry, new HashMap<Integer, BuildingInfo2>());
        buildingMaps.put(BuildingType.Villa, new HashMap<Integer, BuildingInfo2>());

        ResourceBuildingData temp;
        while ((temp = result.readNext()) != null) {
            BuildingType type = temp.getType();
            item = buildingMaps.get(type);
            // A row whose type is not one of the five above stops the load with a
            // GdxRuntimeException. Maps filled by earlier rows stay in buildingMaps.
            if (item == null) {
                throw new GdxRuntimeException(type.name() + "error");
            }

            // Keyed by level within the type, so a repeated type and level keeps only the last
            // row.
            item.put(temp.getLevel(), temp);
        }
    }

    private static void loadResearch(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<ResearchInfo> loader = new CSVReaderBuilder<ResearchInfo>(reader);
        loader.strategy(csvSettings);

        loader.entryParser(new ResearchInfoParser());

        CSVReader<ResearchInfo> result = loader.build();
        BuildingTable.clearResearch();

        ResearchInfo researchInfo;
        while ((researchInfo = result.readNext()) != null) {
            BuildingTable.addResearch(researchInfo);
        }

    }

    private static void loadSoldiers(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<SoldierInfo> loader = new CSVReaderBuilder<SoldierInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new SoldierInfoParser());
        // reading the csv by lines
        CSVReader<SoldierInfo> result = loader.build();

        // All three soldier indexes are cleared together so that no index keeps ids from an
        // earlier load.
        BattleUtils.soldiersById.clear();
        BattleUtils.soldierIds.clear();
        BattleUtils.soldiersByType.clear();
        HashMap<Integer, SoldierInfo> item;
        while (true) {
            SoldierInfo soldierInfo = result.readNext();
            if (soldierInfo == null) {
                break;
            } else {
                BattleUtils.soldiersById.put(soldierInfo.getId(), soldierInfo);
                BattleUtils.soldierIds.add(soldierInfo.getId());
                // Groups soldiers by type, then by level within the type. A repeated type and
                // level keeps only the last row in the inner map, but both rows still go into
                // soldiersById and soldierIds.
                item = BattleUtils.soldiersByType.get(soldierInfo.getType());
                if (item == null) {
                    item = new HashMap<Integer, SoldierInfo>(32);
                    BattleUtils.soldiersByType.put(soldierInfo.getType(), item);
                }

                item.put(soldierInfo.getLevel(), soldierInfo);
            }
        }

    }

    private static void loadStorehouse(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<StoreHouseInfo> loader = new CSVReaderBuilder<StoreHouseInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new StoreHouseInfoParser(infos));
        // reading the csv by lines
        CSVReader<StoreHouseInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.StoreHouse, item);

        StoreHouseInfo storeHouseInfo;
        while ((storeHouseInfo = result.readNext()) != null) {
            item.put(storeHouseInfo.getLevel(), storeHouseInfo);
        }
    }

    private static void loadStronghold(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<StrongHoldInfo> loader = new CSVReaderBuilder<StrongHoldInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new StrongHoldInfoParser(infos));
        // reading the csv by lines
        CSVReader<StrongHoldInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.StrongHold, item);

        StrongHoldInfo strongHoldInfo;
        while ((strongHoldInfo = result.readNext()) != null) {
            item.put(strongHoldInfo.getLevel(), strongHoldInfo);
        }
    }

    private static void loadTraps(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<TrapInfo> loader = new CSVReaderBuilder<TrapInfo>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new TrapInfoParser());

        CSVReader<TrapInfo> result = loader.build();

        // All three trap indexes are cleared together so that no index keeps ids from an earlier
        // load.
        BattleUtils.trapsById.clear();
        BattleUtils.trapIds.clear();
        BattleUtils.trapsByType.clear();

        HashMap<Integer, TrapInfo> item;
        while (true) {
            TrapInfo trapInfo = result.readNext();
            if (trapInfo == null) {
                break;
            } else {
                BattleUtils.trapsById.put(trapInfo.getId(), trapInfo);
                BattleUtils.trapIds.add(trapInfo.getId());
                // Groups traps by type, then by level within the type. A repeated type and level
                // keeps only the last row in the inner map.
                item = BattleUtils.trapsByType.get(trapInfo.getType());
                if (item == null) {
                    item = new HashMap<Integer, TrapInfo>(32);
                    BattleUtils.trapsByType.put(trapInfo.getType(), item);
                }

                item.put(trapInfo.getLevel(), trapInfo);
            }
        }

    }

    private static void loadWall(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<WallInfo> loader = new CSVReaderBuilder<WallInfo>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new WallInfoParser(infos));

        CSVReader<WallInfo> result = loader.build();

        // Rows are keyed by level, so a repeated level keeps only the last row.
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Wall, item);

        WallInfo wallInfo;
        while ((wallInfo = result.readNext()) != null) {
            item.put(wallInfo.getLevel(), wallInfo);
        }
    }

    private static void loadWatchTower(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<WatchTowerInfo> loader = new CSVReaderBuilder<WatchTowerInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new WatchTowerInfoParser(infos));
        // reading the csv by lines
        CSVReader<WatchTowerInfo> result = loader.build();

        // Both buffers hold one row's ten stats in the same fixed order, attack through cooldown,
        // so index i names the same stat in each. upgradeTower holds the previous row and
        // currentStats holds the row being read.
        Array<Object> upgradeTower = new Array<Object>(16);
        Array<Object> currentStats = new Array<Object>(16);

        // Cleared here because the loop below refills it with the building level of each row that
        // opens a tower level.
        WatchTower.levelCache.clear();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.WatchTower, item);

        WatchTowerInfo towerInfo;
        // `level` is the next tower level to hand out, not the row's building level. It starts at
        // 1 and goes up by one each time a row opens a new tower level.
        int level = 1;
        while ((towerInfo = result.readNext()) != null) {
            item.put(towerInfo.getLevel(), towerInfo);
            // A level-1 row always opens a new tower level and seeds upgradeTower without clearing
            // it first. The file must therefore list the level-1 row first. A row read before any
            // level-1 row finds upgradeTower empty, skips the loop and gets tower level 0.
            if (towerInfo.getLevel() == 1) {
                towerInfo.setTowerLevel(level++);
                upgradeTower.add(towerInfo.getAttack());
                upgradeTower.add(towerInfo.getRange());
                upgradeTower.add(towerInfo.getDefense());
                upgradeTower.add(towerInfo.getSpeed());
                upgradeTower.add(towerInfo.getHp());
                upgradeTower.add(towerInfo.getCost());
                upgradeTower.add(towerInfo.getBuildTime());
                upgradeTower.add(towerInfo.getCapacity());
                upgradeTower.add(towerInfo.getPower());
                upgradeTower.add(towerInfo.getCooldown());
                WatchTower.levelCache.add(towerInfo.getLevel());
            } else {
                currentStats.add(towerInfo.getAttack());
                currentStats.add(towerInfo.getRange());
                currentStats.add(towerInfo.getDefense());
                currentStats.add(towerInfo.getSpeed());
                currentStats.add(towerInfo.getHp());
                currentStats.add(towerInfo.getCost());
                currentStats.add(towerInfo.getBuildTime());
                currentStats.add(towerInfo.getCapacity());
                currentStats.add(towerInfo.getPower());
                currentStats.add(towerInfo.getCooldown());
                // a new tower level starts only when any stat differs from the previous row
                boolean answer = false;
                // Walks the ten pairs from cooldown back to attack and stops at the first pair for
                // which == is false. That row then opens tower level `level`, and its building
                // level is recorded in levelCache.
                for (int i = upgradeTower.size - 1; i >= 0; i--) {
                    if (!(upgradeTower.get(i) == currentStats.get(i))) {
                        towerInfo.setTowerLevel(level);
                        WatchTower.levelCache.add(towerInfo.getLevel());
                        level++;
                        answer = true;
                        break;
                    }
                }

                // No pair tripped the check, so this row keeps the tower level of the row before
                // it. Example: rows 1, 2 and 3, where row 2's stats match row 1's and row 3's do
                // not. Row 1 gets tower level 1, row 2 gets 1, and row 3 gets 2.
                if (!answer) {
                    towerInfo.setTowerLevel(level - 1);
                }

                // Moves this row's stats into the comparison slot for the next row, so each row is
                // compared only with the row directly before it.
                upgradeTower.clear();
                upgradeTower.addAll(currentStats);
                currentStats.clear();
            }
        }

        // `level` is always one past the last tower level handed out. With the three rows above it
        // ends at 3, so the maximum is 2. An empty file gives 0.
        WatchTowerInfo.maxTowerLevel = level - 1;
    }

    private static void loadCombine(Reader reader) throws IOException {
        CSVReaderBuilder<CombineData> loader = new CSVReaderBuilder<CombineData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new CombineDataParser());
        // reading the csv by lines
        CSVReader<CombineData> result = loader.build();
        ForgeRecipes.clearCombines();
        CombineData input;
        while ((input = result.readNext()) != null) {
            ForgeRecipes.addCombine(input);
        }

    }

    private static void loadCombinePer(Reader reader) throws IOException {
        CSVReaderBuilder<CombinePerData> loader = new CSVReaderBuilder<CombinePerData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new CombinePerDataParser());
        // reading the csv by lines
        CSVReader<CombinePerData> result = loader.build();
        ForgeRecipes.clearCombineRates();
        CombinePerData item;
        while ((item = result.readNext()) != null) {
            ForgeRecipes.addCombineRate(item);
        }
    }

    private static void loadDiamondBuy(Reader reader) throws IOException {
        CSVReaderBuilder<DiamondBuyData> loader = new CSVReaderBuilder<DiamondBuyData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new DiamondBuyDataParser());
        // reading the csv by lines
        CSVReader<DiamondBuyData> result = loader.build();
        DiamondBuyTable.clear();
        // looping through the result

        DiamondBuyData listTemp;
        while ((listTemp = result.readNext()) != null) {
            DiamondBuyTable.add(listTemp);
        }
    }

    private static void loadDrops(Reader reader) throws IOException {
        CSVReaderBuilder<DropData> loader = new CSVReaderBuilder<DropData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new DropDataParser());

        CSVReader<DropData> result = loader.build();
        DropTable.clear();

        DropData temp;
        while ((temp = result.readNext()) != null) {
            DropTable.add(temp);
        }
    }

    private static void loadDungeons(Reader reader) throws IOException {
        CSVReaderBuilder<DungeonData> loader = new CSVReaderBuilder<DungeonData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new DungeonDataParser());
        // reading the csv by lines
        CSVReader<DungeonData> result = loader.build();

        DungeonData dungeonData;
        // Cleared in place, so code holding DungeonTable.dungeonsById sees the new rows.
        IntMap<DungeonData> item = DungeonTable.dungeonsById;
        item.clear();
        while ((dungeonData = result.readNext()) != null) {
            item.put(dungeonData.getId(), dungeonData);
            // The match is exact and case-sensitive. With several "newbie" rows the last one wins.
            // With none, newbieDungeonId keeps whatever value it held before this load.
            if (dungeonData.getName().equals("newbie")) {
                DungeonTable.newbieDungeonId = dungeonData.getId();
            }
        }
    }

    private static void loadEquipments(Reader reader) throws IOException {
        CSVReaderBuilder<EquipmentData> loader = new CSVReaderBuilder<EquipmentData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new EquipmentDataParser());
        // reading the csv by lines
        CSVReader<EquipmentData> result = loader.build();
        // Only equipment entries are removed. Materials in the same itemsById map survive an
        // equipment reload.
        ItemRegistry.clearItems(ItemInfo.ItemType.Equipment);

        EquipmentData item;
        // Equipment and materials share this map keyed by code. A code used by both keeps
        // whichever file loaded last.
        HashMap<Integer, ItemInfoBase> map = ItemRegistry.itemsById;
        while ((item = result.readNext()) != null) {
            map.put(item.getCode(), item);
        }
    }

    private static void loadGemstones(Reader reader) throws IOException {
        CSVReaderBuilder<GemstoneData> loader = new CSVReaderBuilder<GemstoneData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new GemstoneDataParser());
        // reading the csv by lines
        CSVReader<GemstoneData> result = loader.build();
        GemstoneTable.clear();
        // looping through the result

        GemstoneData listTemp;
        while ((listTemp = result.readNext()) != null) {
            GemstoneTable.add(listTemp);
        }
    }

    private static void loadActionHero(Reader reader) throws IOException {
        CSVReaderBuilder<ActionHeroData> loader = new CSVReaderBuilder<ActionHeroData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ActionHeroDataParser());
        // reading the csv by lines
        CSVReader<ActionHeroData> result = loader.build();

        ActionHeroData.crossbowActions.clear();
        ActionHeroData.hammerActions.clear();
        ActionHeroData.fireballActions.clear();

        ActionHeroData action;
        String type;
        while ((action = result.readNext()) != null) {
            // Only "crossbow", "hammer" and "fireball" rows are kept, matched exactly. Rows of any
            // other type are read and dropped.
            type = action.type;
            if (type.equals("crossbow")) {
                ActionHeroData.crossbowActions.put(action.id, action);
            } else if (type.equals("hammer")) {
                ActionHeroData.hammerActions.put(action.id, action);
            } else if (type.equals("fireball")) {
                ActionHeroData.fireballActions.put(action.id, action);
            }
        }
    }

    private static void loadHeroes(Reader reader) throws IOException {
        CSVReaderBuilder<HeroData> loader = new CSVReaderBuilder<HeroData>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new HeroDataParser());

        CSVReader<HeroData> result = loader.build();

        HeroTable.clear();

        HeroData temp;
        while ((temp = result.readNext()) != null) {
            HeroTable.add(temp);
        }
    }

    private static void loadHotSale(Reader reader) throws IOException {
        CSVReaderBuilder<HotSaleData> loader = new CSVReaderBuilder<HotSaleData>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new HotSaleDataParser());

        CSVReader<HotSaleData> result = loader.build();

        HotSaleTable.clear();

        HotSaleData temp;
        while ((temp = result.readNext()) != null) {
            HotSaleTable.add(temp);
        }
    }

    private static void loadHotSale2(Reader reader) throws IOException {
        CSVReaderBuilder<HotSale2Data> loader = new CSVReaderBuilder<HotSale2Data>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new HotSale2DataParser());

        CSVReader<HotSale2Data> result = loader.build();

        HotSale2Table.clear();

        HotSale2Data temp;
        while ((temp = result.readNext()) != null) {
            HotSale2Table.add(temp);
        }
        // Runs once after every row has been added, so it sees the complete table.
        HotSale2Table.onLoaded();
    }

    private static void loadMaterials(Reader reader) throws IOException {
        CSVReaderBuilder<MaterialData> loader = new CSVReaderBuilder<MaterialData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new MaterialDataParser());
        // reading the csv by lines
        CSVReader<MaterialData> result = loader.build();
        // Only material entries are removed. Equipment in the same itemsById map survives a
        // material reload.
        ItemRegistry.clearItems(ItemInfo.ItemType.Material);

        MaterialData materialData;
        HashMap<Integer, ItemInfoBase> map = ItemRegistry.itemsById;
        while ((materialData = result.readNext()) != null) {
            map.put(materialData.getCode(), materialData);
        }
    }

    public static void loadGuildGifts(Reader reader) throws IOException {
        CSVReaderBuilder<GuildGiftData> loader = new CSVReaderBuilder<GuildGiftData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new GuildGiftDataParser());
        // reading the csv by lines
        CSVReader<GuildGiftData> result = loader.build();
        GuildGiftTable.clear();

        GuildGiftData temp;
        while ((temp = result.readNext()) != null) {
            GuildGiftTable.add(temp);
        }
    }

    public static void loadActivityInfos(Reader reader) throws IOException {
        CSVReaderBuilder<ActivityInfoData> loader = new CSVReaderBuilder<ActivityInfoData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ActivityInfoDataParser());
        // reading the csv by lines
        CSVReader<ActivityInfoData> result = loader.build();
        ActivityTable.clearInfos();

        ActivityInfoData activityInfo;
        while ((activityInfo = result.readNext()) != null) {
            ActivityTable.addInfo(activityInfo);
        }
        // Runs once after every activity row has been added. Conditions come from a separate file
        // and may not be loaded yet.
        ActivityTable.onInfosLoaded();

    }

    /**
     * The cast requires a BufferedReader. loadCsv always passes one; any other Reader throws
     * ClassCastException.
     */
    public static void loadDirtyWords(Reader reader) throws IOException {
        WordFilter.loadWords((BufferedReader) reader);
    }

    public static void loadEnemies(Reader reader) throws IOException {
        CSVReaderBuilder<EnemyData> loader = new CSVReaderBuilder<EnemyData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new EnemyDataParser());
        // reading the csv by lines
        CSVReader<EnemyData> result = loader.build();
        EnemyRegistry.clear();
        EnemyData item;
        while ((item = result.readNext()) != null) {
            EnemyRegistry.add(item);
        }
    }

    public static void loadEnemyQueues(Reader reader) throws IOException {
        CSVReaderBuilder<EnemyQueueData> loader = new CSVReaderBuilder<EnemyQueueData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new EnemyQueueDataParser());
        // reading the csv by lines
        CSVReader<EnemyQueueData> result = loader.build();
        WaveRegistry.clear();
        EnemyQueueData item;
        while ((item = result.readNext()) != null) {
            WaveRegistry.add(item);
        }

    }

    public static void loadEnemyAi(Reader reader) throws IOException {
        CSVReaderBuilder<EnemyAiData> loader = new CSVReaderBuilder<EnemyAiData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new EnemyAiDataParser());
        // reading the csv by lines
        CSVReader<EnemyAiData> result = loader.build();
        PatternRegistry.clear();
        EnemyAiData enemyAiData;
        while ((enemyAiData = result.readNext()) != null) {
            PatternRegistry.add(enemyAiData);
        }

    }

    public static void loadGuildWarTimeScores(Reader reader) throws IOException {
        // creating the reader
        CSVReaderBuilder<GuildWarTimeScoreData> loader = new CSVReaderBuilder<GuildWarTimeScoreData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new GuildWarTimeScoreDataParser());
        // reading the csv by lines
        CSVReader<GuildWarTimeScoreData> result = loader.build();
        GuildWarScoreTable.clear();
        // looping through the result

        GuildWarTimeScoreData scoreData;
        while ((scoreData = result.readNext()) != null) {
            GuildWarScoreTable.add(scoreData);
        }
    }

    public static void loadGunUpgrades(Reader reader) throws IOException {
        CSVReaderBuilder<GunUpData> loader = new CSVReaderBuilder<GunUpData>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new GunUpDataParser());

        CSVReader<GunUpData> result = loader.build();

        GunUpgradeRegistry.clear();

        GunUpData gunUpData;
        while ((gunUpData = result.readNext()) != null) {
            GunUpgradeRegistry.add(gunUpData);
        }
    }

    private static void loadBoosts(Reader reader) throws IOException {
        CSVReaderBuilder<BoostData> loader = new CSVReaderBuilder<BoostData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new BoostDataParser());
        // reading the csv by lines
        CSVReader<BoostData> result = loader.build();
        BoostRegistry.clear();

        BoostData boostInfo;
        while ((boostInfo = result.readNext()) != null) {
            BoostRegistry.add(boostInfo);
        }
    }

    public static void loadGuns(Reader reader) throws IOException {
        CSVReaderBuilder<GunData> loader = new CSVReaderBuilder<GunData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new GunDataParser());
        // reading the csv by lines
        CSVReader<GunData> result = loader.build();
        WeaponStats.clear();
        GunData weapon;
        while ((weapon = result.readNext()) != null) {
            WeaponStats.add(weapon);
        }
    }

    public static void loadGuildWarTimes(Reader reader) throws IOException {
        CSVReaderBuilder<GuildWarTimeData> loader = new CSVReaderBuilder<GuildWarTimeData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new GuildWarTimeDataParser());
        // reading the csv by lines
        CSVReader<GuildWarTimeData> result = loader.build();
        GuildWarTimeTable.clear();

        GuildWarTimeData warTime;
        while ((warTime = result.readNext()) != null) {
            GuildWarTimeTable.add(warTime);
        }

    }

    private static void loadActionMonsters(Reader reader) throws IOException {
        CSVReaderBuilder<ActionMonsterData> loader = new CSVReaderBuilder<ActionMonsterData>(reader);

        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ActionMonsterDataParser());
        // reading the csv by lines
        CSVReader<ActionMonsterData> result = loader.build();
        MonsterActionTable.clear();

        ActionMonsterData monsterData;
        while ((monsterData = result.readNext()) != null) {
            MonsterActionTable.add(monsterData);
        }
    }

    /**
     * Picks the loader by exact, case-sensitive path match. A path with no branch reads nothing,
     * but the reader is still closed. A new BuildingInfoReader is made for every file, so nothing
     * in it is shared between files.
     */
    public static void loadCsv(FileHandle fileHandle, String str) {
        GameLog.info("load " + str);
        BuildingInfoReader infos = new BuildingInfoReader();
        // The reader is a BufferedReader, which loadDirtyWords relies on through its cast.
        BufferedReader reader = fileHandle.reader(1024);

        // Each loader clears its table before reading. An IOException part-way through is only
        // printed, so the table is left holding the rows read so far. Unchecked exceptions, such
        // as the one from loadResourceBuildings, reach the caller, and the reader is still closed.
        try {
            if (str.equals("csv/resource_building.csv")) {
                loadResourceBuildings(reader, infos);
            } else if (str.equals("csv/barracks.csv")) {
                loadBarracks(reader, infos);
            } else if (str.equals("csv/soldiers.csv")) {
                loadSoldiers(reader, infos);
            } else if (str.equals("csv/wall.csv")) {
                loadWall(reader, infos);
            } else if (str.equals("csv/traps.csv")) {
                loadTraps(reader, infos);
            } else if (str.equals("csv/academy.csv")) {
                loadAcademy(reader, infos);
            } else if (str.equals("csv/research.csv")) {
                loadResearch(reader, infos);
            } else if (str.equals("csv/hospital.csv")) {
                loadHospital(reader, infos);
            } else if (str.equals("csv/watchtower.csv")) {
                loadWatchTower(reader, infos);
            } else if (str.equals("csv/stronghold.csv")) {
                loadStronghold(reader, infos);
            } else if (str.equals("csv/storehouse.csv")) {
                loadStorehouse(reader, infos);
            } else if (str.equals("csv/hero.csv")) {
                loadHeroes(reader);
            } else if (str.equals("csv/action_hero.csv")) {
                loadActionHero(reader);
            } else if (str.equals("csv/equipments.csv")) {
                loadEquipments(reader);
            } else if (str.equals("csv/boosts.csv")) {
                loadBoosts(reader);
            } else if (str.equals("csv/talents.csv")) {
                loadTalents(reader);
            } else if (str.equals("csv/gemstone.csv")) {
                loadGemstones(reader);
            } else if (str.equals("csv/materials.csv")) {
                loadMaterials(reader);
            } else if (str.equals("csv/item.csv")) {
                loadItems(reader);
            } else if (str.equals("csv/combine.csv")) {
                loadCombine(reader);
            } else if (str.equals("csv/combineper.csv")) {
                loadCombinePer(reader);
            } else if (str.equals("csv/shop.csv")) {
                loadShop(reader);
            } else if (str.equals("csv/forge.csv")) {
                loadForge(reader, infos);
            } else if (str.equals("csv/questachievement.csv")) {
                loadQuestAchievements(reader);
            } else if (str.equals("csv/questtask.csv")) {
                loadQuestTasks(reader);
            } else if (str.equals("csv/questtime.csv")) {
                loadQuestTimes(reader);
            } else if (str.equals("csv/dungeon.csv")) {
                loadDungeons(reader);
            } else if (str.equals("csv/chest.csv")) {
                loadChests(reader);
            } else if (str.equals("csv/time_boost.csv")) {
                loadTimeBoosts(reader);
            } else if (str.equals("csv/vip.csv")) {
                loadVip(reader);
            } else if (str.equals("csv/talent_skill_tree_node.csv")) {
                loadTalentSkillTreeNodes(reader);
            } else if (str.equals("csv/talent_skill_tree_line.csv")) {
                loadTalentSkillTreeLines(reader);
            } else if (str.equals("csv/scout_research.csv")) {
                loadScoutResearch(reader);
            } else if (str.equals("csv/action_monster.csv")) {
                loadActionMonsters(reader);
            } else if (str.equals("csv/hotsale.csv")) {
                loadHotSale(reader);
            } else if (str.equals("csv/drops.csv")) {
                loadDrops(reader);
            } else if (str.equals("csv/newbie.csv")) {
                loadNewbie(reader);
            } else if (str.equals("csv/servername.csv")) {
                loadServerNames(reader);
            } else if (str.equals("csv/diamond_buy.csv")) {
                loadDiamondBuy(reader);
            } else if (str.equals("csv/dirtywords.csv")) {
                loadDirtyWords(reader);
            } else if (str.equals("csv/guildgift.csv")) {
                loadGuildGifts(reader);
            } else if (str.equals("csv/guildwartime.csv")) {
                loadGuildWarTimes(reader);
            } else if (str.equals("csv/guildwartimescore.csv")) {
                loadGuildWarTimeScores(reader);
            } else if (str.equals("csv/hallofwar.csv")) {
                loadHallOfWar(reader, infos);
            } else if (str.equals("csv/market.csv")) {
                loadMarket(reader, infos);
            } else if (str.equals("csv/activity_info.csv")) {
                loadActivityInfos(reader);
            } else if (str.equals("csv/activity_condition.csv")) {
                loadActivityConditions(reader);
            } else if (str.equals("csv/enemy.csv")) {
                loadEnemies(reader);
            } else if (str.equals("csv/enemy_ai.csv")) {
                loadEnemyAi(reader);
            } else if (str.equals("csv/enemy_queue.csv")) {
                loadEnemyQueues(reader);
            } else if (str.equals("csv/gun.csv")) {
                loadGuns(reader);
            } else if (str.equals("csv/gun_up.csv")) {
                loadGunUpgrades(reader);
            } else if (str.equals("csv/hotsale2.csv")) {
                loadHotSale2(reader);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private static void loadChests(Reader reader) throws IOException {
        CSVReaderBuilder<ChestData> loader = new CSVReaderBuilder<ChestData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new ChestDataParser());

        CSVReader<ChestData> result = loader.build();
        ChestTable.clear();

        ChestData chestRecord;
        while ((chestRecord = result.readNext()) != null) {
            ChestTable.add(chestRecord);
        }

    }

    public static void loadHallOfWar(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<HallOfWarInfo> loader = new CSVReaderBuilder<HallOfWarInfo>(reader);

        loader.strategy(csvSettings);
        loader.entryParser(new HallOfWarInfoParser(infos));

        CSVReader<HallOfWarInfo> result = loader.build();
        // Rows are keyed by level, so a repeated level keeps only the last row.
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.HallOfWar, item);

        HallOfWarInfo hallOfWarInfo;
        while ((hallOfWarInfo = result.readNext()) != null) {
            item.put(hallOfWarInfo.getLevel(), hallOfWarInfo);
        }
    }

    public static void loadActivityConditions(Reader reader) throws IOException {
        // creating the reader
        CSVReaderBuilder<ActivityConditionData> loader = new CSVReaderBuilder<ActivityConditionData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ActivityConditionDataParser());
        // reading the csv by lines
        CSVReader<ActivityConditionData> result = loader.build();
        ActivityTable.clearConditions();
        // looping through the result

        ActivityConditionData condition;
        while ((condition = result.readNext()) != null) {
            ActivityTable.addCondition(condition);
        }
    }

    /**
     * Throws NullPointerException if no file has loaded this type yet. Returns null for a level
     * that the type's file does not list.
     */
    public static BuildingInfo2 getBuildingInfo(BuildingType type, int level) {
        return buildingMaps.get(type).get(level);
    }

    /**
     * Returns the live map held by buildingMaps, or null if no file has loaded this type yet.
     */
    public static HashMap<Integer, BuildingInfo2> getBuildingInfos(BuildingType type) {
        return buildingMaps.get(type);
    }

}
