/*
 * Lists the settings screens a Google verification submission can start from;
 * GoogleCodeActivity.start stores one in its launch intent under "type_from".
 */
package com.dalsatix.wallet.android.features.center.google

enum class GoogleAuthSettingsFrom {
    /**
     * 1.设置-绑定谷歌验证提交后
     */
    SETTINGS_BIND,
    /**
     * 2.设置-开启/关闭验证提交后
     */
    SETTINGS,
    /**
     * 3.设置-修改密码提交后
     */
    SETTINGS_NEWPASSWORD, // 下一步修改密码
    /**
     * 4.设置-开启/关闭-绑定谷歌验证-提交验证码（绑定&开启）
     */
    SETTINGS_OPEN_BIND, // 设置-开启/关闭-绑定谷歌验证
    OTHER
}
