/*
 * Stand-in for ILoginListener of the markmjw platform library (social login), which no registry
 * here serves. Status: 0 cancelled, 1 failed, 2 in progress, 3 success with an AuthResult, 4 app
 * not installed, 5 first login, 6 failed to get the user info.
 */
package cn.markmjw.platform.login;

public interface ILoginListener {
    void loginStatus(int status, Object data);
}
