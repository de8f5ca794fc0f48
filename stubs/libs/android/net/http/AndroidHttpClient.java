/*
 * Stand-in for android.net.http.AndroidHttpClient, Android's legacy Apache HTTP client that
 * left the platform in API 23 and is not in android-all: an Apache DefaultHttpClient that sends
 * the given User-Agent. VolleyManager builds it only on releases older than Gingerbread.
 */
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public final class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient(String userAgent) {
        getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }
}
