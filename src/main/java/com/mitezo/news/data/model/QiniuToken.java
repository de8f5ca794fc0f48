/*
 * Holds one token string and has no other fields or methods.
 */
package com.mitezo.news.data.model;

public class QiniuToken {
    public String token;
}
