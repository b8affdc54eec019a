/* Stand-in for LiteOrm's @Mapping (library not served): marks a relation to objects of another table. */
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.Relation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that holds related objects rather than a value of this row. The single
 * (non-cascade) LiteOrm stores no relations, so such a field gets no column and reads back null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapping {
    Relation value();
}
