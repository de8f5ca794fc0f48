/*
 * Groups a list of PoliticsDepart records under a named entry with an id.
 */
package com.mitezo.news.data.model.politics;

import java.util.List;

public class DepartResult {

    public int id;
    public String name;
    public List<PoliticsDepart> depart;
}
