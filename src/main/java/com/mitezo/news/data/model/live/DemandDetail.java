/*
 * Plain data holder that extends BaseDetail with playback fields and a nested list of further
 * DemandDetail entries, which starts empty.
 */
package com.mitezo.news.data.model.live;

import com.mitezo.news.data.model.detail.BaseDetail;

import java.util.ArrayList;
import java.util.List;

public class DemandDetail extends BaseDetail {

    public String url;
    public String duration;
    public List<DemandDetail> list = new ArrayList<>();
    public String ablum_id;
    public String cid;
    public boolean playing;
}
