/*
 * Three flow kinds, COMMON, FORCE and REPLACE, with no fields.
 */
package com.selnedex.wan.demo.common;

/**
 * function:不同流程类型，普通和强制
 */
public enum FaceMode {
    COMMON, FORCE, REPLACE
}
