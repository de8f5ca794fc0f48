/*
 * Serializable holder for a single sessionid string.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;

public class SessionId implements Serializable {

    public String sessionid;
}
