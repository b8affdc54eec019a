/* Stand-in for LiteOrm's ColumnsValue (library not served): the columns an update writes. */
package com.litesuits.orm.db.model;

/**
 * Names the columns an update writes. The values are taken from each updated object's fields of
 * the same names.
 */
public class ColumnsValue {
    private final String[] mColumns;

    public ColumnsValue(String[] columns) {
        mColumns = columns;
    }

    public String[] getColumns() {
        return mColumns;
    }
}
