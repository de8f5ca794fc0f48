/*
 * Event carrying a single count value for attention information.
 */
package com.mitezo.news.event;

/**
 * @describe 关注信息
 */
public class AttentionEvent {

    public int count;
}
