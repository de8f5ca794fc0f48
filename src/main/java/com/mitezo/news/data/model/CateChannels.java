/*
 * Holds four channel lists and derives one more: buildOthers returns copies of every channel in
 * all that custom does not contain. Each list starts empty rather than null, but the setters
 * accept null, and buildOthers handles a null all or custom.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CateChannels implements Serializable {

    private List<Channel> all = new ArrayList<>();
    private List<Channel> custom = new ArrayList<>();
    private List <Channel> show = new ArrayList<>();
    private List <Channel> hide = new ArrayList<>();

    public List<Channel> getAll() {
        return all;
    }

    public void setAll(List<Channel> all) {
        this.all = all;
    }

    public List<Channel> getCustom() {
        return custom;
    }

    public void setCustom(List<Channel> custom) {
        this.custom = custom;
    }

    /**
     * Only all and custom appear in this text; show and hide are not printed.
     */
    @Override
    public String toString() {
        return "CateChannels{" +
                "all=" + all +
                ", custom=" + custom +
                '}';
    }

    /**
     * contains depends on Channel.equals. For example, all [A, B, C] with custom [B] yields copies
     * of A and C in that order. A null all gives an empty list, and a null custom copies every
     * item.
     */
    public List<Channel> buildOthers() {
        List<Channel> others = new ArrayList<>();
        if (all == null) {
            return others;
        }
        for (Channel item : all) {
            if ((custom == null || !custom.contains(item))) {
                Channel newItem = item.cloneChannel();
                others.add(newItem);
            }
        }
        return others;
    }

    public List<Channel> getShow() {
        return show;
    }

    public void setShow(List<Channel> show) {
        this.show = show;
    }

    public List<Channel> getHide() {
        return hide;
    }

    public void setHide(List<Channel> hide) {
        this.hide = hide;
    }
}
