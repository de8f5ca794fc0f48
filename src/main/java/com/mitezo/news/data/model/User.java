package com.mitezo.news.data.model;

import java.io.Serializable;

/**
 * 登录的用户（登录接口返回的 data），随 {@link LoginInfo} 保存。
 */
public class User implements Serializable {

    public String id;
    public String userid;
    public String sessionid;
    public String nickname;
    /**
     * 匿名问政时显示的名字
     */
    public String rand_name;
    public String phone;
    public String gender;
    public String image;
    /**
     * 是否已绑定手机号（第三方登录后检查）
     */
    public boolean bindphone;
    /**
     * 是否为第三方登录，由客户端在登录后设置
     */
    public boolean isThird;
}
