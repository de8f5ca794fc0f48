/*
 * Marker event with no payload; its type alone is the signal.
 */
package com.mitezo.news.event;

public class SubCollectChangeEvent {
}
