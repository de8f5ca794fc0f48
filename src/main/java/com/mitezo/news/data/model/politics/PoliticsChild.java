/*
 * Plain holder of one politics entry: ids, status and score, timestamps kept as preformatted
 * strings, content, phone number, department, support count, progress, attached images and boolean
 * flags for appoint and delete. PoliticsDetail extends it, so a field added here also appears
 * there.
 */
package com.mitezo.news.data.model.politics;

import com.mitezo.news.data.model.group.MultipleImage;

import java.util.List;

public class PoliticsChild {
    public int id;
    public int uid;
    public int status;
    public float score;
    public String create_time; // Y-m-d 格式
    public String update_time; // H:i 格式
    public String content; // 正文
    public String phone_number;// 手机号码
    public String depart_name; // 部门名
    public int depart_id;
    public int support; // 支持数
    public int is_private;
    public String nickname; // 昵称
    public int time_status; // 1 - 6
    public int per; // 进度
    public String push_time; // Y-m-d H:i
    public String use_time; // 响应时间
    public List<MultipleImage> image;
    public String appoint; // 指定部门相关信息
    public boolean is_appoint; //是否为拨打电话
    public boolean show_del;
}
