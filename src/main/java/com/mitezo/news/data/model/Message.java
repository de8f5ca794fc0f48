/*
 * Plain message record with title, time and content strings; unlike the other models it implements
 * no serialization interface.
 */
package com.mitezo.news.data.model;

public class Message {
	public String title;
	public String time;
	public String content;

}
