package com.mitezo.news;

import java.net.SocketPermission;
import java.security.Permission;

/**
 * Installed in the test JVM (surefire's argLine): a test reaches only this machine. Connections and
 * name look-ups for any other host are refused before anything is sent, such as the Umeng push SDK's
 * HTTPDNS calls when MyApplication starts; every other permission is granted.
 */
public class LoopbackOnlySecurityManager extends SecurityManager {

    @Override
    public void checkPermission(Permission perm) {
        if (perm instanceof SocketPermission) {
            String actions = perm.getActions();
            if ((actions.contains("connect") || actions.contains("resolve")) && !isLoopback(perm.getName())) {
                throw new SecurityException("tests reach only this machine: " + perm.getName());
            }
        }
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
        checkPermission(perm);
    }

    private static boolean isLoopback(String hostAndPort) {
        String host = hostAndPort.startsWith("[") ? hostAndPort.substring(1, hostAndPort.indexOf(']'))
                : hostAndPort.split(":")[0];
        return host.equals("localhost") || host.startsWith("127.") || host.equals("::1")
                || host.equals("0:0:0:0:0:0:0:1");
    }
}
