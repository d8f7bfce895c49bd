package app.config.table;

import com.googlecode.jcsv.reader.CSVEntryParser;

/**
 * Turns one CSV row into a record; handed to jcsv as its entry parser.
 */
public interface RowParser<T> extends CSVEntryParser<T> {
    T parse(String... cols);

    @Override
    default T parseEntry(String... data) {
        return parse(data);
    }
}
