/*
 * Holds the shop's sale entries and buy counts; the setters keep the lists they are given rather
 * than copying them. The per-id lookup reads the sale entries, not the buyTimes list.
 */
package app.city;

import com.syvalia.protobuf.SaleInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopPurchases {
    List<SaleInfo> sales = new ArrayList<>();
    List<Integer> buyTimes = new ArrayList<>();

    public void setSales(List<SaleInfo> sales) {
        this.sales = sales;
    }

    public void setBuyTimes(List<Integer> buyTimes) {
        this.buyTimes = buyTimes;
    }

    public List<Integer> getBuyTimes() {
        return this.buyTimes;
    }

    /**
     * Linear scan for the first sale with this id; returns 0 when none matches or the list is
     * empty.
     */
    public int getBuyTimesById(int id) {
        int result = 0;
        for (int i = 0; i < this.sales.size(); i++) {
            if (id == this.sales.get(i).id.intValue()) {
                result = this.sales.get(i).buy_times;
                break;
            }
        }
        return result;
    }
}
