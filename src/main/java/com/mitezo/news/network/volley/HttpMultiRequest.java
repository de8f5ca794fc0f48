/*
 * Sends a POST whose body is the multipart entity built once from MultipartRequestParams in the
 * constructor, and parses the reply through HttpGsonRequest; params added later are not sent.
 */
package com.mitezo.news.network.volley;

import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;

public abstract class HttpMultiRequest<T> extends HttpGsonRequest<T> {

    private MultipartRequestParams params;
    private HttpEntity httpEntity;


    public HttpMultiRequest(String url, MultipartRequestParams params, String nodeName) {
        super(Request.Method.POST, url, nodeName);
        this.params = params;
        if(params != null){
            httpEntity = params.getEntity();
        }
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // With null or empty params the body is empty and the content type is plain
        // multipart/form-data; a write failure is only printed.
        if(httpEntity != null){
            try {
                httpEntity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        if(httpEntity != null){
            return httpEntity.getContentType().getValue();
        }
        return "multipart/form-data";
    }
}
