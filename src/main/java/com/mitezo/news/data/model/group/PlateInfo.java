/*
 * Minimal id and title pair, and not Serializable, unlike Plate.
 */
package com.mitezo.news.data.model.group;

public class PlateInfo {

    public int id;
    public String title;
}
