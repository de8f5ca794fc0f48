package com.galnetra.analytics.report.upload;

import android.content.Context;
import android.net.Uri;

import com.galnetra.analytics.AnalyticsConfig;
import com.galnetra.analytics.util.CryptoUtil;
import com.galnetra.analytics.util.CryptoUtil.EncryptionException;
import com.galnetra.analytics.util.DeviceUtil;
import com.galnetra.analytics.util.HashUtil;
import com.galnetra.analytics.util.Logger;
import com.galnetra.analytics.util.MetaDataUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * All server APIs that implement the ServerApi
 */
final class ServerApis {
    private static final String LOG_TAG = "ServerApis";

    /**
     * Each call returns a new stateless request object.
     */
    public static ServerApi keyFetchApi(){
        return new KeyFetchApi();
    }

    public static ServerApi submitApi(String payload, String aesKey) {
        return new SubmitApi(payload, aesKey);
    }

    static final class KeyFetchApi implements ServerApi {

        private static String buildUrl(String hash, String pkgName, String uniqueId) {

            // The app key is never sent. Only the hash of the package name plus the app key is.
            return AnalyticsConfig.KEY_FETCH_API + "appkeyx=" + Uri.encode(hash) +
                    "&pkg=" + Uri.encode(pkgName) +
                    "&uid=" + Uri.encode(uniqueId);
        }

        @Override
        public Response send(Context context) {
            // No response is returned without the SHWANALYTICS_APPKEY manifest metadata, and
            // callers treat that null as a failed fetch.
            String appKey = MetaDataUtil.getMetaData(context, "SHWANALYTICS_APPKEY");
            if (appKey == null || appKey.length()<=0) {
                return null;
            }

            String pkgName = context.getPackageName();
            String hash;
            try {
                hash = HashUtil.hash(pkgName + appKey);
            }
            catch (NoSuchAlgorithmException e) {
                Logger.debug(LOG_TAG, "KeyFetchApi: failed to make hash for appKey", e);
                return null;
            }

            String uniqueId = DeviceUtil.getUniqueId(context);
            if (uniqueId == null || uniqueId.length()<=0) {
                Logger.error(LOG_TAG, "KeyFetchApi: unable to obtain uniqueId for this device");
                return null;
            }

            Request.Builder builder = new Request.Builder();
            // get() sets the method of the request before its URL is given.
            builder.get();
            builder.url(buildUrl(hash, pkgName, uniqueId));
            Request request = builder.build();
            Call call = HttpClientProvider.getInstance().getClient().newCall(request);

            try {
                return call.execute();
            } catch (IOException e) {
                Logger.debug(LOG_TAG, "KeyFetchApi: query key failed", e);
                return null;
            }
        }
    }

    /**
     * Encrypts the payload with the given key and posts it as UTF-8 plain text. Every failure
     * gives null instead of an exception.
     */
    static final class SubmitApi implements ServerApi {
        private static final MediaType PLAIN_TEXT_TYPE =
                MediaType.parse("text/plain; charset=utf-8");

        /**
         * Holds plain text. It is encrypted only in send, so a retry with a new key re-encrypts
         * the same content.
         */
        private final String payload;//明文
        private final String aesKey;

        public SubmitApi(String payload, String aesKey) {
            this.payload = payload;
            this.aesKey = aesKey;
        }

        /**
         * type=1 is fixed, and only the device id and package are added as encoded parameters.
         */
        private static String buildUrl(String uniqueId,String packageName) {
            return AnalyticsConfig.SUBMIT_API+
                    "type=1&" +
                    "uid=" + Uri.encode(uniqueId) +
                    "&pkg=" + Uri.encode(packageName);
        }

        @Override
        public Response send(Context context) {
            String uniqueId = DeviceUtil.getUniqueId(context);
            if (uniqueId == null || uniqueId.length()<=0) {
                Logger.error(LOG_TAG, "SubmitApi: unable to obtain uniqueId for this device");
                return null;
            }

            // 加密
            String encrypted;
            try {
                encrypted = CryptoUtil.encrypt(aesKey, payload);
            }
            catch (EncryptionException e){
                Logger.debug(LOG_TAG, "SubmitApi: failed to encrypt data", e);
                return null;
            }

            // An empty ciphertext is refused, so an empty body is never posted.
            if (encrypted == null || encrypted.length() <=0) {
                Logger.error(LOG_TAG, "SubmitApi: encryption result is empty string");
                return null;
            }

            String packageName = context.getPackageName();

            RequestBody requestBody = RequestBody.create(PLAIN_TEXT_TYPE, encrypted);
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(buildUrl(uniqueId, packageName));
            Request request = builder.build();

            Call call = HttpClientProvider.getInstance().getClient().newCall(request);
            try {
                return call.execute();
            } catch (IOException e) {
                Logger.debug(LOG_TAG, "SubmitApi: submit content failed", e);
                return null;
            }
        }
    }

    /**
     * send returns null instead of throwing on local or network errors. The caller closes the
     * response it gets back.
     */
    public interface ServerApi {
        Response send(Context context);
    }

}
