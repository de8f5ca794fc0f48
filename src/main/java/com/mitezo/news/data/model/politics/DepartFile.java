/*
 * Plain holder for one department file entry, including the department name.
 */
package com.mitezo.news.data.model.politics;

public class DepartFile {
    public String title;
    public int depart_id;
    public String depart_name;
    public String create_time;
    public int id;
}
