/* Stand-in for LiteOrm's Relation (library not served): the kind of a @Mapping relation. */
package com.litesuits.orm.db.enums;

/**
 * The kind of relation a @Mapping field declares.
 */
public enum Relation {
    /** The field holds a list of objects that belong to this one. */
    OneToMany
}
