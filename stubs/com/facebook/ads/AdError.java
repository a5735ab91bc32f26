package com.facebook.ads;

/**
 * Stand-in for the ad SDK's error: a code and a message that the listeners log.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }
}
