/*
 * Data-free event signalling a successful share.
 */
package com.mitezo.news.event;

public class ShareSuccessEvent {
	
	public ShareSuccessEvent(){
		
	}
}
