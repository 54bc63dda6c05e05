/*
 * A base subscriber for network calls. It logs each received value as JSON and then hands it to
 * onSuccess, while errors go to onFail as ResponseException.
 */
package com.miviro.wchu.network.base;

import com.miviro.wchu.network.exception.HandleHttpException;
import com.miviro.wchu.utils.LogUtils;
import com.miviro.wchu.utils.TyDataUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class BaseObserver<T>  extends DisposableObserver<T> {


    @Override
    public void onNext(T t) {
        LogUtils.logInfo(">>>>>>>>result: " + TyDataUtils.toJson(t));
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The cast requires each error reaching here to already be a ResponseException; any other
        // Throwable raises ClassCastException before onFail runs.
        onFail((HandleHttpException.ResponseException) e);
    }

    @Override
    public void onComplete() {

    }

    public  abstract   void onSuccess(T t);
    public  abstract  void  onFail(HandleHttpException.ResponseException e);
}
