// Stand-in for the Facebook SDK: a failed request or dialog (see FacebookStandIn).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
