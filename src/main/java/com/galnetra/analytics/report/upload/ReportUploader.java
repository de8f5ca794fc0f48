package com.galnetra.analytics.report.upload;

import android.content.Context;
import android.text.TextUtils;

import com.galnetra.analytics.ReportQueue;
import com.galnetra.analytics.ReportQueue.Priority;
import com.galnetra.analytics.ReportQueue.ReportBatch;
import com.galnetra.analytics.report.ReportStorage;
import com.galnetra.analytics.report.UploadStateManager;
import com.galnetra.analytics.report.UploadStateManager.UploadState;
import com.galnetra.analytics.util.Logger;
import com.galnetra.analytics.util.NetworkUtil;

import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads queued report files and green channel messages, encrypted with a server-issued key and
 * subject to server rate limits.
 */
public class ReportUploader {

    private static final String LOG_TAG = "SHWReport";
    private static final String RL_REMAIN = "ubd-ratelimit-remain";
    private static final String RL_RESET = "ubd-ratelimit-reset";
    private static final int MAX_UPLOAD_PER_CALL = 10;

    private final Context context;
    private final RateLimiter rateLimiter;
    private final KeyStore keyStore;


    public ReportUploader(Context context) {
        this.context = context;
        rateLimiter = new RateLimiter(context);
        keyStore = new KeyStore(context);

    }

    /**
     * Get upload code about key response from server.
     */
    private Integer fetchKeyResponse() {
        Response response = ServerApis.keyFetchApi().send(context);

        if (response == null) {
            Logger.error(LOG_TAG, "Key response: is null");
            return null;
        }

        // HTTP 503 is mapped to business code 301, the same code that stops submitFiles.
        if (response.code() == 503) {
            return 301;
        }

        if (response.body() == null) {
            Logger.error(LOG_TAG, "Key response: response doesn't have body");
            return null;
        }


        try {
            JSONObject json = new JSONObject(response.body().string());

            int code = json.getInt("code");
            JSONObject data = json.getJSONObject("data");
            String aes = data != null ? data.getString("key") : null;

            // Rate-limit fields are optional. If they are missing, only a warning is logged and
            // the code is still returned.
            try {
                int remain = json.getInt(RL_REMAIN);
                long reset = json.getLong(RL_RESET);
                rateLimiter.recordReset(reset, remain);
            } catch (JSONException e) {
                Logger.warn(LOG_TAG, "unable to parse RL_REMAIN or RL_RESET from response");
            }

            if (aes != null && aes.length()>0) {
                keyStore.setAesKey(aes);
            }
            return code;
        }
        catch (IOException e) {
            Logger.debug(LOG_TAG, "Key response: read from response body failed", e);
            return null;
        }
        catch (JSONException e) {
            Logger.debug(LOG_TAG, "Key response: read json failed", e);
            return null;
        }
        finally {
            // The finally block closes the response even after the early 503 return or a parse
            // failure.
            response.close();
        }
    }

    /**
     * Upload prioritized reports first, then the rest of reports if possible
     */
    public void uploadPending(boolean prioritizedOnly) {

        if (!NetworkUtil.isNetworkAvailable(context)) {
            Logger.debug(LOG_TAG, "no network available, skip reporting this time");
            return;
        }

        // The quota is used up before checking for a running upload, so a call skipped because an
        // upload is running still counts.
        if(!rateLimiter.tryAcquire()) {
            Logger.warn(LOG_TAG,"rateLimit has been ran out");
            return;
        }

        // The check and the set are separate steps, so two threads can both get past this check.
        if(UploadStateManager.getInstance().getState() == UploadState.UPLOADING) {
            Logger.warn(LOG_TAG, "now is uploading");
            return;
        }

        UploadStateManager.getInstance().setState(UploadState.UPLOADING);//start uploading

        Map<Priority, ReportBatch> triple = ReportQueue.getBatches();
        ReportBatch prioritizedBatch = triple.get(Priority.PRIORITIZED);
        ReportBatch newBatch = triple.get(Priority.NORMAL);



        uploadBatch(prioritizedBatch);

        if (!prioritizedOnly) {
            // Normal reports go only when prioritizedOnly is false, and they go even if the
            // prioritized batch stopped early.
            uploadBatch(newBatch);
        }

        UploadStateManager.getInstance().setState(UploadState.UPLOAD_FINISHED);//reset upload state after uploading
    }

    private void uploadBatch(ReportBatch batch) {

        Collection<File> files = batch.getFiles();
        if (files != null && files.size() > 0) {
            boolean submitResult = submitFiles(files);
            if (!submitResult) {
                return;
            }
        }
    }

    /**
     * Report green channel message to server and notify the result
     *
     * @return the result <code>true</code> if green channel report succeeded, <code>false</code> otherwise
     */
    public boolean reportGreenChannel(String uniqueId) {

        // True only when the server returns business code 1.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Logger.debug(LOG_TAG, "no network available, skip reporting this time");
            return false;
        } else {
            return submitGreenChannel(uniqueId, true);
        }
    }

    /**
     * retry allows one resubmission with a freshly fetched key. That nested call's result is
     * returned as the result of this method.
     */
    private boolean submitGreenChannel(String uniqueId, boolean retry) {
        String aesKey = getAesKey();
        if (TextUtils.isEmpty(aesKey)) {
            return false;
        }

        try {
            JSONObject json = submitRequest(uniqueId, aesKey);
            if (json == null) {
                return false;
            }
            int bizCode = json.getInt("code");

            long reset = -1L;

            try {
                int remain = json.getInt(RL_REMAIN);
                long serverReset = json.getLong(RL_RESET);
                // The rate-limit record and its reset time are taken on success or on 102, so a
                // 102 can schedule a retry.
                if (bizCode == 1 || bizCode == 102) {
                    reset = rateLimiter.recordReset(serverReset, remain);
                }
            }
            catch (JSONException e) {
                Logger.warn(LOG_TAG, "unable to parse RL_REMAIN or RL_RESET from response");
            }

            if (bizCode == 1) {
                Logger.debug(LOG_TAG, "gcchannel reporting succeeded");
                return true;
            } else if (bizCode == 202 || bizCode == 101) {
                if (retry) {
                    String newKey = fetchAesKey();
                    if (TextUtils.isEmpty(newKey)) {
                        return false;
                    }
                    // A second attempt is skipped when the server returns the same key, since it
                    // would fail the same way.
                    if (!aesKey.equals(newKey)) {
                        return submitGreenChannel(uniqueId, false);
                    }
                }
                return false;
            } else if (bizCode == 102) {
                if (reset > 0L) {
                    ReportStorage.scheduleRetry(context, reset); //wait for refresh
                }
                return false;
            } else {
                return false;
            }
        }
        catch (IOException e) {
            Logger.debug(LOG_TAG, "IOException in green channel reporting", e);
            return false;
        }
        catch (JSONException e) {
            Logger.debug(LOG_TAG, "JSONException in parsing server response body in green channel", e);
            return false;
        }
    }

    /**
     * Uploads at most 10 files, counting failures and skipped codes. Each success sets the count
     * back to 0, so a run of successes can upload every file.
     */
    private boolean submitFiles(Collection<File> files) {
        String aesKey = getAesKey();
        // With no key, true is returned, which uploadBatch treats as nothing more to stop.
        if (TextUtils.isEmpty(aesKey)) {
            return true;
        }

        int count = 0;
        Iterator<File> iterator = files.iterator();

        while (iterator.hasNext() && count < MAX_UPLOAD_PER_CALL) {
            File file = iterator.next();

            // non-files are skipped without counting against the limit
            if (!file.isFile()) {
                continue;
            }

            int bizCode = 0;
            long reset = -1L;

            try {
                // The file is read and sent as the plain payload. SubmitApi encrypts it with the
                // current key.
                JSONObject json = submitRequest(FileUtils.readFileToString(file, Charsets.UTF_8), aesKey);
                if (json == null) {
                    count++;
                    continue;
                }
                bizCode = json.getInt("code");
                try {
                    int remain = json.getInt(RL_REMAIN);
                    long serverReset = json.getLong(RL_RESET);
                    if (bizCode == 1 || bizCode == 102) {
                        reset = rateLimiter.recordReset(serverReset, remain);
                    }
                }
                catch (JSONException e) {
                    Logger.warn(LOG_TAG, "unable to parse RL_REMAIN or RL_RESET from response");
                }

                Logger.debug(LOG_TAG, "returned submit bizCode = " + bizCode);
            }
            catch (IOException e) {
                Logger.debug(LOG_TAG, "IOException when reporting " + file.getPath(), e);
                // On a network error the file is handed to failed-report storage.
                ReportStorage.saveFailedReport(context, file);//漂流瓶
                count++;
                continue;
            }
            catch (JSONException e) {
                Logger.debug(LOG_TAG, "unable to parse CODE from response", e);
                count++;
                continue;
            }

            if (bizCode == 1) {// 请求成功
                FileUtils.deleteQuietly(file);
                // The file is deleted, then the iterator removes it from the batch so it is not
                // sent again.
                iterator.remove();
                // a successful submission restarts the count
                count = 0;
                continue;
            } else if (bizCode == 201) {// 漂流瓶
                ReportStorage.floatReport(context, file);
            } else if (bizCode == 102) {
                if (reset > 0L) {
                    ReportStorage.scheduleRetry(context, reset); //wait for refresh
                }
                // 102 means the rate limit is exhausted. The upload stops and a retry is scheduled
                // only when this response also recorded a reset.
                return false;
            } else if (bizCode == 101 || bizCode == 202) {
                // On a key error a new key is fetched and used for the following files. This file
                // is not resent.
                aesKey = fetchAesKey();
                if (TextUtils.isEmpty(aesKey)) {
                    return true;
                }
            } else if (bizCode == 103) {
                aesKey = fetchAesKey();
                if (TextUtils.isEmpty(aesKey)) {
                    return true;
                }
            } else if (bizCode == 301) {
                return false;
            }

            count++;
        }
        return true;
    }

    private JSONObject submitRequest(String payload, String aesKey) throws JSONException, IOException {
        ServerApis.ServerApi api = ServerApis.submitApi(payload, aesKey);

        Response response = api.send(context);
        try {
            if (response == null) {
                Logger.error(LOG_TAG, "Submission response: null response from server, timeout?");
                return null;
            }

            // Only 200 and 503 bodies are parsed, because the JSON business code is what decides
            // the next step.
            if (response.code() != 200 && response.code() != 503) {
                Logger.warn(LOG_TAG, "Submission response: HTTP code is " + response.code());
                return null;
            }

            if (response.body() == null) {
                Logger.error(LOG_TAG, "Submission response: empty body");
                return null;
            }

            return new JSONObject(response.body().string());
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Fetch key from server.
     */
    private String fetchAesKey() {
        Integer code = fetchKeyResponse();
        if (code == null) {
            return null;
        }
        // 响应成功
        if (code == 1) {
            return keyStore.getAesKey();
        }
        return null;
    }

    /**
     * The key is fetched lazily. A fetch failure, or a non-1 code with no key delivered, leaves
     * null or empty.
     */
    String getAesKey() {
        String aesKey = keyStore.getAesKey();
        if (aesKey == null || aesKey.length()<=0) {
            //we've never requested key before or lose key
            fetchKeyResponse();
            aesKey = keyStore.getAesKey();
        }
        return aesKey;
    }

}
