/*
 * Serializable tag with a name and border and font color strings. Each field is public and also
 * has a getter and a setter, so callers can use either; no value is checked.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;

public class Tag implements Serializable{

    public String name;

    public String getBorder_color() {
        return border_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getName() {
        return name;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String border_color;
    public String font_color;

}
