/*
 * Each getter returns a fixed integer from 11 through 18, and the object holds no state.
 */
package com.jalvinor.base.config

object MobclickAgentHelper {
    fun getType_11() = 11
    fun getType_12() = 12
    fun getType_13() = 13
    fun getType_14() = 14
    fun getType_15() = 15
    fun getType_16() = 16
    fun getType_17() = 17
    fun getType_18() = 18
}
