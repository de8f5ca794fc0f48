/*
 * Counters of new prompts, own-post replies, private messages and pushes, plus an uncomplete flag,
 * all shared by every response type.
 */
package com.mitezo.news.data.model.forum;

public class ForumNotice {
    public int newprompt;
    public int newmypost;
    public int newpm;
    public int newpush;
    public boolean uncomplete;
}
