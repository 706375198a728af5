package com.ralravik.util;

import android.net.Uri;

import com.daltatix.net.V2HttpHelper;

/**
 * Addresses of the vendor backend. They all hang off V2HttpHelper.baseUrl, the one setting that
 * says where the backend is.
 */
public class HTTPConstant {

    /**
     * 服务器地址
     */
    public static String URL = V2HttpHelper.baseUrl + "TalsaRoService/";

    /**
     * 设置用户资料
     */
    public static String USEINFO = URL + "user/setUserInfo.do";

    /**
     * 健康数据上传、下载
     */
    public static String RECORDURL = URL + "record/";

    public static String URL_UPLOAD = RECORDURL + "upload.do";

    public static String URL_DOWNLOAD = RECORDURL + "download.do";

    /**
     * 找回密码：邮箱、新密码和验证码。HttpUtils.getGsonFromUrl splits this query back into form fields
     * and decodes them, so the values go in %-escaped: a "&", "=" or "?" in a password stays in it.
     * The address is read from V2HttpHelper.baseUrl at each call, so a backend set after start is
     * the one asked.
     */
    public static String resetPWD(String email, String password, String code) {
        return V2HttpHelper.baseUrl + "TalsaRoService/user/resetPassword.do?email=" + Uri.encode(email)
                + "&password=" + Uri.encode(password) + "&code=" + Uri.encode(code);
    }
}
