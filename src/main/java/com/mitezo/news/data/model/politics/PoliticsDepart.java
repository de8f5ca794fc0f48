package com.mitezo.news.data.model.politics;

import java.util.List;

/**
 * 部门信息
 */
public class PoliticsDepart {
    /**
     * cid links the department to a DepartResult category id.
     */
    public int id;
    public int cid;
    public String create_time;
    public String update_time;
    public String name; // 名字
    public String icon; // icon
    public String address; // 地址
    public String tel; // 电话
    public String email; // 邮箱
    public String site; // 部门简介
    public String top; // 标识
    public String pub; // 标识
    public String order; // 标识
    public String stat; // 标识
    /**
     * Responsibilities as typed rich-text blocks, same shape as FileDetail content.
     */
    public List<RichType> charge;
}
