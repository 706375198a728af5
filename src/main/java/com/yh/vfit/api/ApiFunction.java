/*
 * RxJava mapping step that turns a ResponseContent of one data type into one of another. apply
 * stores the incoming envelope and then hands its data to the subclass's result, which can call
 * getResponseContent to build the new envelope with the original code and msg.
 */
package com.yh.vfit.api;

import com.yh.vfit.entity.ResponseContent;

import io.reactivex.functions.Function;

/**
 * desc ApiFunction.
 */

public abstract class ApiFunction<T, R> implements Function<ResponseContent<T>, ResponseContent<R>> {

    private ResponseContent<T> tResponseContent;

    /**
     * Valid only inside or after apply, because tResponseContent is null until apply has stored an
     * envelope.
     */
    public ResponseContent<R> getResponseContent(R data) {
        ResponseContent<R> responseContent = new ResponseContent<>();
        responseContent.setCode(tResponseContent.getCode());
        responseContent.setMsg(tResponseContent.getMsg());
        responseContent.setData(data);
        return responseContent;
    }

    @Override
    public ResponseContent<R> apply(ResponseContent<T> tResponseContent) throws Exception {
        this.tResponseContent = tResponseContent;
        return result(tResponseContent.getData());
    }

    public abstract ResponseContent<R> result(T t) throws Exception;
}
