/*
 * An OkHttp interceptor that copies each outgoing request, adds the app code, the version and the
 * stored login token as headers, and passes the copy down the chain.
 */
package com.miviro.wchu.network.interceptor;

import com.miviro.wchu.network.INetworkRequestInfo;
import com.miviro.wchu.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器
 */
public class RequestInterceptor implements Interceptor {

    private INetworkRequestInfo networkRequestInfo;

    public RequestInterceptor(INetworkRequestInfo networkRequestInfo) {
        this.networkRequestInfo = networkRequestInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // addHeader appends rather than replaces, so a request that already has one of these
        // headers ends up with two values for it.
        requestBuilder.addHeader("appCode", networkRequestInfo.getAppCode());
        requestBuilder.addHeader("versionNo", networkRequestInfo.getVersion());
        // The token is read from preferences on every request, so a newly stored login applies to
        // the next call without rebuilding the client; the same value goes under both header
        // names.
        requestBuilder.addHeader("token", PreferenceUtils.getInstance().getLoginToken());
        requestBuilder.addHeader("accessToken", PreferenceUtils.getInstance().getLoginToken());
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
