/* Stand-in for LiteOrm's QueryBuilder (library not served): a query on one entity class. */
package com.litesuits.orm.db.assit;

/**
 * A query on one entity class. With no condition it reads every row. Conditions are appended as
 * written: two conditions need whereAppendAnd() between them. Values are bound as ? arguments.
 */
public class QueryBuilder<T> {
    private final Class<T> mQueryClass;
    private final WhereBuilder mWhere;

    public QueryBuilder(Class<T> queryClass) {
        mQueryClass = queryClass;
        mWhere = WhereBuilder.create(queryClass);
    }

    /**
     * Appends column = value.
     */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        mWhere.append(null, column, "=", value);
        return this;
    }

    /**
     * Appends column != value.
     */
    public QueryBuilder<T> whereNoEquals(String column, Object value) {
        mWhere.append(null, column, "!=", value);
        return this;
    }

    /**
     * Appends AND, joining the condition before it with the next one.
     */
    public QueryBuilder<T> whereAppendAnd() {
        mWhere.appendAnd();
        return this;
    }

    public Class<T> getQueryClass() {
        return mQueryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return mWhere;
    }
}
