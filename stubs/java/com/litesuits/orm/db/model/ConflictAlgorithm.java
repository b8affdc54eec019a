/* Stand-in for LiteOrm's ConflictAlgorithm (library not served): the conflict clause of an update. */
package com.litesuits.orm.db.model;

/**
 * The conflict clause an UPDATE is written with.
 */
public enum ConflictAlgorithm {
    /** No clause: a constraint violation fails the statement. */
    None("");

    private final String mSql;

    ConflictAlgorithm(String sql) {
        mSql = sql;
    }

    /**
     * The text that follows the UPDATE keyword, e.g. "" for None.
     */
    public String getSql() {
        return mSql;
    }
}
