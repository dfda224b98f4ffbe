/*
 * Two values: the set-password origin, and FROM_NONE otherwise.
 */
package com.dalsatix.wallet.base.event

/**
 * 针对用户信息变化的事件
 */
enum class EventUserStatus {
    //来自于设置密码
    FROM_SET_PASSWORD,
    FROM_NONE
}
