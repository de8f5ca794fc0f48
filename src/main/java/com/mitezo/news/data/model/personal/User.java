/*
 * Serializable user holder that declares no serialVersionUID, so adding or removing fields changes
 * the default one, and copies serialized before the change can then no longer be read back.
 */
package com.mitezo.news.data.model.personal;

import java.io.Serializable;

/**
 * 该对象表示，从后台获取的用户数据一部分，该model不包含已预订订单／预约订单／游记／关注／粉丝。
 */

public class User implements Serializable {

    public int id;
    public String nickname;
    public String level;
    public String gender;
    public String image;
    public String sign;
    public int userid;
    public String phone;
    public boolean follow;
    public boolean isagin;
    public int tips;
    public int meeting_is_read;
    public int award_is_read;
    public int politics_is_read;

    /**
     * score, cost, fens and Focus are longs, while the is_read values above are ints.
     */
    public long score;
    public long cost;
    public long fens;
    public long Focus;
    public String scorelevel;
}
