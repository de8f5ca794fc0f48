/*
 * Serializable user record with string id, name and image, used as the author of each Comment.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
	public String id;
	public String name;
	public String image;
}
