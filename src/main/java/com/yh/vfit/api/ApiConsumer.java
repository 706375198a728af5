/*
 * RxJava consumer that unwraps a ResponseContent and passes its data to result only when the code
 * is 0; every other code is dropped without any callback.
 */
package com.yh.vfit.api;

import com.yh.vfit.entity.ResponseContent;

import io.reactivex.functions.Consumer;

/**
 * desc ApiConsumer.
 */

public abstract class ApiConsumer<T> implements Consumer<ResponseContent<T>> {

    @Override
    public void accept(ResponseContent<T> tResponseContent) throws Exception {
        if (tResponseContent.getCode() == 0) {
            result(tResponseContent.getData());
        }
    }

    public abstract void result(T t) throws Exception;
}
