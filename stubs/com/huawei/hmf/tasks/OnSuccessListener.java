// Stand-in for HMS's task library (com.huawei.hmf.tasks), which no registry serves: told a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
