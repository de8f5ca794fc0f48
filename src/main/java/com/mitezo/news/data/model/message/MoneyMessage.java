/*
 * BaseMessage subclass that holds its score fields as Strings, with int constants for the type
 * codes.
 */
package com.mitezo.news.data.model.message;

/**
 * 处理过后的积分数据
 */

public class MoneyMessage extends BaseMessage {
    /**
     * Codes run from 1 to 9, then 11 and 12, so a type of 10 matches no constant.
     */
    public static final int TYPE_SING = 1;
    public static final int TYPE_TASK = 2;//  任务积分(体验服务等)
    public static final int TYPE_SEND = 3;//   发布积分 奖励积分
    public static final int TYPE_COMMENT = 4;//   每日评论 奖励积分
    public static final int TYPE_PRAISE = 5;//   每日点赞 奖励积分
    public static final int TYPE_INVITE = 6;//   邀请好友 奖励积分
    public static final int TYPE_EXCHANGE = 7;
    public static final int TYPE_ADDWORDS = 8;
    public static final int TYPE_ADDPOSTER = 9;
    public static final int TYPE_SHARE_NEWS = 11;//  每日分享资讯 奖励积分
    public static final int TYPE_LOOK_NEWS = 12;//  每日查阅资讯 奖励积分
    
    public String content;
    public String add;
    public String score;
    /**
     * type is a String, so it must be parsed before comparing it; for example,
     * Integer.parseInt("4") equals TYPE_COMMENT.
     */
    public String type;
}
