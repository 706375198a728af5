/*
 * Hook asked by BaseActivity.onBackPressed; returning true consumes the back press.
 */
package com.daltatix.view.activity.base;

public interface OnBackPressedCallback {
    /**
     * 处理物理返回键的回调，此方法执行在UI线程上
     *
     * @return 是否处理按下返回键事件
     */
    boolean handleOnBackPressed();
}
