// Stand-in for LeanCloud's com.avos.avoscloud.AVException: the failure handed to a callback.
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message, Throwable cause) {
        super(message, cause);
    }
}
