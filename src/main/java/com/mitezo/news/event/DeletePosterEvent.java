/*
 * Event announcing a deleted post, identified by its int id.
 */
package com.mitezo.news.event;

/**
 * @describe 删除帖子事件
 */
public class DeletePosterEvent {

    public int id;
}
