/*
 * Maps a nineteen-column production row to ProductionInfo, one column per setter in index order
 * from 0 to 18.
 */
package app.config.table;


public class ProductionInfoParser implements RowParser<ProductionInfo>{

    @Override
    public ProductionInfo parse(String... args) {
        ProductionInfo item = new ProductionInfo();
        item.setOrder(Integer.parseInt(args[0]));
        item.setTitle(args[1]);
        item.setStock(Integer.parseInt(args[2]));
        item.setIcon(args[3]);
        item.setCategory(args[4]);
        // Only the two long columns are trimmed; an integer column with a stray space makes
        // Integer.parseInt throw NumberFormatException.
        item.setStartTime(Long.parseLong(args[5].trim()));
        item.setDuration(Long.parseLong(args[6].trim()));
        item.setLevel(Integer.parseInt(args[7]));
        item.setMaxLevel(Integer.parseInt(args[8]));
        item.setSlots(Integer.parseInt(args[9]));
        item.setCount(Integer.parseInt(args[10]));
        // Column 11 is the only pair list; columns 16 to 18 are integer lists.
        item.setRequirements(ConfigParseUtils.parsePairList(args[11]));
        item.setPriority(Integer.parseInt(args[12]));
        item.setLimit(Integer.parseInt(args[13]));
        item.setDescription(args[14]);
        item.setImage(args[15]);
        item.setUnlockIds(ConfigParseUtils.parseIntArray(args[16]));
        item.setPrerequisites(ConfigParseUtils.parseIntArray(args[17]));
        item.setRewardIds(ConfigParseUtils.parseIntArray(args[18]));
        return item;
    }
}
