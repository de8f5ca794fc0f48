package com.mitezo.news.data.model.card;

import com.mitezo.news.data.model.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表中的卡片。字段名即接口 JSON 的字段名（按下划线规则映射），子类只加自己的字段，
 * 不可与这里的字段重名，否则 Gson 无法解析子类。
 */
public class BaseCard implements Serializable {

    protected long id;
    protected String title;
    /**
     * 摘要
     */
    protected String desc;
    /**
     * 内容类型，打开详情时按它跳转（1 资讯、2 图集、4 视频、5 专题、6 直播……）
     */
    protected int type;
    /**
     * 卡片样式（JSON 中为 card_type），列表按它选择布局
     */
    protected int cardType;
    protected String image;
    protected List<String> images;
    /**
     * 图集的图片数
     */
    protected int img_num;
    /**
     * 视频时长，服务端已格式化为文字
     */
    protected String duration;
    /**
     * 来源
     */
    protected String src;
    protected long views;
    protected ArrayList<Tag> tags;
    protected String share_url;

    public String url;
    /**
     * 没有标签时显示的文字
     */
    public String show_txt;
    /**
     * 直播状态 1~3
     */
    public int status;
    /**
     * 视频直播的封面
     */
    public String video_image;
    /**
     * 应用卡片要打开的应用包名
     */
    public String android;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public int getCardType() {
        return cardType;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public int getImg_num() {
        return img_num;
    }

    public String getDuration() {
        return duration;
    }

    public String getSrc() {
        return src;
    }

    public long getViews() {
        return views;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getShare_url() {
        return share_url;
    }

    @Override
    public String toString() {
        return "BaseCard{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", cardType=" + cardType +
                ", url='" + url + '\'' +
                '}';
    }
}
