/*
 * Collects text fields and stream parts and turns them into a MultipartEntity for the multipart
 * request bodies. Text values go in urlParams and streams in fileParams. getEntity adds all text
 * parts first, then the stream parts, passing isLast true for the final part. Both maps are
 * ConcurrentHashMaps, so part order within each group follows hash iteration, not insertion.
 */
package com.mitezo.news.network.volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;

public class MultipartRequestParams {

    protected ConcurrentHashMap<String, String> urlParams;
    protected ConcurrentHashMap<String, FileWrapper> fileParams;

    private static class FileWrapper {
        public InputStream inputStream;
        public String fileName;
        public String contentType;

        public FileWrapper(InputStream inputStream, String fileName, String
                contentType) {
            this.inputStream = inputStream;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        public String getFileName() {
            if (fileName != null) {
                return fileName;
            } else {
                // Used as the part's file name when none was given, e.g. put(key, stream, null).
                return "nofilename";
            }
        }
    }

    private void init() {
        urlParams = new ConcurrentHashMap<String, String>();
        fileParams = new ConcurrentHashMap<String, FileWrapper>();

    }

    public HttpEntity getEntity() {
        // No parameters at all yields null, which makes the multipart requests send an empty body.
        if (fileParams.isEmpty() && urlParams.isEmpty()) {
            return null;
        }

        MultipartEntity entity = new MultipartEntity();


        boolean noFilePart = fileParams.isEmpty();
        int currentIndex = 0;
        // Example: two text fields and no files give lastIndex 1, so only the second field is
        // added with isLast true; when any file is present, every text part gets false.
        int lastIndex = urlParams.entrySet().size() - 1;


        for (Map.Entry<String, String> entry : urlParams
                .entrySet()) {
            boolean isLast = (currentIndex == lastIndex);
            if (isLast && noFilePart) {
                entity.addPart(entry.getKey(), entry.getValue(), true);
            } else {
                entity.addPart(entry.getKey(), entry.getValue(), false);
            }
            currentIndex++;
        }

        currentIndex = 0;
        lastIndex = fileParams.entrySet().size() - 1;

        for (Map.Entry<String, FileWrapper> entry : fileParams
                .entrySet()) {
            FileWrapper file = entry.getValue();
            if (file.inputStream != null) {
                // The last stream entry carries isLast; contentType is passed only when one was
                // given.
                boolean isLast = currentIndex == lastIndex;
                if (file.contentType != null) {
                    entity.addPart(entry.getKey(), file.getFileName(), file.inputStream, file.contentType, isLast);
                } else {
                    entity.addPart(entry.getKey(), file.getFileName(), file.inputStream, isLast);
                }
            }

            currentIndex++;
        }
        return entity;

    }

    public Map<String, String> getParams() {
        if (urlParams != null) {
            // Returns the live map, so changes made through it affect later getEntity calls.
            return urlParams;
        } else {
            return null;
        }
    }

    public MultipartRequestParams() {
        init();
    }

    public MultipartRequestParams(String key, String value) {
        init();
        put(key, value);
    }

    public void put(String key, String value) {
        // Null keys or values are silently dropped; a repeated key replaces the earlier value.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) {
        try {
            put(key, new FileInputStream(file), file.getName());
        } catch (FileNotFoundException e) {
            // A missing file is only logged, leaving no part for that key.
            e.printStackTrace();
        }
    }

    public void put(String key, InputStream stream, String name) {
        put(key, stream, name, null);
    }

    public void put(String key, InputStream stream, String name, String contentType) {
        if (key != null && stream != null) {
            fileParams.put(key, new FileWrapper(stream, name, contentType));
        }
    }
}
