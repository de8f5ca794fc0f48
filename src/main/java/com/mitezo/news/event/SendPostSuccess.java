/*
 * Data-free event signalling that a post was sent successfully.
 */
package com.mitezo.news.event;

public class SendPostSuccess {

	public SendPostSuccess(){

	}
}
