/*
 * Pairs a numeric id with a code string in public fields.
 */
package com.mitezo.news.data.model.politics;

public class ImageCode {
    public int id;
    public String code;
}
