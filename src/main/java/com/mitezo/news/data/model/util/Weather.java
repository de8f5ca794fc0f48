/*
 * Holds weather readings along with a res field that the app fills in itself. setImage maps the
 * condition text to a drawable resource id. Call setImage after condition is set and before
 * reading res, or res keeps its earlier value.
 */
package com.mitezo.news.data.model.util;

import android.text.TextUtils;

import com.mitezo.news.R;

public class Weather {

    public String updatetime;
    public String condition;
    public String icon;
    public int temp;
    public String wind_dir;
    public String city_name;
    public int wind_level;
    public int humidity;
    public int res;//天气状态标记,需要本地生成
    public int values;//点赞数

    /**
     * Compares condition by exact string equality against a fixed list. An empty or null condition
     * gets the same drawable as 晴, and an unmatched one leaves res unchanged, which is 0 if it was
     * never set.
     */
    public void setImage() {
        if (TextUtils.isEmpty(condition)){
            res = R.mipmap.u14;
        }else if (condition.equals("晴")){
            res = R.mipmap.u14;
        }else if(condition.equals("阴")){
            res = R.mipmap.u18;
        }else if(condition.equals("多云")){
            res = R.mipmap.u11;
        }else if(condition.equals("小雨")){
            res = R.mipmap.u17;
        }else if(condition.equals("大雨")){
            res = R.mipmap.u9;
        }else if(condition.equals("中雨")){
            res = R.mipmap.u22;
        }else if(condition.equals("小到中雨")){
            res = R.mipmap.u16;
        }else if(condition.equals("暴雨")){
            res = R.mipmap.u4;
        }else if(condition.equals("阵雨")){
            res = R.mipmap.u20;
        }else if(condition.equals("雷阵雨")){
            res = R.mipmap.u12;
        }else if(condition.equals("暴雨到大暴雨")){
            res = R.mipmap.u5;
        }else if(condition.equals("暴雨到大暴雨")){
            res = R.mipmap.u5;
        }else if(condition.equals("大暴雨")){
            res = R.mipmap.u7;
        }else if(condition.equals("大到暴雨")){
            res = R.mipmap.u8;
        }else if(condition.equals("中到大雨")){
            res = R.mipmap.u21;
        }else if(condition.equals("中到大雨")){
            res = R.mipmap.u21;
        }else if(condition.equals("特大暴雨")){
            res = R.mipmap.u15;
        }else if(condition.equals("大暴雨到特大暴雨")){
            res = R.mipmap.u6;
        }else if(condition.equals("冻雨")){
            res = R.mipmap.u10;
        }else if(condition.equals("雷阵雨伴有冰雹")){
            res = R.mipmap.u13;
        }
    }
}
