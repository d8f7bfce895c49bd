/*
 * Holds one shop row: an int id, a name, a long price and eight further int values, all written
 * through setters that do no checks. The price comes from MathUtils2.parseDuration in
 * ShopDataParser, not from a plain integer parse.
 */
package app.config.table;

public class ShopData {
    private int id;
    private String name;
    /**
     * Stored as long, so values beyond the int range fit.
     */
    private long price;
    private int type;
    private int amount;
    private int limit;
    private int discount;
    private int quantity;
    private int stock;
    private int rank;
    private int duration;

    public int getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
