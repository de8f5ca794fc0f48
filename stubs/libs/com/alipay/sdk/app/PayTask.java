/*
 * Stand-in for PayTask of the Alipay SDK, which no registry here serves. No payment service is
 * reached and nothing is ever paid: a page URL on alipay.com (or one of its subdomains) is taken
 * as the order it carries, and every H5 payment answers as cancelled by the user (result code
 * "6001") with no return URL. Only a test's own call to answerNextPay may set another answer, for
 * the next payment alone.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** Result code of a payment the user cancelled. */
    private static final String RESULT_USER_CANCELLED = "6001";
    private static final String ALIPAY_DOMAIN = "alipay.com";

    private static H5PayResultModel nextAnswer;

    public PayTask(Activity activity) {
    }

    /**
     * The order info of an Alipay page URL (the URL itself), or an empty string for any other URL.
     */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        host = host.toLowerCase();
        if (host.equals(ALIPAY_DOMAIN) || host.endsWith("." + ALIPAY_DOMAIN)) {
            return url;
        }
        return "";
    }

    /**
     * Answers unpaid: the user-cancelled code and no return URL, unless a test set the answer.
     */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextAnswer != null) {
                H5PayResultModel answer = nextAnswer;
                nextAnswer = null;
                return answer;
            }
        }
        return new H5PayResultModel(RESULT_USER_CANCELLED, null);
    }

    /**
     * For a test's own call only: the next h5Pay answers with this result code and return URL.
     */
    public static void answerNextPay(String resultCode, String returnUrl) {
        synchronized (PayTask.class) {
            nextAnswer = new H5PayResultModel(resultCode, returnUrl);
        }
    }
}
