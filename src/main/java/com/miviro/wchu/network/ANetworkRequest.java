/*
 * Builds Retrofit clients for one base URL and runs RxJava requests through them, tying their
 * subscriptions to an activity's lifecycle. The static init must run before getRetrofit, because
 * the OkHttp client it builds reads the shared INetworkRequestInfo for its request interceptor and
 * its log level, and the isDeBug call fails on null. Subclasses supply getService and a per-item
 * server check. schedulersTransform applies that check, subscribes the caller's observer and keeps
 * it in a CompositeDisposable. onDestroy clears that set once relationActivity has registered this
 * object with an activity.
 */
package com.miviro.wchu.network;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.miviro.wchu.network.exception.HttpExceptionHandler;
import com.miviro.wchu.network.interceptor.RequestInterceptor;
import com.miviro.wchu.view.base.BaseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ANetworkRequest implements LifecycleObserver {
    /**
     * Static, so one value is shared by every subclass and instance; init replaces it for all of
     * them.
     */
    private static INetworkRequestInfo networkRequestInfo;

    public static void init(INetworkRequestInfo info) {
        ANetworkRequest.networkRequestInfo = info;
    }

    public INetworkRequestInfo getNetworkRequestInfo() {
        return networkRequestInfo;
    }

    private String baseUrl;
    /**
     * Holds each observer subscribed through schedulersTransform, so that onDestroy can dispose
     * them together.
     */
    private CompositeDisposable compositeDisposable;

    public ANetworkRequest(String baseUrl) {
        this.baseUrl = baseUrl;
        compositeDisposable = new CompositeDisposable();
    }

    public abstract <T> T getService(Class<T> clazz);

    /**
     * With a null activity nothing is registered, and onDestroy then never runs on its own.
     * Returns this so the call can be chained before getService.
     */
    public ANetworkRequest relationActivity(BaseActivity<?> baseActivity) {
        if (baseActivity != null) {
            baseActivity.getLifecycle().addObserver(this);
        }
        return this;
    }

    /**
     * Each call builds a new Retrofit and a new OkHttpClient; nothing is cached. Retrofit rejects
     * a base URL whose path does not end in a slash.
     */
    public Retrofit getRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    /**
     * Application interceptors run in the order they are added: RequestInterceptor first, then any
     * custom one, then logging last, so the log shows the request as the earlier interceptors left
     * it.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS);
        //运行时拦截器
        builder.addInterceptor(new RequestInterceptor(networkRequestInfo));
        //自定义拦截器
        if (getCustomInterceptor() != null) {
            builder.addInterceptor(getCustomInterceptor());
        }
        //Log日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies (tokens and passwords among them) are logged only
        // when isDeBug says so.
        httpLoggingInterceptor.setLevel(networkRequestInfo.isDeBug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);

        return builder.build();
    }

    public Interceptor getCustomInterceptor() {
        return null;
    }

    /**
     * Work runs on the IO scheduler and results come back on the main thread. There the server
     * check runs, and failures pass to HttpExceptionHandler. The given observer is subscribed here
     * and registered for disposal, and the same chain is also returned to the caller.
     */
    public <T> ObservableTransformer<T, T> schedulersTransform(DisposableObserver<T> disposableObserver) {
        return observable -> {
            Observable<T> observable1 = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(getServerErrorHandler())
                    //添加异常拦截
                    .onErrorResumeNext(new HttpExceptionHandler<>());
            observable1.subscribe(disposableObserver);
            compositeDisposable.add(disposableObserver);
            //DisposableObserver的方法全部实现了，onCompleted，onError，onNext都会在Android主线程中执行
            return observable1;
        };
    }

    /**
     * Called for each emitted item on the main thread. It may return the item or throw to turn it
     * into an error.
     */
    protected abstract <T> Function<T, T> getServerErrorHandler();

    /**
     * clear disposes every stored observer but leaves the composite usable, so later requests on
     * this instance can still be added.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.v("onDestroy", "dispose--------------------------------");
        compositeDisposable.clear();
    }

}
