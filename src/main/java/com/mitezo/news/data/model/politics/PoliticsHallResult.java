/*
 * Bundles a data list and a notice list of PoliticsHall entries with focus images.
 */
package com.mitezo.news.data.model.politics;

import java.util.List;

public class PoliticsHallResult {

    public List<PoliticsHall> data;
    public List<PoliticsFocusImage> focus;
    public List<PoliticsHall> notice;
}
