package com.mitezo.news.api;

import android.content.Context;

/**
 * 接口返回码（响应中的 error_code）。
 */
public enum ResultCode {
    /** 成功 */
    SUCCESS(0),
    /** 失败，原因见响应中的 error_msg */
    ERROR_CODE(1),
    /** 其他返回码 */
    UNKNOWN(-1);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 把返回码转成对应的常量，不认识的返回码得到 {@link #UNKNOWN}，所以结果不会为 null。
     *
     * @param context 发起请求的页面
     * @param code    响应中的 error_code
     */
    public static ResultCode fromCode(Context context, int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return UNKNOWN;
    }
}
