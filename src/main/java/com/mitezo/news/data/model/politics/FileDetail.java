/*
 * A department file with its body held as a list of RichType blocks.
 */
package com.mitezo.news.data.model.politics;

import java.util.List;

public class FileDetail{
    public int id;
    public String title;
    public int depart_id;
    public String create_time;
    public String depart_name;
    public List<RichType> content;
}
