/*
 * Adds no fields or behavior to BaseDetail and keeps its id-and-type equality.
 */
package com.mitezo.news.data.model.detail;

public class ActivityDetail extends BaseDetail {
}
