/*
 * One typed block of rich content: a title, a type string and a value.
 */
package com.mitezo.news.data.model.politics;

public class RichType {
    public String title;
    public String type;
    public String value;
}
