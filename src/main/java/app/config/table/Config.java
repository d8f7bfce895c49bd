package app.config.table;

/**
 * One row of id and name, filled by AchievementDataParser and kept in ConfigRegistry.
 */
public class Config {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
