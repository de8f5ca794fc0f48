/*
 * Same rating counts and *_per fields as DepartDetail.ScoreInfo, plus num, attached to one
 * PoliticsDepart.
 */
package com.mitezo.news.data.model.politics;

/**
 * 政务排行
 */
public class PoliticsRank {
    public int num; // 回复数
    public String avg;
    public int three;
    public int handled;
    public int sum;
    public int wait;
    public int five;
    public int two;
    public int five_per;
    public int four_per;
    public int four;
    public int three_per;
    public int one_per;
    public int two_per;
    public int one;
    public PoliticsDepart depart;
}
