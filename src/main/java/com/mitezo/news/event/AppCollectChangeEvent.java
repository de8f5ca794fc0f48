/*
 * Marker event with no data; posting an instance of the type is the signal.
 */
package com.mitezo.news.event;

public class AppCollectChangeEvent {}
