/*
 * Event carrying the new forum unread count given at construction.
 */
package com.mitezo.news.event;

public class ForumUnreadCountChangeEvent {
	public ForumUnreadCountChangeEvent(int count) {
		this.count = count;
	}

	public int count;
}
