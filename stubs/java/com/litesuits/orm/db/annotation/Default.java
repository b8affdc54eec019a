/* Stand-in for LiteOrm's @Default (library not served): a column's default value. */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives the field's column a DEFAULT value. A row saved while the field is null gets this value.
 * The Java field itself is not initialised by it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Default {
    String value();
}
