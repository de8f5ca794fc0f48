/*
 * Holds the sign-in flag isSign, plus isReq, which the one-argument constructor leaves false.
 */
package com.mitezo.news.event;

/**
 * 用户签到成功事件
 */
public class SignSuccessEvent {

    public boolean isSign;
    public boolean isReq;

    public SignSuccessEvent(boolean isSign) {
        this.isSign = isSign;
    }

    public SignSuccessEvent(boolean isReq, boolean isSign) {
        this.isReq = isReq;
        this.isSign = isSign;
    }

}
