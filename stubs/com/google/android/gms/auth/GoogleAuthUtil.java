// Stand-in for Google Play services' sign-in: hands out OAuth tokens for a Google account on the
// device. A token is "<user>.<nonce>": the user part is made from the account name, so the same
// account always has the same user; the nonce is new whenever the cached token was invalidated.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleAuthUtil {
    private static final Map<String, String> tokens = new HashMap<>();

    public static synchronized String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) {
            throw new GoogleAuthException("BadUsername");
        }
        String key = accountName.toLowerCase() + " " + scope;
        String token = tokens.get(key);
        if (token == null) {
            String user = UUID.nameUUIDFromBytes(accountName.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
            token = user.replace("-", "") + "." + UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, token);
        }
        return token;
    }

    /** Drops the token from the cache, so the next getToken makes a new one. */
    public static synchronized void invalidateToken(Context context, String token) {
        tokens.values().remove(token);
    }
}
