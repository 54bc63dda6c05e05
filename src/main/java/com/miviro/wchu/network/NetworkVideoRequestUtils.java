/*
 * Shared or per-URL client for video requests, with the base URL from the "wchu.server" property
 * or a default. Decoded BaseBean items that report failure are turned into ServerException errors
 * carrying their code and message.
 */
package com.miviro.wchu.network;

import com.miviro.wchu.network.entity.base.BaseBean;
import com.miviro.wchu.network.exception.HandleHttpException;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.Interceptor;

public class NetworkVideoRequestUtils extends ANetworkRequest {
    /**
     * Private, so getInstance is the only path to the default-URL instance.
     */
    private NetworkVideoRequestUtils() {
        super(System.getProperty("wchu.server", "https://api.service.example/"));
    }

    public NetworkVideoRequestUtils(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Read without a lock in getInstance; volatile makes the published instance safe to see whole.
     */
    private volatile static NetworkVideoRequestUtils instance = null;

    //双重锁定，保证只有一个实例存在
    public static NetworkVideoRequestUtils getInstance() {
        if (instance == null) {
            synchronized (NetworkVideoRequestUtils.class) {
                if (instance == null)
                    instance = new NetworkVideoRequestUtils();
            }
        }
        return instance;
    }

    @Override
    public <T> T getService(Class<T> clazz) {
        // A new Retrofit and OkHttpClient are built for each service requested.
        return getRetrofit().create(clazz);
    }

    @Override
    public Interceptor getCustomInterceptor() {
        return super.getCustomInterceptor();
    }

    @Override
    protected <T> Function<T, T> getServerErrorHandler() {
        // Throwing here sends the ServerException down the chain to the error handler, in place of
        // the item.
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
