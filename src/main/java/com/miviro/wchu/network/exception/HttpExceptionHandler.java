package com.miviro.wchu.network.exception;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns any stream error into the ResponseException that BaseObserver.onFail expects.
 */
public class HttpExceptionHandler<T> implements Function<Throwable, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        // Returns an error source rather than data, so the stream always ends with the converted
        // ResponseException.
        return Observable.error(HandleHttpException.handle(throwable));
    }
}
