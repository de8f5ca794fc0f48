/*
 * Holds one department's detail: its PoliticsDepart record, a list of Files entries with id,
 * title, department id and creation time, and a ScoreInfo of rating counts for one to five plus
 * their *_per values and handled and waiting totals.
 */
package com.mitezo.news.data.model.politics;

import java.util.List;

/**
 * 部长信箱详情
 */
public class DepartDetail {

    public List<Files> files;

    public ScoreInfo statistics;

    public PoliticsDepart depart;

    public static class ScoreInfo{
        public int five_per;
        public int four_per;
        public int three_per;
        public int two_per;
        public int one_per;
        public String avg; // 平均分
        public int sum; // 回复总数
        public int two;
        public int handled;
        public int five;
        public int wait; // 待回复
        public int four;
        public int three;
        public int one;
    }

    public static class Files{
        public String create_time;
        public String title;
        public int depart_id;
        public int id;
    }
}
