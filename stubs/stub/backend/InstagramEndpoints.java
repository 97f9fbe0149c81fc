// Stand-in for Instagram's API: the JSON page of the user an access token belongs to. A token
// names its user before its first '.'; a request without a token fails, as the API refuses it.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

final class InstagramEndpoints implements Backend.Area {
    /** Instagram user id by user name, given out on first sight. */
    private final Map<String, String> users = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.instagram_api_url, "/v1/users/self", this::self);
    }

    private Object self(Backend.Request request) throws JSONException {
        String token = request.param("access_token");
        if (token.isEmpty()) {
            throw new IllegalArgumentException("OAuthParameterException: missing access_token");
        }
        String user = AccountEndpoints.userOf(token);
        if (!users.containsKey(user)) {
            users.put(user, String.valueOf(5000000 + users.size()));
        }
        return Backend.json("meta", Backend.json("code", 200), "data", Backend.json("id", users.get(user), "username", user));
    }
}
