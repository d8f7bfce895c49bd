/*
 * Builds a ScoreData using only the injected BuildingInfoReader, which fills it from the row; no
 * column is read in this class.
 */
package app.config.table;


public class ScoreDataParser implements RowParser<ScoreData> {

    BuildingInfoReader reader;
    public ScoreDataParser(BuildingInfoReader reader){
        this.reader = reader;
    }
    @Override
    public ScoreData parse(String... strings) {
        ScoreData sd = new ScoreData();
        reader.populate(sd,strings);
        return sd;
    }
}
