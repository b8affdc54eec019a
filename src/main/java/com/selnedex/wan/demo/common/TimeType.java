/*
 * Three user kinds, ZhiDa, ShouDong and Face, with no fields.
 */
package com.selnedex.wan.demo.common;

/**
 * function:判断用户类型，是不是要常开
 */
public enum TimeType {
    ZhiDa, ShouDong, Face
}
