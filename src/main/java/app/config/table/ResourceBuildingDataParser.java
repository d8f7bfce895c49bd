/*
 * Fills the shared building columns through the injected BuildingInfoReader, then reads columns 15
 * and 16 as hourly income and capacity.
 */
package app.config.table;


public class ResourceBuildingDataParser implements RowParser<ResourceBuildingData>{

    private BuildingInfoReader reader;

    public ResourceBuildingDataParser(BuildingInfoReader reader){
        this.reader = reader;
    }

    @Override
    public ResourceBuildingData parse(String... strings) {

        ResourceBuildingData rd = new ResourceBuildingData();
        reader.populate(rd,strings);
        rd.setHourlyIncome(Integer.parseInt(strings[15]));
        rd.setCapacity(Integer.parseInt(strings[16]));

        return rd;
    }
}
