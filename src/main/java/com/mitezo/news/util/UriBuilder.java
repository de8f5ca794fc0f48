package com.mitezo.news.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按模板拼链接：模板中的 {name} 换成 put 进来的值（值会做 URL 编码）
 *
 * 例：UriBuilder.of("geo:{lat},{lon}?q={loc}")
 */
public class UriBuilder {

    private final String template;
    private final Map<String, String> values = new LinkedHashMap<>();

    private UriBuilder(String template) {
        this.template = template;
    }

    public static UriBuilder of(String template) {
        return new UriBuilder(template);
    }

    public void put(String name, String value) {
        values.put(name, value);
    }

    public Uri build() {
        String result = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            result = result.replace("{" + entry.getKey() + "}", Uri.encode(entry.getValue(), ",."));
        }
        return Uri.parse(result);
    }
}
