/*
 * Four door kinds, UNIT, BIG, AREA and LOU, with no fields.
 */
package com.selnedex.wan.demo.common;

/**
 * function:门类型，正端，大门
 */
public enum DoorType {
    UNIT, BIG, AREA, LOU
}
