/*
 * Converts a JSON string into a model of type T; malformed JSON surfaces as JSONException.
 */
package com.mitezo.news.data.parser;

import org.json.JSONException;

/**
 * 解析接口
 *
 */
public interface IParser<T> {
    T parse(String jsonStr) throws JSONException;
}
