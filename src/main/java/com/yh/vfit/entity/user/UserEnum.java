/*
 * Groups int constants inside annotation types: MenstrualDataType labels menstrual records as
 * actual, predicted or ovulation data, and ValidateType gives the purpose of a verification
 * request.
 */
package com.yh.vfit.entity.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserEnum {


  /**
   * Without a Retention annotation this type gets the default CLASS retention; its constants are
   * plain ints usable anywhere.
   */
  public @interface MenstrualDataType {
    /** 用户实际经期数据 */
    int PRACTICAL_DATA = 1;
    /** 预测经期数据 */
    int PREDICTION_DATA = 2;
    /** 排卵日数据 */
    int OVULATION_DATA = 3;
  }

  /**
   * With SOURCE retention the annotation is dropped at compile time, but the int constants stay
   * usable.
   */
  @Retention(
      RetentionPolicy.SOURCE
  )
  public @interface ValidateType {

    /** 登录 */
    int LOGIN = 1;
    /** 注册-手机 */
    int REGISTER_PHONE = 2;
    /** 注册-邮箱 */
    int REGISTER_MAIL = 3;
    /** 忘记密码 */
    int FORGET_PASSWORD = 4;
    /** 变更手机号码 */
    int UPDATE_PHONE_NUMBER = 5;
    /** 变更密码 */
    int UPDATE_PASSWORD = 6;
    /** 绑定手机 */
    int BIND_PHONE = 7;
    /** 绑定邮箱 */
    int BIND_MAIL = 8;
    /** 根据手机/邮箱验证 */
    int BY_PHONE = 9;
    /**
     * Mail-based check; it pairs with BY_PHONE under the shared comment above.
     */
    int BY_MAIL = 10;

  }
}
