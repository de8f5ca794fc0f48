/*
 * Plain holder for one program entry, with a show time, a title and a playing flag.
 */
package com.mitezo.news.data.model.live;

public class Program {

    public String show_time;
    public String title;
    public boolean playing;
}
