/*
 * Maps an eleven-column shop row onto ShopData; each column except the name and the price is
 * parsed with Integer.parseInt.
 */
package app.config.table;

import app.util.math.MathUtils2;

public class ShopDataParser implements RowParser<ShopData>{
    @Override
    public ShopData parse(String... strings) {
        ShopData sd = new ShopData();
        sd.setId(Integer.parseInt(strings[0]));
        sd.setName(strings[1]);
        // The price text goes through MathUtils2.parseDuration and the result is cast to long
        // before storing.
        sd.setPrice((long) MathUtils2.parseDuration(strings[2]));
        sd.setType(Integer.parseInt(strings[3]));
        sd.setAmount(Integer.parseInt(strings[4]));
        sd.setLimit(Integer.parseInt(strings[5]));
        sd.setDiscount(Integer.parseInt(strings[6]));
        sd.setQuantity(Integer.parseInt(strings[7]));
        sd.setStock(Integer.parseInt(strings[8]));
        sd.setRank(Integer.parseInt(strings[9]));
        sd.setDuration(Integer.parseInt(strings[10]));
        return sd;
    }
}
