/*
 * Maps a fourteen-column skill row to SkillInfo, columns 0 to 13 in setter order.
 */
package app.config.table;


public class SkillInfoParser implements RowParser<SkillInfo> {
    @Override
    public SkillInfo parse(String... args) {
        SkillInfo item = new SkillInfo();
        item.setAmount(Integer.parseInt(args[0]));
        item.setLabel(args[1]);
        item.setKind(SkillInfo.Alignment.valueOf(args[2]));
        item.setRank(Integer.parseInt(args[3]));
        // Columns 4, 6, 8 and 10 go through parsePairList and column 9 through parseIntArray;
        // every other numeric column goes through Integer.parseInt.
        item.setCosts(ConfigParseUtils.parsePairList(args[4]));
        item.setSpeed(Integer.parseInt(args[5]));
        item.setBonuses(ConfigParseUtils.parsePairList(args[6]));
        item.setPower(Integer.parseInt(args[7]));
        item.setRequirements(ConfigParseUtils.parsePairList(args[8]));
        item.setSlots(ConfigParseUtils.parseIntArray(args[9]));
        item.setRewards(ConfigParseUtils.parsePairList(args[10]));
        item.setAttack(Integer.parseInt(args[11]));
        item.setDefense(Integer.parseInt(args[12]));
        item.setCapacity(Integer.parseInt(args[13]));
        return item;
    }
}
