/*
 * Holds a lanmu list of Cloumn entries, each an int id and a name.
 */
package com.mitezo.news.data.model;

import java.util.List;

public class ColumnData {

    public List<Cloumn> lanmu;

    public static class Cloumn {
        public int id;
        public String name;
    }

}
