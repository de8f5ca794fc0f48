/*
 * Collects a channel page's focus images, cards and swift cards, plus an apply item and max_id.
 * Each add method appends a new batch to an existing list so that pages can be merged. A null or
 * empty batch is ignored, and the lists start empty.
 */
package com.mitezo.news.data.model;

import com.mitezo.news.data.model.card.Apply;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.SwiftCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelContents implements Serializable {
    public List<FocusImage> focus = new ArrayList<>();
    public List<BaseCard> data = new ArrayList<>();
    public List<SwiftCard> swift = new ArrayList<>();
    public Apply apply;
    public long max_id;

    public void addData(ArrayList<BaseCard> data) {
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
    }

    public void addFocus(ArrayList<FocusImage> focus) {
        if (focus != null && !focus.isEmpty()) {
            this.focus.addAll(focus);
        }
    }

    public void addSwift(ArrayList<SwiftCard> swift) {
        if (swift != null && !swift.isEmpty()) {
            this.swift.addAll(swift);
        }
    }

    /**
     * apply and max_id are not printed.
     */
    @Override
    public String toString() {
        return "ChannelContents{" +
                "focus=" + focus +
                ", data=" + data +
                ", swift=" + swift +
                '}';
    }
}
