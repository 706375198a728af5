// Stand-in for HMS's task library (com.huawei.hmf.tasks), which no registry serves: the result of a call
// that has already finished, either a value or the exception it failed with.
package com.huawei.hmf.tasks;

public class Task<T> {

    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** Runs the listener with the result at once if the call succeeded. */
    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null && listener != null) {
            listener.onSuccess(result);
        }
        return this;
    }
}
