/*
 * Lazily created shared client for the "wchu.server" property or its default base URL. The public
 * constructor gives a separate client for any other URL. Decoded BaseBean items that report
 * failure are thrown as ServerException with their code and message.
 */
package com.miviro.wchu.network;

import com.miviro.wchu.network.entity.base.BaseBean;
import com.miviro.wchu.network.exception.HandleHttpException;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.Interceptor;

/**
 * Same shape as CommonNetworkRequestUtils; getService uses the base URL this instance was built
 * with.
 */
public class NetworkRequestUtils extends ANetworkRequest {
    /**
     * Reached only through getInstance, so the property is read when the singleton is first made.
     */
    private NetworkRequestUtils() {
        super(System.getProperty("wchu.server", "https://api.service.example/"));
    }

    public NetworkRequestUtils(String baseUrl) {
        super(baseUrl);
    }

    /**
     * volatile, so that double-checked locking in getInstance hands out only a fully constructed
     * object.
     */
    private volatile static NetworkRequestUtils instance = null;

    //双重锁定，保证只有一个实例存在
    public static NetworkRequestUtils getInstance() {
        if (instance == null) {
            synchronized (NetworkRequestUtils.class) {
                if (instance == null)
                    instance = new NetworkRequestUtils();
            }
        }
        return instance;
    }

    @Override
    public <T> T getService(Class<T> clazz) {
        // Builds a fresh Retrofit on every call and creates the interface proxy from it.
        return getRetrofit().create(clazz);
    }

    @Override
    public Interceptor getCustomInterceptor() {
        return super.getCustomInterceptor();
    }

    @Override
    protected <T> Function<T, T> getServerErrorHandler() {
        // Any item that is not a BaseBean is returned as is; only a BaseBean whose getSuccess is
        // false ends the stream with an error.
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
