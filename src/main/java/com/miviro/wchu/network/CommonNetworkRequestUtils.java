/*
 * Gives a shared client for one server, with the base URL taken from the "wchu.server" system
 * property or a built-in default. Instances made with the public constructor hold their own URL
 * and are separate from that shared one. Every item is checked after decoding: a BaseBean that
 * reports failure becomes a ServerException carrying its code and message.
 */
package com.miviro.wchu.network;

import com.miviro.wchu.network.entity.base.BaseBean;
import com.miviro.wchu.network.exception.HandleHttpException;
import com.miviro.wchu.view.base.BaseActivity;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.Interceptor;

/**
 * The public constructor allows custom base URLs; getService builds on this instance's URL.
 */
public class CommonNetworkRequestUtils extends ANetworkRequest {
    public CommonNetworkRequestUtils(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Used only by getInstance; the property is read once, when the singleton is first created.
     */
    private CommonNetworkRequestUtils(){
        super(System.getProperty("wchu.server", "https://app.service.example/"));
    }

    /**
     * volatile lets a thread that skips the lock still see a fully built instance.
     */
    private volatile static CommonNetworkRequestUtils instance = null;

    //双重锁定，保证只有一个实例存在
    public static CommonNetworkRequestUtils getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CommonNetworkRequestUtils.class) {
                if (instance == null)
                    instance = new CommonNetworkRequestUtils();
            }
        }
        return instance;
    }

    @Override
    public CommonNetworkRequestUtils relationActivity(BaseActivity<?> baseActivity) {
        // Narrows the return type so chained calls keep this subclass's type.
        return (CommonNetworkRequestUtils) super.relationActivity(baseActivity);
    }

    @Override
    public <T> T getService(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    @Override
    public Interceptor getCustomInterceptor() {
        return super.getCustomInterceptor();
    }
    @Override
    protected <T> Function<T, T> getServerErrorHandler() {
        // Example: a BaseBean with success false, code 401 and message "expired" is thrown as a
        // ServerException with those two values. Non-BaseBean items and successful ones pass
        // through unchanged.
        return t -> {
            if (t instanceof BaseBean && !((BaseBean) t).getSuccess()) {
                HandleHttpException.ServerException exception = new HandleHttpException.ServerException();
                exception.code = (((BaseBean) t).getCode());
                exception.message = (((BaseBean) t).getMessage());
                throw exception;
            } else {
                return t;
            }
        };
    }
}
