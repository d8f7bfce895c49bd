/*
 * Adds nothing to BuildingInfo2; SimpleRecordParser fills it through BuildingInfoReader.
 */
package app.config.table;

public class SimpleRecord extends BuildingInfo2 {

}
