/*
 * Three plain enum constants, NEIHU, WAIHU and DOOR, carrying no fields.
 */
package com.selnedex.wan.demo.common;

/**
 * function:双技术门禁机常量
 */
public enum CType {
    NEIHU, WAIHU, DOOR
}
