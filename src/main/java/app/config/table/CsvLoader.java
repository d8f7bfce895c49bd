/*
 * Turns game configuration tables stored as CSV files into in-memory records held in static
 * registries. loadAssets queues each known table path with a libGDX AssetManager whose .csv loader
 * carries the set of paths to treat as absolute, and loadCsv takes a loaded FileHandle plus its
 * path and picks the one loader for that table. Most loaders build a jcsv reader with the shared
 * strategy and a table-specific entry parser, reset their target, then register rows in file
 * order. Building level tables live in buildingMaps, keyed by BuildingType and level, and are read
 * back through getBuildingInfo and getBuildingInfos. The watch tower loader also derives a rank
 * for each row from the changes between consecutive rows.
 */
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
import game.data.ItemRepository;
import game.data.BoostRegistry;
import game.data.BuildingTable;
import game.data.ItemHelper2;
import game.data.ListCache;
import game.data.IntKeyedCache;
import game.data.TextLookup;
import game.data.ForgeRecipes;
import game.data.UpgradeCache;
import game.data.ProgressRegistry;
import game.data.PendingQueue;
import game.data.EventQueue;
import game.data.PlayerLevelTable;
import game.data.EventScheduler;
import game.data.IdIndexedCache;
import game.data.ItemHelper;
import game.data.ItemRegistry;
import game.data.GroupedRegistry;
import game.data.ItemRecordManager;
import game.data.QuestManager;
import game.data.BucketList;
import game.data.ConfigRegistry;
import game.data.SkillTable;
import game.data.TimedBoostCache;
import game.data.VipTitleCache;
import game.data.WordFilter;
import app.level.StageRegistry;
import app.level.PatternRegistry;
import app.level.WaveRegistry;
import app.level.WeaponStats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds only static state and static methods, so the last load of a table decides what its
 * registry holds. Some registries are shared between files: equipments.csv and materials.csv both
 * fill ItemRegistry.itemsById, the two talent skill tree files both fill BuildingTable and
 * SkillTable, and activity_info.csv and activity_condition.csv both fill ItemRepository, each file
 * through its own reset call.
 */
public class CsvLoader {
    /**
     * Comma delimiter, double-quote quoting and '#' as the comment marker; in jcsv's CSVStrategy
     * the two flags skip the first (header) line and ignore empty lines, so row one of each table
     * is never parsed as data. Every CSVReaderBuilder in this class uses this one instance.
     */
    private static CSVStrategy csvSettings = new CSVStrategy(',', '\"', '#', true, true);
    /**
     * Level tables for building types, keyed by BuildingType and then by the level each row
     * reports. A loader puts a fresh inner map for its type before reading rows, so a type is
     * absent until its file has loaded once, and a repeated level within one file keeps the last
     * row.
     */
    private static HashMap<BuildingType, HashMap<Integer, BuildingInfo2>> buildingMaps = new HashMap<BuildingType, HashMap<Integer, BuildingInfo2>>();

    /**
     * Reads item.csv: ShopItemParser turns each line into a RelicInfo, which is handed to
     * ItemHelper.addItem after ItemHelper's lists are reset.
     */
    private static void loadItems(Reader reader) throws IOException {
        // The builder needs the strategy and an entry parser before build(); readNext on the built
        // reader then returns one parsed object per data line and null once the input is
        // exhausted, which is what ends each loop in this class.
        CSVReaderBuilder<RelicInfo> loader = new CSVReaderBuilder<RelicInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ShopItemParser());
        // reading the csv by lines
        CSVReader<RelicInfo> result = loader.build();
        // Runs before the first row is read; if parsing then fails partway, only the rows read so
        // far have been added after it.
        ItemHelper.clearLists();

        RelicInfo readItem;
        while ((readItem = result.readNext()) != null) {
            ItemHelper.addItem(readItem);
        }
        // Sorting happens once, after every row has been added, rather than on each insert.
        ItemRegistry.sortMiscLists();
    }

    /**
     * Reads newbie.csv into RewardConfig rows and registers each with ItemRecordManager, in file
     * order, after ItemRecordManager.clear.
     */
    private static void loadNewbie(Reader reader) throws IOException {
        CSVReaderBuilder<RewardConfig> loader = new CSVReaderBuilder<RewardConfig>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new RewardConfigParser());
        // reading the csv by lines
        CSVReader<RewardConfig> result = loader.build();
        ItemRecordManager.clear();

        RewardConfig temp;
        while ((temp = result.readNext()) != null) {
            ItemRecordManager.register(temp);
        }

    }

    /**
     * Reads questachievement.csv; each QuestConfig row goes to QuestManager.addQuest after
     * clearQuests.
     */
    private static void loadQuestAchievements(Reader reader) throws IOException {
        CSVReaderBuilder<QuestConfig> loader = new CSVReaderBuilder<QuestConfig>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new QuestConfigParser());
        // reading the csv by lines
        CSVReader<QuestConfig> result = loader.build();
        QuestManager.clearQuests();

        QuestConfig listTemp;
        while ((listTemp = result.readNext()) != null) {
            QuestManager.addQuest(listTemp);
        }
    }

    /**
     * Reads questtask.csv into QuestManager.stageDefinitions, keyed by each row's getId.
     */
    private static void loadQuestTasks(Reader reader) throws IOException {
        CSVReaderBuilder<QuestData> loader = new CSVReaderBuilder<QuestData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new QuestDataParser());
        // reading the csv by lines
        CSVReader<QuestData> result = loader.build();
        // Cleared in place, so code holding QuestManager.stageDefinitions sees the new rows. A
        // repeated id keeps the last row.
        HashMap<Integer, QuestData> map = QuestManager.stageDefinitions;
        map.clear();

        QuestData temp;
        while ((temp = result.readNext()) != null) {
            map.put(temp.getId(), temp);
        }
    }

    /**
     * Reads questtime.csv the same way as loadQuestTasks, but as ShopData rows into
     * QuestManager.progressDefinitions.
     */
    private static void loadQuestTimes(Reader reader) throws IOException {
        CSVReaderBuilder<ShopData> loader = new CSVReaderBuilder<ShopData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new ShopDataParser());

        CSVReader<ShopData> result = loader.build();
        // Cleared in place, so code holding QuestManager.progressDefinitions sees the new rows. A
        // repeated id keeps the last row.
        HashMap<Integer, ShopData> map = QuestManager.progressDefinitions;
        map.clear();

        ShopData temp;
        while ((temp = result.readNext()) != null) {
            map.put(temp.getId(), temp);
        }
    }

    /**
     * Reads scout_research.csv; BattleDataParser yields BattleData rows that are passed to
     * BucketList.add in file order after BucketList.clear.
     */
    private static void loadScoutResearch(Reader reader) throws IOException {
        CSVReaderBuilder<BattleData> loader = new CSVReaderBuilder<BattleData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new BattleDataParser());

        CSVReader<BattleData> result = loader.build();
        BucketList.clear();

        BattleData scoutResearchData;
        while ((scoutResearchData = result.readNext()) != null) {
            BucketList.add(scoutResearchData);
        }
    }

    /**
     * Reads servername.csv; AchievementDataParser yields Config rows, each passed to
     * ConfigRegistry.register after ConfigRegistry.clear.
     */
    private static void loadServerNames(Reader reader) throws IOException {
        CSVReaderBuilder<Config> loader = new CSVReaderBuilder<Config>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new AchievementDataParser());

        CSVReader<Config> result = loader.build();
        ConfigRegistry.clear();

        Config serverName;
        while ((serverName = result.readNext()) != null) {
            ConfigRegistry.register(serverName);
        }
    }

    /**
     * Reads shop.csv; GiftParser yields Gift rows for ItemRegistry.registerShopItem. The reset
     * used here is clearShopItems, distinct from the removeItemsOfType calls that loadEquipments
     * and loadMaterials make on the same registry.
     */
    private static void loadShop(Reader reader) throws IOException {
        CSVReaderBuilder<Gift> loader = new CSVReaderBuilder<Gift>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new GiftParser());

        CSVReader<Gift> result = loader.build();
        ItemRegistry.clearShopItems();

        Gift shopData;
        while ((shopData = result.readNext()) != null) {
            ItemRegistry.registerShopItem(shopData);
        }
    }

    /**
     * Reads talent_skill_tree_line.csv and splits it between two tables: rows whose isEnabled is
     * true go to BuildingTable, the rest to SkillTable. Both tables' definition sets are reset
     * first; the instance sets filled by loadTalentSkillTreeNodes are not reset here.
     */
    private static void loadTalentSkillTreeLines(Reader reader) throws IOException {
        CSVReaderBuilder<EventConfig> loader = new CSVReaderBuilder<EventConfig>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new EventConfigParser());

        CSVReader<EventConfig> result = loader.build();
        BuildingTable.clearDefs();
        SkillTable.clearDefs();

        EventConfig temp;
        while ((temp = result.readNext()) != null) {
            // Each row lands in exactly one of the two tables; for example, a row parsed with
            // isEnabled false is registered only through SkillTable.registerDef.
            if (temp.isEnabled()) {
                BuildingTable.registerDef(temp);
            } else {
                SkillTable.registerDef(temp);
            }
        }
    }

    /**
     * Reads talent_skill_tree_node.csv with the same isEnabled split as loadTalentSkillTreeLines,
     * but into the instance sets of BuildingTable and SkillTable. Because only the clearInstances
     * resets run here, reloading this file does not trigger the definition resets that the line
     * file performs.
     */
    private static void loadTalentSkillTreeNodes(Reader reader) throws IOException {
        CSVReaderBuilder<Flag> loader = new CSVReaderBuilder<Flag>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new FlagLoader());

        CSVReader<Flag> result = loader.build();

        // Both tables are reset before reading because any row can go to either one, depending on
        // its flag.
        BuildingTable.clearInstances();
        SkillTable.clearInstances();

        Flag temp;
        while ((temp = result.readNext()) != null) {
            if (temp.isEnabled()) {
                BuildingTable.addInstance(temp);
            } else {
                SkillTable.addInstance(temp);
            }
        }
    }

    /**
     * Reads talents.csv; QuestLoader yields Quest rows registered through SkillTable.registerSkill
     * after clearSkills, a reset separate from the skill tree definition and instance resets.
     */
    private static void loadTalents(Reader reader) throws IOException {
        CSVReaderBuilder<Quest> loader = new CSVReaderBuilder<Quest>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new QuestLoader());

        CSVReader<Quest> result = loader.build();
        SkillTable.clearSkills();

        Quest temp;
        while ((temp = result.readNext()) != null) {
            SkillTable.registerSkill(temp);
        }
    }

    /**
     * Reads time_boost.csv into TimedBoostCache, one register call per row after clearAll.
     */
    private static void loadTimeBoosts(Reader reader) throws IOException {
        CSVReaderBuilder<TimedBoostRecord> loader = new CSVReaderBuilder<TimedBoostRecord>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new TimedBoostRecordParser());

        CSVReader<TimedBoostRecord> result = loader.build();
        TimedBoostCache.clearAll();

        TimedBoostRecord timedBoostRecord;
        while ((timedBoostRecord = result.readNext()) != null) {
            TimedBoostCache.register(timedBoostRecord);
        }
    }

    /**
     * Reads vip.csv into VipTitleCache through addItem, after clearAll.
     */
    private static void loadVip(Reader reader) throws IOException {
        CSVReaderBuilder<VipTitleRecord> loader = new CSVReaderBuilder<VipTitleRecord>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new VipTitleRecordParser());

        CSVReader<VipTitleRecord> result = loader.build();
        VipTitleCache.clearAll();

        VipTitleRecord vipTitleRecord;
        while ((vipTitleRecord = result.readNext()) != null) {
            VipTitleCache.addItem(vipTitleRecord);
        }
    }

    /**
     * Queues every known table with the AssetManager. Names in absoluteAssetRefs are bare file
     * names such as "vip.csv"; they are given the csv/ prefix and handed, inside an
     * AbsolutePathResolver, to the DataLoader registered for .csv files. Names in reloadKeys, in
     * the same bare form, force an already loaded table to be read again. Loading is only queued
     * here; the files are read when the AssetManager is updated.
     */
    public static void loadAssets(AssetManager assetManager, ArrayList<String> absoluteAssetRefs, ArrayList<String> reloadKeys) {
        HashSet<String> absolutePaths = new HashSet<String>();
        for (String str : absoluteAssetRefs) {
            GameLog.info("load from sd card " + str);
            // Prefixing makes the set match the full paths in the files array below, e.g.
            // "gun.csv" becomes "csv/gun.csv"; a name already given with the prefix would become
            // "csv/csv/gun.csv" and match nothing.
            absolutePaths.add("csv/" + str);
        }
        AbsolutePathResolver resolver = new AbsolutePathResolver();
        resolver.setAbsolutePaths(absolutePaths);

        // Registered for the .csv suffix on each call, so the loader and resolver from the latest
        // call replace any earlier ones for later loads.
        assetManager.setLoader(FileHandle.class, ".csv", new DataLoader(resolver));

        // Each path here has an equals branch in loadCsv with the identical string, so adding a
        // table means adding it in both places.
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
            // Splitting on "/" yields ["csv", name], so key is the bare file name, e.g.
            // "csv/hotsale2.csv" gives "hotsale2.csv", the form reloadKeys is compared against.
            parsed = file.split("/");
            String key = parsed[1];
            // Three cases: not yet loaded, queue it; loaded and named in reloadKeys, unload and
            // then queue; loaded and not named, leave the existing asset in place.
            if (!assetManager.isLoaded(file, FileHandle.class) || reloadKeys.contains(key)) {
                // Unloading first drops the cached FileHandle so the load below reads the file
                // anew instead of adding a reference to the asset already loaded.
                if (assetManager.isLoaded(file, FileHandle.class) && reloadKeys.contains(key)) {
                    GameLog.info("unload " + file);
                    assetManager.unload(file);
                }

                assetManager.load(file, FileHandle.class);
            }
        }

    }

    /**
     * Reads market.csv into a fresh level map under BuildingType.Marketplace, passing the shared
     * BuildingInfoReader to the parser. The map is put into buildingMaps before any row is read,
     * so a failure partway leaves a partly filled map in place, and maps obtained earlier from
     * getBuildingInfos keep the previous rows.
     */
    public static void loadMarket(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<FortressInfo> loader = new CSVReaderBuilder<FortressInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new FortressInfoParser(infos));
        // reading the csv by lines
        CSVReader<FortressInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Marketplace, item);

        FortressInfo marketInfo;
        while ((marketInfo = result.readNext()) != null) {
            item.put(marketInfo.getLevel(), marketInfo);
        }
    }

    /**
     * Reads academy.csv into a fresh level map under BuildingType.Academy, in the same way as
     * loadMarket.
     */
    private static void loadAcademy(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<SimpleRecord> loader = new CSVReaderBuilder<SimpleRecord>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new SimpleRecordParser(infos));
        // reading the csv by lines
        CSVReader<SimpleRecord> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Academy, item);

        SimpleRecord academyInfo;
        while ((academyInfo = result.readNext()) != null) {
            item.put(academyInfo.getLevel(), academyInfo);
        }
    }

    /**
     * Reads barracks.csv; WallInfoParser yields WallInfo rows, stored by level under
     * BuildingType.Barracks.
     */
    private static void loadBarracks(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<WallInfo> loader = new CSVReaderBuilder<WallInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new WallInfoParser(infos));
        // reading the csv by lines
        CSVReader<WallInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Barracks, item);

        WallInfo barracksInfo;
        while ((barracksInfo = result.readNext()) != null) {
            item.put(barracksInfo.getLevel(), barracksInfo);
        }
    }

    /**
     * Reads forge.csv; ScoreData rows are stored by level under BuildingType.Forge.
     */
    private static void loadForge(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<ScoreData> loader = new CSVReaderBuilder<ScoreData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ScoreDataParser(infos));
        // reading the csv by lines
        CSVReader<ScoreData> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Forge, item);

        ScoreData forgeInfo;
        while ((forgeInfo = result.readNext()) != null) {
            item.put(forgeInfo.getLevel(), forgeInfo);
        }
    }

    /**
     * Reads hospital.csv; BarracksInfo rows are stored by level under BuildingType.Hospital.
     */
    private static void loadHospital(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<BarracksInfo> loader = new CSVReaderBuilder<BarracksInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new BarracksInfoParser(infos));
        // reading the csv by lines
        CSVReader<BarracksInfo> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Hospital, item);

        BarracksInfo hospitalInfo;
        while ((hospitalInfo = result.readNext()) != null) {
            item.put(hospitalInfo.getLevel(), hospitalInfo);
        }
    }

    /**
     * Reads resource_building.csv, one file that holds several building types. Fresh maps for
     * Farm, LoggingCamp, Mine, Quarry and Villa are installed first, then each row goes to the map
     * of its own getType, keyed by level.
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
            // The lookup covers all of buildingMaps, not only the five maps created above, so a
            // row whose type was already loaded from another file, such as Wall, is added to that
            // type's map instead of failing.
            item = buildingMaps.get(type);
            // Only a type with no map at all stops the load; the message is the type name followed
            // by "error", e.g. "StrongHolderror" if stronghold.csv has not loaded yet. Rows stored
            // before the failing one stay in their maps.
            if (item == null) {
                throw new GdxRuntimeException(type.name() + "error");
            }

            item.put(temp.getLevel(), temp);
        }
    }

    /**
     * Reads research.csv; SkillLoader yields ActivityData rows registered as levels in
     * BuildingTable after clearLevels. Unlike the other building files, nothing here writes to
     * buildingMaps.
     */
    private static void loadResearch(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<ActivityData> loader = new CSVReaderBuilder<ActivityData>(reader);
        loader.strategy(csvSettings);

        loader.entryParser(new SkillLoader());

        CSVReader<ActivityData> result = loader.build();
        BuildingTable.clearLevels();

        ActivityData researchInfo;
        while ((researchInfo = result.readNext()) != null) {
            BuildingTable.registerLevel(researchInfo);
        }

    }

    /**
     * Reads soldiers.csv into three BattleUtils indexes that are cleared in place and refilled: a
     * map by id, an id list in file order, and a two-level map by cost type and then by level.
     */
    private static void loadSoldiers(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<Building> loader = new CSVReaderBuilder<Building>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new BuildingLoader());
        // reading the csv by lines
        CSVReader<Building> result = loader.build();

        BattleUtils.unitsById.clear();
        BattleUtils.unitIds.clear();
        BattleUtils.unitsByCategory.clear();
        HashMap<Integer, Building> item;
        // readNext returns null after the last line, and that is the only exit from this loop.
        while (true) {
            Building soldierInfo = result.readNext();
            if (soldierInfo == null) {
                break;
            } else {
                BattleUtils.unitsById.put(soldierInfo.getId(), soldierInfo);
                BattleUtils.unitIds.add(soldierInfo.getId());
                // Groups soldiers by type, then by level within the type. A repeated type and
                // level keeps only the last row in the inner map, but both rows still go into
                // unitsById and unitIds.
                item = BattleUtils.unitsByCategory.get(soldierInfo.getCostType());
                if (item == null) {
                    // An inner map is created the first time a cost type appears, with an initial
                    // capacity of 32, and all later rows of that type share it.
                    item = new HashMap<Integer, Building>(32);
                    BattleUtils.unitsByCategory.put(soldierInfo.getCostType(), item);
                }

                item.put(soldierInfo.getLevel(), soldierInfo);
            }
        }

    }

    /**
     * Reads storehouse.csv; HeroLoader yields Hero rows, stored by level under
     * BuildingType.StoreHouse.
     */
    private static void loadStorehouse(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<Hero> loader = new CSVReaderBuilder<Hero>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new HeroLoader(infos));
        // reading the csv by lines
        CSVReader<Hero> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.StoreHouse, item);

        Hero storeHouseInfo;
        while ((storeHouseInfo = result.readNext()) != null) {
            item.put(storeHouseInfo.getLevel(), storeHouseInfo);
        }
    }

    /**
     * Reads stronghold.csv; DrillLoader yields Drill rows, stored by level under
     * BuildingType.StrongHold.
     */
    private static void loadStronghold(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<Drill> loader = new CSVReaderBuilder<Drill>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new DrillLoader(infos));
        // reading the csv by lines
        CSVReader<Drill> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.StrongHold, item);

        Drill strongHoldInfo;
        while ((strongHoldInfo = result.readNext()) != null) {
            item.put(strongHoldInfo.getLevel(), strongHoldInfo);
        }
    }

    /**
     * Reads traps.csv into the BattleUtils hero indexes, with the same shape as loadSoldiers but
     * grouped by getTier instead of cost type. A repeated tier and level keeps only the last row
     * in the inner map, while rows with different ids all stay in heroesById and heroIds.
     */
    private static void loadTraps(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<BuildingRecord> loader = new CSVReaderBuilder<BuildingRecord>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new BuildingRecordParser());

        CSVReader<BuildingRecord> result = loader.build();

        BattleUtils.heroesById.clear();
        BattleUtils.heroIds.clear();
        BattleUtils.heroesByTier.clear();

        HashMap<Integer, BuildingRecord> item;
        while (true) {
            BuildingRecord trapInfo = result.readNext();
            if (trapInfo == null) {
                break;
            } else {
                BattleUtils.heroesById.put(trapInfo.getId(), trapInfo);
                BattleUtils.heroIds.add(trapInfo.getId());
                item = BattleUtils.heroesByTier.get(trapInfo.getTier());
                // The inner map for a tier is created on that tier's first row, with an initial
                // capacity of 32.
                if (item == null) {
                    item = new HashMap<Integer, BuildingRecord>(32);
                    BattleUtils.heroesByTier.put(trapInfo.getTier(), item);
                }

                item.put(trapInfo.getLevel(), trapInfo);
            }
        }

    }

    /**
     * Reads wall.csv; WallRecord rows are stored by level under BuildingType.Wall.
     */
    private static void loadWall(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<WallRecord> loader = new CSVReaderBuilder<WallRecord>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new WallRecordParser(infos));

        CSVReader<WallRecord> result = loader.build();

        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.Wall, item);

        WallRecord wallInfo;
        while ((wallInfo = result.readNext()) != null) {
            item.put(wallInfo.getLevel(), wallInfo);
        }
    }

    /**
     * Reads watchtower.csv, stores each row by level under BuildingType.WatchTower, and gives
     * every row a tower rank: consecutive rows with identical stats share a rank, and a change in
     * any of the ten stats opens the next rank. Ranks follow file order. Example: for levels 1 to
     * 4, where level 2 repeats level 1, level 3 changes hp and level 4 repeats level 3, the ranks
     * are 1, 1, 2, 2, levelCache becomes [1, 3] and maxLevel is 2.
     */
    private static void loadWatchTower(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<FortressRecord> loader = new CSVReaderBuilder<FortressRecord>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new TowerInfoParser(infos));
        // reading the csv by lines
        CSVReader<FortressRecord> result = loader.build();

        // Stats of the previous row in a fixed order (attack, range, defense, speed, hp, cost,
        // build time, slots, power, duration), compared index by index with currentStats.
        Array<Object> upgradeTower = new Array<Object>(16);
        // Stats of the row being read, in the same order; emptied after each comparison.
        Array<Object> currentStats = new Array<Object>(16);

        // Cleared in place; it ends up holding the building level at which each rank starts.
        WatchTower.levelCache.clear();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.WatchTower, item);

        FortressRecord towerInfo;
        // Next rank to hand out; after the loop, level - 1 is the number of ranks assigned.
        int level = 1;
        while ((towerInfo = result.readNext()) != null) {
            item.put(towerInfo.getLevel(), towerInfo);
            // A building-level-1 row always opens a new rank and becomes the baseline the next row
            // is compared against.
            if (towerInfo.getLevel() == 1) {
                towerInfo.setRank(level++);
                upgradeTower.add(towerInfo.getAttack());
                upgradeTower.add(towerInfo.getRange());
                upgradeTower.add(towerInfo.getDefense());
                upgradeTower.add(towerInfo.getSpeed());
                upgradeTower.add(towerInfo.getHp());
                upgradeTower.add(towerInfo.getCost());
                upgradeTower.add(towerInfo.getBuildTime());
                upgradeTower.add(towerInfo.getSlots());
                upgradeTower.add(towerInfo.getPower());
                upgradeTower.add(towerInfo.getDuration());
                WatchTower.levelCache.add(towerInfo.getLevel());
            } else {
                currentStats.add(towerInfo.getAttack());
                currentStats.add(towerInfo.getRange());
                currentStats.add(towerInfo.getDefense());
                currentStats.add(towerInfo.getSpeed());
                currentStats.add(towerInfo.getHp());
                currentStats.add(towerInfo.getCost());
                currentStats.add(towerInfo.getBuildTime());
                currentStats.add(towerInfo.getSlots());
                currentStats.add(towerInfo.getPower());
                currentStats.add(towerInfo.getDuration());
                // a new tower level starts only when any stat differs from the previous row
                boolean answer = false;
                // Walks the ten pairs from cooldown back to attack and stops at the first pair
                // whose values are not equal. That row then opens tower level `level`, and its building
                // level is recorded in levelCache.
                for (int i = upgradeTower.size - 1; i >= 0; i--) {
                    // Null-safe comparison through equals, so boxed values such as two separately
                    // boxed Integers holding 5 count as equal, while a null stat and a non-null
                    // stat count as different.
                    if (!(upgradeTower.get(i) == null ? currentStats.get(i) == null : upgradeTower.get(i).equals(currentStats.get(i)))) {
                        towerInfo.setRank(level);
                        WatchTower.levelCache.add(towerInfo.getLevel());
                        level++;
                        answer = true;
                        break;
                    }
                }

                // No stat changed, so this row keeps the rank of the row before it. If the file's
                // first row is not building level 1, upgradeTower is still empty at this point,
                // the loop never runs, and that row gets rank 0.
                if (!answer) {
                    towerInfo.setRank(level - 1);
                }

                // The current row becomes the baseline for the next comparison, and currentStats
                // is emptied so the next row fills it from index 0.
                upgradeTower.clear();
                upgradeTower.addAll(currentStats);
                currentStats.clear();
            }
        }

        // Set after every row has been read; in the four-row example above it is 2, and an empty
        // file leaves it at 0.
        FortressRecord.maxLevel = level - 1;
    }

    /**
     * Reads combine.csv; LayoutParser yields StageInfo rows passed to ForgeRecipes.registerRecipe
     * after ForgeRecipes.clearAll. combineper.csv fills the same ForgeRecipes holder through
     * loadCombinePer.
     */
    private static void loadCombine(Reader reader) throws IOException {
        CSVReaderBuilder<StageInfo> loader = new CSVReaderBuilder<StageInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new LayoutParser());
        // reading the csv by lines
        CSVReader<StageInfo> result = loader.build();
        ForgeRecipes.clearAll();
        StageInfo input;
        while ((input = result.readNext()) != null) {
            ForgeRecipes.registerRecipe(input);
        }

    }

    /**
     * Reads combineper.csv; UnitStats rows go to ForgeRecipes.registerSlot after clearSlots.
     */
    private static void loadCombinePer(Reader reader) throws IOException {
        CSVReaderBuilder<UnitStats> loader = new CSVReaderBuilder<UnitStats>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new UnitStatsParser());
        // reading the csv by lines
        CSVReader<UnitStats> result = loader.build();
        ForgeRecipes.clearSlots();
        UnitStats item;
        while ((item = result.readNext()) != null) {
            ForgeRecipes.registerSlot(item);
        }
    }

    /**
     * Reads diamond_buy.csv; TitleConfig rows are added to ListCache in file order after clearAll.
     */
    private static void loadDiamondBuy(Reader reader) throws IOException {
        CSVReaderBuilder<TitleConfig> loader = new CSVReaderBuilder<TitleConfig>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new TitleConfigParser());
        // reading the csv by lines
        CSVReader<TitleConfig> result = loader.build();
        ListCache.clearAll();
        // looping through the result

        TitleConfig listTemp;
        while ((listTemp = result.readNext()) != null) {
            ListCache.add(listTemp);
        }
    }

    /**
     * Reads drops.csv; GroupConfig rows are registered with IntKeyedCache after clearAll.
     */
    private static void loadDrops(Reader reader) throws IOException {
        CSVReaderBuilder<GroupConfig> loader = new CSVReaderBuilder<GroupConfig>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new GroupConfigParser());

        CSVReader<GroupConfig> result = loader.build();
        IntKeyedCache.clearAll();

        GroupConfig temp;
        while ((temp = result.readNext()) != null) {
            IntKeyedCache.register(temp);
        }
    }

    /**
     * Reads dungeon.csv into TextLookup.itemsById, keyed by getId so a repeated id keeps the last
     * row, and records the id of the row named "newbie" in TextLookup.value.
     */
    private static void loadDungeons(Reader reader) throws IOException {
        CSVReaderBuilder<RewardData> loader = new CSVReaderBuilder<RewardData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new RewardDataParser());
        // reading the csv by lines
        CSVReader<RewardData> result = loader.build();

        RewardData dungeonData;
        // Cleared in place, so code holding TextLookup.itemsById sees the new rows.
        IntMap<RewardData> item = TextLookup.itemsById;
        item.clear();
        while ((dungeonData = result.readNext()) != null) {
            item.put(dungeonData.getId(), dungeonData);
            // The match is exact and case-sensitive. With several "newbie" rows the last one wins.
            // With none, TextLookup.value keeps whatever value it held before this load.
            if (dungeonData.getName().equals("newbie")) {
                TextLookup.value = dungeonData.getId();
            }
        }
    }

    /**
     * Reads equipments.csv into ItemRegistry.itemsById, keyed by getCode. The removal call is
     * limited by ItemType.Equipment, and loadMaterials uses ItemType.Material on the same map; if
     * an equipment and a material share a code, whichever file is read later holds that key.
     */
    private static void loadEquipments(Reader reader) throws IOException {
        CSVReaderBuilder<EquipmentData> loader = new CSVReaderBuilder<EquipmentData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new EquipmentDataParser());
        // reading the csv by lines
        CSVReader<EquipmentData> result = loader.build();
        ItemRegistry.removeItemsOfType(ItemInfo.ItemType.Equipment);

        EquipmentData item;
        HashMap<Integer, ItemInfoBase> map = ItemRegistry.itemsById;
        while ((item = result.readNext()) != null) {
            map.put(item.getCode(), item);
        }
    }

    /**
     * Reads gemstone.csv; ItemLoader yields TaskData rows registered with UpgradeCache after
     * clearCache.
     */
    private static void loadGemstones(Reader reader) throws IOException {
        CSVReaderBuilder<TaskData> loader = new CSVReaderBuilder<TaskData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new ItemLoader());
        // reading the csv by lines
        CSVReader<TaskData> result = loader.build();
        UpgradeCache.clearCache();
        // looping through the result

        TaskData listTemp;
        while ((listTemp = result.readNext()) != null) {
            UpgradeCache.registerUpgrade(listTemp);
        }
    }

    /**
     * Reads action_hero.csv and files each row, keyed by its id, into one of three MapTile maps
     * chosen by its name column: "crossbow" goes to byId, "hammer" to byName and "fireball" to
     * byKind. The three maps are cleared in place first.
     */
    private static void loadActionHero(Reader reader) throws IOException {
        CSVReaderBuilder<MapTile> loader = new CSVReaderBuilder<MapTile>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new MapTileParser());
        // reading the csv by lines
        CSVReader<MapTile> result = loader.build();

        MapTile.byId.clear();
        MapTile.byName.clear();
        MapTile.byKind.clear();

        MapTile action;
        String type;
        while ((action = result.readNext()) != null) {
            type = action.name;
            // Matching is exact and case-sensitive; a row with any other name, such as "Hammer",
            // is parsed but stored nowhere. A repeated id under one name keeps the last row.
            if (type.equals("crossbow")) {
                MapTile.byId.put(action.id, action);
            } else if (type.equals("hammer")) {
                MapTile.byName.put(action.id, action);
            } else if (type.equals("fireball")) {
                MapTile.byKind.put(action.id, action);
            }
        }
    }

    /**
     * Reads hero.csv; UpgradeRecordParser yields UpgradeRecord rows registered with
     * PlayerLevelTable after resetLevels.
     */
    private static void loadHeroes(Reader reader) throws IOException {
        CSVReaderBuilder<UpgradeRecord> loader = new CSVReaderBuilder<UpgradeRecord>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new UpgradeRecordParser());

        CSVReader<UpgradeRecord> result = loader.build();

        PlayerLevelTable.resetLevels();

        UpgradeRecord temp;
        while ((temp = result.readNext()) != null) {
            PlayerLevelTable.registerLevel(temp);
        }
    }

    /**
     * Reads hotsale.csv; SkillRecord rows are registered with IdIndexedCache after clearAll.
     */
    private static void loadHotSale(Reader reader) throws IOException {
        CSVReaderBuilder<SkillRecord> loader = new CSVReaderBuilder<SkillRecord>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new SkillRecordParser());

        CSVReader<SkillRecord> result = loader.build();

        IdIndexedCache.clearAll();

        SkillRecord temp;
        while ((temp = result.readNext()) != null) {
            IdIndexedCache.register(temp);
        }
    }

    /**
     * Reads hotsale2.csv into EventScheduler and sorts once, after every row has been registered.
     */
    private static void loadHotSale2(Reader reader) throws IOException {
        CSVReaderBuilder<ProductionInfo> loader = new CSVReaderBuilder<ProductionInfo>(reader);
        loader.strategy(csvSettings);
        loader.entryParser(new ProductionInfoParser());

        CSVReader<ProductionInfo> result = loader.build();

        EventScheduler.clearEvents();

        ProductionInfo temp;
        while ((temp = result.readNext()) != null) {
            EventScheduler.registerEvent(temp);
        }
        EventScheduler.sortEvents();
    }

    /**
     * Reads materials.csv into the same ItemRegistry.itemsById map as loadEquipments, keyed by
     * getCode, after the removal call limited by ItemType.Material.
     */
    private static void loadMaterials(Reader reader) throws IOException {
        CSVReaderBuilder<GemInfo> loader = new CSVReaderBuilder<GemInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new GemInfoParser());
        // reading the csv by lines
        CSVReader<GemInfo> result = loader.build();
        ItemRegistry.removeItemsOfType(ItemInfo.ItemType.Material);

        GemInfo materialData;
        HashMap<Integer, ItemInfoBase> map = ItemRegistry.itemsById;
        while ((materialData = result.readNext()) != null) {
            map.put(materialData.getCode(), materialData);
        }
    }

    /**
     * Reads guildgift.csv; TechLoader yields Tech rows registered with ProgressRegistry after
     * clearProgress.
     */
    public static void loadGuildGifts(Reader reader) throws IOException {
        CSVReaderBuilder<Tech> loader = new CSVReaderBuilder<Tech>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new TechLoader());
        // reading the csv by lines
        CSVReader<Tech> result = loader.build();
        ProgressRegistry.clearProgress();

        Tech temp;
        while ((temp = result.readNext()) != null) {
            ProgressRegistry.registerProgress(temp);
        }
    }

    /**
     * Reads activity_info.csv into ItemRepository through registerItem, then sorts once after the
     * last row. ItemRepository also receives activity_condition.csv, which goes through a
     * different reset, clearEntries.
     */
    public static void loadActivityInfos(Reader reader) throws IOException {
        CSVReaderBuilder<SkillInfo> loader = new CSVReaderBuilder<SkillInfo>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new SkillInfoParser());
        // reading the csv by lines
        CSVReader<SkillInfo> result = loader.build();
        ItemRepository.clearItems();

        SkillInfo activityInfo;
        while ((activityInfo = result.readNext()) != null) {
            ItemRepository.registerItem(activityInfo);
        }
        ItemRepository.sortItems();

    }

    /**
     * Hands the raw reader to WordFilter with no CSV parsing. The cast holds for calls from
     * loadCsv, whose reader comes from FileHandle.reader(1024); any Reader that is not a
     * BufferedReader makes it throw ClassCastException.
     */
    public static void loadDirtyWords(Reader reader) throws IOException {
        WordFilter.loadWords((BufferedReader) reader);
    }

    /**
     * Reads enemy.csv; StageData rows go to app.level.ItemRegistry, written fully qualified
     * because the imported game.data.ItemRegistry has the same simple name.
     */
    public static void loadEnemies(Reader reader) throws IOException {
        CSVReaderBuilder<StageData> loader = new CSVReaderBuilder<StageData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new StageDataParser());
        // reading the csv by lines
        CSVReader<StageData> result = loader.build();
        app.level.ItemRegistry.clear();
        StageData item;
        while ((item = result.readNext()) != null) {
            app.level.ItemRegistry.register(item);
        }
    }

    /**
     * Reads enemy_queue.csv; WaveData rows are registered with WaveRegistry after clear.
     */
    public static void loadEnemyQueues(Reader reader) throws IOException {
        CSVReaderBuilder<WaveData> loader = new CSVReaderBuilder<WaveData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new WaveDataParser());
        // reading the csv by lines
        CSVReader<WaveData> result = loader.build();
        WaveRegistry.clear();
        WaveData item;
        while ((item = result.readNext()) != null) {
            WaveRegistry.register(item);
        }

    }

    /**
     * Reads enemy_ai.csv; SkillData rows are registered with PatternRegistry after clear.
     */
    public static void loadEnemyAi(Reader reader) throws IOException {
        CSVReaderBuilder<SkillData> loader = new CSVReaderBuilder<SkillData>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new SkillDataParser());
        // reading the csv by lines
        CSVReader<SkillData> result = loader.build();
        PatternRegistry.clear();
        SkillData enemyAiData;
        while ((enemyAiData = result.readNext()) != null) {
            PatternRegistry.register(enemyAiData);
        }

    }

    /**
     * Reads guildwartimescore.csv; PosLoader yields Pos rows added to PendingQueue in file order
     * after clearPending.
     */
    public static void loadGuildWarTimeScores(Reader reader) throws IOException {
        // creating the reader
        CSVReaderBuilder<Pos> loader = new CSVReaderBuilder<Pos>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new PosLoader());
        // reading the csv by lines
        CSVReader<Pos> result = loader.build();
        PendingQueue.clearPending();
        // looping through the result

        Pos scoreData;
        while ((scoreData = result.readNext()) != null) {
            PendingQueue.addPending(scoreData);
        }
    }

    /**
     * Reads gun_up.csv; ItemRecord rows are registered with StageRegistry after clear.
     */
    public static void loadGunUpgrades(Reader reader) throws IOException {
        CSVReaderBuilder<ItemRecord> loader = new CSVReaderBuilder<ItemRecord>(reader);

        loader.strategy(csvSettings);

        loader.entryParser(new ItemRecordParser());

        CSVReader<ItemRecord> result = loader.build();

        StageRegistry.clear();

        ItemRecord gunUpData;
        while ((gunUpData = result.readNext()) != null) {
            StageRegistry.register(gunUpData);
        }
    }

    /**
     * Reads boosts.csv; BoostInfoParser yields BoostInfo2 rows registered with BoostRegistry after
     * clearAll.
     */
    private static void loadBoosts(Reader reader) throws IOException {
        CSVReaderBuilder<BoostInfo2> loader = new CSVReaderBuilder<BoostInfo2>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new BoostInfoParser());
        // reading the csv by lines
        CSVReader<BoostInfo2> result = loader.build();
        BoostRegistry.clearAll();

        BoostInfo2 boostInfo;
        while ((boostInfo = result.readNext()) != null) {
            BoostRegistry.register(boostInfo);
        }
    }

    /**
     * Reads gun.csv; WeaponLoader yields Weapon rows registered with WeaponStats after clear.
     */
    public static void loadGuns(Reader reader) throws IOException {
        CSVReaderBuilder<Weapon> loader = new CSVReaderBuilder<Weapon>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new WeaponLoader());
        // reading the csv by lines
        CSVReader<Weapon> result = loader.build();
        WeaponStats.clear();
        Weapon weapon;
        while ((weapon = result.readNext()) != null) {
            WeaponStats.register(weapon);
        }
    }

    /**
     * Reads guildwartime.csv; RewardLoader yields Reward rows enqueued on EventQueue in file order
     * after clearEvents.
     */
    public static void loadGuildWarTimes(Reader reader) throws IOException {
        CSVReaderBuilder<Reward> loader = new CSVReaderBuilder<Reward>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new RewardLoader());
        // reading the csv by lines
        CSVReader<Reward> result = loader.build();
        EventQueue.clearEvents();

        Reward warTime;
        while ((warTime = result.readNext()) != null) {
            EventQueue.enqueueEvent(warTime);
        }

    }

    /**
     * Reads action_monster.csv; UnitInfo rows are registered with GroupedRegistry after clearAll.
     */
    private static void loadActionMonsters(Reader reader) throws IOException {
        CSVReaderBuilder<UnitInfo> loader = new CSVReaderBuilder<UnitInfo>(reader);

        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new UnitInfoParser());
        // reading the csv by lines
        CSVReader<UnitInfo> result = loader.build();
        GroupedRegistry.clearAll();

        UnitInfo monsterData;
        while ((monsterData = result.readNext()) != null) {
            GroupedRegistry.registerEntry(monsterData);
        }
    }

    /**
     * Dispatches one loaded table to its loader by comparing str with each known path. str must be
     * the full path, e.g. "csv/gun.csv"; a bare "gun.csv" matches no branch, so the file is
     * opened, read by nothing and closed. A new BuildingInfoReader is made on each call and passed
     * only to the building loaders.
     */
    public static void loadCsv(FileHandle fileHandle, String str) {
        GameLog.info("load " + str);
        BuildingInfoReader infos = new BuildingInfoReader();
        // The buffer holds 1024 characters, and the BufferedReader type is what loadDirtyWords
        // casts to.
        BufferedReader reader = fileHandle.reader(1024);

        // An IOException is printed and swallowed, leaving the target registry reset and holding
        // only the rows read before the failure. Unchecked exceptions, such as the
        // GdxRuntimeException from loadResourceBuildings, leave this method once finally has run.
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
            // Runs on every path, including a thrown exception, so the reader is closed even when
            // a loader fails; a failing close is only printed.
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads chest.csv; ItemHelper2.openChest runs once before any row, and each EquipmentInfo2 row
     * is then passed to ItemHelper2.registerItem.
     */
    private static void loadChests(Reader reader) throws IOException {
        CSVReaderBuilder<EquipmentInfo2> loader = new CSVReaderBuilder<EquipmentInfo2>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);

        loader.entryParser(new EquipmentInfoParser());

        CSVReader<EquipmentInfo2> result = loader.build();
        ItemHelper2.openChest();

        EquipmentInfo2 chestRecord;
        while ((chestRecord = result.readNext()) != null) {
            ItemHelper2.registerItem(chestRecord);
        }

    }

    /**
     * Reads hallofwar.csv; DefenseRecord rows are stored by level under BuildingType.HallOfWar, in
     * the same way as loadMarket.
     */
    public static void loadHallOfWar(Reader reader, BuildingInfoReader infos) throws IOException {
        CSVReaderBuilder<DefenseRecord> loader = new CSVReaderBuilder<DefenseRecord>(reader);

        loader.strategy(csvSettings);
        loader.entryParser(new DefenseRecordParser(infos));

        CSVReader<DefenseRecord> result = loader.build();
        HashMap<Integer, BuildingInfo2> item = new HashMap<Integer, BuildingInfo2>();
        buildingMaps.put(BuildingType.HallOfWar, item);

        DefenseRecord hallOfWarInfo;
        while ((hallOfWarInfo = result.readNext()) != null) {
            item.put(hallOfWarInfo.getLevel(), hallOfWarInfo);
        }
    }

    /**
     * Reads activity_condition.csv; LabelRecord rows are registered with ItemRepository through
     * registerEntry after clearEntries, not the clearItems reset that loadActivityInfos uses.
     */
    public static void loadActivityConditions(Reader reader) throws IOException {
        // creating the reader
        CSVReaderBuilder<LabelRecord> loader = new CSVReaderBuilder<LabelRecord>(reader);
        // setting the separator and other features of the reader
        loader.strategy(csvSettings);
        // specifying the content parser
        loader.entryParser(new LabelRecordParser());
        // reading the csv by lines
        CSVReader<LabelRecord> result = loader.build();
        ItemRepository.clearEntries();
        // looping through the result

        LabelRecord condition;
        while ((condition = result.readNext()) != null) {
            ItemRepository.registerEntry(condition);
        }
    }

    /**
     * Returns the row for one building type and level, or null when that type's table is loaded
     * but has no such level. The type's table must load first: with no map for the type, the
     * second get is called on null and throws NullPointerException.
     */
    public static BuildingInfo2 getBuildingInfo(BuildingType type, int level) {
        return buildingMaps.get(type).get(level);
    }

    /**
     * Returns the stored level map itself, or null for a type not loaded yet. Changes to it change
     * what getBuildingInfo returns, and after that type's file is reloaded a map held from before
     * no longer matches, because the loader installs a new map.
     */
    public static HashMap<Integer, BuildingInfo2> getBuildingInfos(BuildingType type) {
        return buildingMaps.get(type);
    }

}
