/*
 * Error code and message, plus a title and url pair for each of the user protocol, privacy policy
 * and cancellation notice.
 */
package com.mitezo.news.data.model;

public class UserAggrementData {
    public int error_code;
    public String error_msg;
    public String user_protocol_title;
    public String user_protocol_url;
    public String privacy_policy_title;
    public String privacy_policy_url;
    public String cancellation_notice_title;
    public String cancellation_notice_url;
}
