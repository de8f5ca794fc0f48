/*
 * Groups focus images, channel and area lists, and shop entries. Each add method appends a batch
 * to its list and skips a null or empty batch.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LifeCityContents implements Serializable {
    public List<FocusImage> focus = new ArrayList<>();
    /**
     * Unlike focus, chan_list, area_list and data start null. They must be assigned before their
     * add method gets a non-empty batch, or addAll throws NullPointerException.
     */
    public List<Channel> chan_list;
    public List<Channel> area_list;
    public List<CityLifeShop> data;

    public void addData(ArrayList<CityLifeShop> data) {
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
    }

    public void addFocus(ArrayList<FocusImage> focus) {
        if (focus != null && !focus.isEmpty()) {
            this.focus.addAll(focus);
        }
    }


    public void addAreaList(ArrayList<Channel> data) {
        if (data != null && !data.isEmpty()) {
            area_list.addAll(data);
        }
    }

    public void addChanList(ArrayList<Channel> data) {
        if (data != null && !data.isEmpty()) {
            chan_list.addAll(data);
        }
    }
}
