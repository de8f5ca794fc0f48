/*
 * Shop detail: BaseDetail's fields plus a ShopExtendInfo and a distance string.
 */
package com.mitezo.news.data.model.shop;

import com.mitezo.news.data.model.detail.BaseDetail;

import java.io.Serializable;

/**
 * 商家详情
 */
public class ShopInfo extends BaseDetail implements Serializable {
    public ShopExtendInfo extend;
    public String distance;
}
