package com.miviro.wchu.view.helper

import com.miviro.wchu.network.entity.UserBean

/**
 * 登录回调
 */
interface ILoginCallback {

    /**
     * 登录成功回调
     * @param user
     */
    fun onLoginSuccess(user: UserBean)
}
