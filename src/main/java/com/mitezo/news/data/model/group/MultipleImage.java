/*
 * Serializable image entry with its own id, a pid, an image string, and the creator's uid and
 * time.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class MultipleImage implements Serializable {
    public int id;
    public int pid;
    public String image;
    public String create_time;
    public int create_uid;
}
