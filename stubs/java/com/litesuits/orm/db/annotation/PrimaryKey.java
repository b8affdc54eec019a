/* Stand-in for LiteOrm's @PrimaryKey (library not served): marks the key field and how it is assigned. */
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field whose column is the table's primary key. value says whether the caller sets it
 * (BY_MYSELF) or the database generates it on insert (AUTO_INCREMENT).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();
}
