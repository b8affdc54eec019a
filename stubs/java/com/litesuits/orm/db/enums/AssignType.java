/* Stand-in for LiteOrm's AssignType (library not served): how a primary key gets its value. */
package com.litesuits.orm.db.enums;

/**
 * How a @PrimaryKey field gets its value.
 */
public enum AssignType {
    /** The caller sets the key before saving; saving again with the same key replaces the row. */
    BY_MYSELF,
    /**
     * The database generates the key when the field is 0 on save, and the new key is written back
     * into the field. A non-zero key replaces the row that has it.
     */
    AUTO_INCREMENT
}
