/*
 * Pairs a money string with a data list of Money entries.
 */
package com.mitezo.news.data.model;

import com.mitezo.news.data.model.message.Money;

import java.util.List;

public class Mony {
    public String money;
    public List<Money> data;
}
