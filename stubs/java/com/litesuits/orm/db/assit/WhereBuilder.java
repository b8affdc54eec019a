/* Stand-in for LiteOrm's WhereBuilder (library not served): a WHERE clause with bound values, for deletes and queries. */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the WHERE clause of a delete on one entity class. Column names are the entity's field
 * names. Values are never written into the SQL: each becomes a ? with a bind argument. A null value
 * is matched with IS NULL / IS NOT NULL.
 */
public class WhereBuilder {
    private final Class<?> mTableClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    private WhereBuilder(Class<?> tableClass) {
        mTableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /**
     * Appends column = value, with no AND before it.
     */
    public WhereBuilder equals(String column, Object value) {
        return append(null, column, "=", value);
    }

    /**
     * Appends AND column = value; as the first condition the AND is left out.
     */
    public WhereBuilder andEquals(String column, Object value) {
        return append(" AND ", column, "=", value);
    }

    /**
     * Appends AND column IN (values); as the first condition the AND is left out.
     */
    public WhereBuilder andIn(String column, Object[] values) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('"').append(column).append("\" IN (");
        for (int i = 0; i < values.length; i++) {
            mWhere.append(i == 0 ? "?" : ",?");
            mArgs.add(toArg(values[i]));
        }
        mWhere.append(')');
        return this;
    }

    /**
     * Appends one condition, preceded by connector unless the clause is still empty.
     */
    WhereBuilder append(String connector, String column, String operator, Object value) {
        if (connector != null && mWhere.length() > 0) {
            mWhere.append(connector);
        }
        mWhere.append('"').append(column).append('"');
        if (value == null) {
            mWhere.append("=".equals(operator) ? " IS NULL" : " IS NOT NULL");
        } else {
            mWhere.append(operator).append('?');
            mArgs.add(toArg(value));
        }
        return this;
    }

    /**
     * Appends a bare AND, for callers that join conditions themselves.
     */
    WhereBuilder appendAnd() {
        mWhere.append(" AND ");
        return this;
    }

    public Class<?> getTableClass() {
        return mTableClass;
    }

    /**
     * The clause without the WHERE keyword; empty when no condition was added.
     */
    public String createWhereString() {
        return mWhere.toString();
    }

    public String[] createWhereArgs() {
        return mArgs.toArray(new String[0]);
    }

    /**
     * Bind arguments go as text; SQLite's column affinity compares them with numeric columns as
     * numbers. Booleans are stored as 1 / 0.
     */
    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
