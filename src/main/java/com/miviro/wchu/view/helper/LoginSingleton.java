/*
 * Asks PreferenceUtils whether a user is logged in and passes a successful login to one registered
 * callback.
 */
package com.miviro.wchu.view.helper;

import com.miviro.wchu.network.entity.UserBean;
import com.miviro.wchu.utils.PreferenceUtils;

/**
 * 登录状态（存于 PreferenceUtils）与登录成功回调
 */
public class LoginSingleton {
    private static final LoginSingleton instance = new LoginSingleton();
    /**
     * Only one callback is held: setting another replaces it, and loginSuccess with none set does
     * nothing.
     */
    private ILoginCallback loginCallback;

    public static LoginSingleton getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return PreferenceUtils.getInstance().isLogin();
    }

    public void setLoginCallback(ILoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void loginSuccess(UserBean user) {
        if (loginCallback != null) {
            loginCallback.onLoginSuccess(user);
        }
    }
}
