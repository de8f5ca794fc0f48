/*
 * Stand-in for AuthResult of the markmjw platform library (social login), which no registry here
 * serves: the platform, open id and access token that a third-party sign-in gives.
 */
package cn.markmjw.platform.login;

import java.io.Serializable;

public class AuthResult implements Serializable {
    /** The platform the result comes from. */
    public int from;
    /** The user's open id on that platform. */
    public String id;
    public String accessToken;

    public AuthResult() {
    }

    /**
     * Takes over every value of the given result.
     */
    public void copy(AuthResult result) {
        if (result == null) {
            return;
        }
        from = result.from;
        id = result.id;
        accessToken = result.accessToken;
    }
}
