/*
 * Three strings with no behavior: introduce, mobile and address.
 */
package com.mitezo.news.data.model;

public class IntroData {

    public String introduce;
    public String mobile;
    public String address;
}
