// Stand-in for Tapjoy's request error (see Tapjoy).
package com.tapjoy;

public class TJError {
    public final String message;

    public TJError(String message) {
        this.message = message;
    }
}
