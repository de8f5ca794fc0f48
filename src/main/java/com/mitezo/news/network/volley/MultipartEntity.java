package com.mitezo.news.network.volley;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * multipart/form-data 请求体，由 {@link MultipartRequestParams#getEntity()} 逐个加入表单项。
 * <p>各项依次写入内存；isLast 为 true 的那一项之后写入结束分隔线。
 */
public class MultipartEntity implements HttpEntity {

    private static final String LINE_END = "\r\n";
    private static final String CHARSET = "UTF-8";

    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * 文本项
     */
    public void addPart(String key, String value, boolean isLast) {
        try {
            writeBoundary();
            write("Content-Disposition: form-data; name=\"" + key + "\"" + LINE_END);
            write(LINE_END);
            write(value);
            write(LINE_END);
            if (isLast) {
                writeEnd();
            }
        } catch (IOException e) {
            // 写入内存不会失败
            e.printStackTrace();
        }
    }

    /**
     * 文件项，类型为 application/octet-stream
     */
    public void addPart(String key, String fileName, InputStream fin, boolean isLast) {
        addPart(key, fileName, fin, "application/octet-stream", isLast);
    }

    /**
     * 文件项；读完后关闭 fin，读取出错时只记日志，已读到的内容仍会发送。
     */
    public void addPart(String key, String fileName, InputStream fin, String type, boolean isLast) {
        try {
            writeBoundary();
            write("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"" + LINE_END);
            write("Content-Type: " + type + LINE_END);
            write(LINE_END);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = fin.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            write(LINE_END);
            if (isLast) {
                writeEnd();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void writeBoundary() throws IOException {
        write("--" + boundary + LINE_END);
    }

    private void writeEnd() throws IOException {
        write("--" + boundary + "--" + LINE_END);
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(CHARSET));
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        return out.size();
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        outstream.write(out.toByteArray());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
    }
}
