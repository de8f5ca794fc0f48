/*
 * Bundles two lists of LiveDetail entries with a list of FocusImage items; the two detail lists
 * start empty, while focus starts null.
 */
package com.mitezo.news.data.model.live;

import com.mitezo.news.data.model.FocusImage;

import java.util.ArrayList;
import java.util.List;

/**
 * TV列表(电视　电台列表数据)
 */

public class TvLiveContent {

    public List<LiveDetail> live_data= new ArrayList<>();

    public List<LiveDetail> fm_data= new ArrayList<>();

    public List<FocusImage> focus;
}
