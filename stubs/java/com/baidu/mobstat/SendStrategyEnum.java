package com.baidu.mobstat;

/**
 * Stand-in for Baidu Mobile Statistics (see StatService): when logs would be sent.
 */
public enum SendStrategyEnum {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
