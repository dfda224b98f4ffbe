package com.dalsatix.wallet.base.event

/**
 * 红点数据已变化，监听者重新读取 SettingManager 的红点。
 */
class EventRedDot
