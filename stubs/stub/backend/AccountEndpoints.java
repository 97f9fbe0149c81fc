// Stand-in for the SDK maker's account servers: guest, third-party, Google Play and IGG
// name/password logins, IGG registration, VK connect and the access-key check. It gives out IGG
// ids and access keys and answers each login from the accounts it has stored. A third-party
// token names its user before its first '.' (the whole token when it has none).
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountEndpoints implements Backend.Area {
    private static final long DEFAULT_KEEP_SECONDS = 2592000;

    /** IGG id by login identity: "guest:uuid=…", "Facebook:<user id>", "IGG:<name>", … */
    final Map<String, String> accounts = new HashMap<>();
    /** Password by IGG account name. */
    final Map<String, String> passwords = new HashMap<>();
    private final Map<String, AccessKey> accessKeys = new HashMap<>();
    /** The verification code last sent by SMS to each phone number. */
    final Map<String, String> smsCodes = new HashMap<>();
    private long lastIggId = 100000000L;

    private static final class AccessKey {
        final String iggId;
        final long expiresAt;

        AccessKey(String iggId, long expiresAt) {
            this.iggId = iggId;
            this.expiresAt = expiresAt;
        }
    }

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.igg_cgi_url, "/public/guest_login", this::guestLogin);
        backend.serve(R.string.igg_cgi_url, "/public/third_login", this::thirdLogin);
        backend.serve(R.string.igg_cgi_url, "/public/google_login", this::googleLogin);
        backend.serve(R.string.igg_cgi_url, "/public/igg_login", this::iggLogin);
        backend.serve(R.string.igg_cgi_url, "/public/igg_register", this::iggRegister);
        backend.serve(R.string.igg_cgi_url, "/public/check_access_key", this::checkAccessKey);
        backend.serve(R.string.igg_wechat_api_url, "/vk/connect", this::vkConnect);
    }

    /** The account that logs in under this identity, made when it is new. */
    String login(String identity) {
        String iggId = accounts.get(identity);
        if (iggId == null) {
            iggId = String.valueOf(++lastIggId);
            accounts.put(identity, iggId);
        }
        return iggId;
    }

    /** The account of a live access key, or null. */
    String accountOf(String accessKey) {
        AccessKey key = accessKeys.get(accessKey);
        return key == null || key.expiresAt < System.currentTimeMillis() ? null : key.iggId;
    }

    /** True when the account has an identity other than a device's. */
    boolean hasBind(String iggId) {
        for (Map.Entry<String, String> account : accounts.entrySet()) {
            if (account.getValue().equals(iggId) && !account.getKey().startsWith("guest:")) {
                return true;
            }
        }
        return false;
    }

    /** Gives the device (guest) identities of one account to another. */
    void moveDevices(String fromIggId, String toIggId) {
        for (Map.Entry<String, String> account : accounts.entrySet()) {
            if (account.getValue().equals(fromIggId) && account.getKey().startsWith("guest:")) {
                account.setValue(toIggId);
            }
        }
    }

    /** The identities of a device uid: its "key=value" pairs (a bare value is a uuid). */
    static List<String> guestIdentities(String deviceUid) {
        List<String> identities = new ArrayList<>();
        for (String part : deviceUid.split(",")) {
            if (!part.isEmpty()) {
                identities.add("guest:" + (part.contains("=") ? part : "uuid=" + part));
            }
        }
        return identities;
    }

    /** The account that one of a device uid's identities belongs to, or null. */
    String deviceAccount(String deviceUid) {
        for (String identity : guestIdentities(deviceUid)) {
            if (accounts.containsKey(identity)) {
                return accounts.get(identity);
            }
        }
        return null;
    }

    /** True when code is the one last sent to the phone number, or any code when none was sent. */
    boolean codeAccepted(String phone, String code) {
        String sent = smsCodes.get(phone);
        return !code.isEmpty() && (sent == null || sent.equals(code));
    }

    String issueKey(String iggId, String keepSeconds) {
        long keep = keepSeconds.isEmpty() ? DEFAULT_KEEP_SECONDS : Long.parseLong(keepSeconds);
        String key = UUID.randomUUID().toString().replace("-", "");
        accessKeys.put(key, new AccessKey(iggId, System.currentTimeMillis() + keep * 1000));
        return key;
    }

    static String userOf(String token) {
        int dot = token.indexOf('.');
        return dot < 0 ? token : token.substring(0, dot);
    }

    /**
     * The device uid is "key=value" pairs (a bare value is a uuid): any pair already known names
     * the account, and every pair is remembered for it.
     */
    private Object guestLogin(Backend.Request request) throws JSONException {
        List<String> identities = guestIdentities(request.param("guest"));
        if (identities.isEmpty()) {
            return Backend.cgiError(100001, "guest is empty");
        }
        String iggId = deviceAccount(request.param("guest"));
        iggId = iggId == null ? login(identities.get(0)) : iggId;
        for (String identity : identities) {
            accounts.put(identity, iggId);
        }
        return Backend.cgi(Backend.json("login", "1", "iggid", iggId, "access_key", issueKey(iggId, request.param("m_keeptime")),
                "hasbind", hasBind(iggId) ? "1" : "0"));
    }

    /**
     * Facebook names its user id beside the token; a phone number is its own id once its code
     * is given (the one sent, if one was); WeChat, Amazon, Twitter, Line and Instagram send a
     * token.
     */
    private Object thirdLogin(Backend.Request request) throws JSONException {
        String type = request.param("type");
        String uid;
        if (type.equals("Facebook")) {
            uid = request.param("rd_access_key").isEmpty() ? "" : request.param("platform_id");
        } else if (type.equals("phone_no")) {
            uid = request.param("platform_id");
            if (!codeAccepted(uid, request.param("verification_code"))) {
                return Backend.cgiError(100003, "wrong verification code");
            }
        } else {
            uid = userOf(request.param("auth_code"));
        }
        if (type.isEmpty() || uid.isEmpty()) {
            return Backend.cgiError(100001, "missing platform credentials");
        }
        String iggId = login(type + ":" + uid);
        JSONObject row = Backend.json("login", "1", "iggid", iggId, "access_key", issueKey(iggId, request.param("m_keeptime")),
                "platformUid", uid, "hasbind", "1");
        if (type.equals("WeChat")) {
            row.put("wechat_info", Backend.json("openid", uid).toString());
        }
        return Backend.cgi(row);
    }

    private Object googleLogin(Backend.Request request) throws JSONException {
        String uid = userOf(request.param("google_token"));
        if (uid.isEmpty()) {
            return Backend.cgiError(100001, "google_token is empty");
        }
        String iggId = login("googleplus:" + uid);
        return Backend.cgi(Backend.json("login", "1", "iggid", iggId, "access_key", issueKey(iggId, request.param("m_keeptime"))));
    }

    /** Flat reply: login 1 with the account, or login 0 and the reason under "error". */
    private Object iggLogin(Backend.Request request) throws JSONException {
        String name = request.param("m_name");
        String password = passwords.get(name);
        if (password == null || !password.equals(request.param("m_pass"))) {
            return refusal(password == null ? 100005 : 100006, password == null ? "no such account" : "wrong password");
        }
        String iggId = accounts.get("IGG:" + name);
        return Backend.json("login", 1, "iggid", iggId, "access_key", issueKey(iggId, request.param("m_keeptime")));
    }

    private Object iggRegister(Backend.Request request) throws JSONException {
        String name = request.param("m_name");
        String password = request.param("m_pass");
        String email = request.param("email");
        if (name.isEmpty()) {
            return refusal(100002, "name is empty");
        } else if (passwords.containsKey(name)) {
            return refusal(100005, "name is taken");
        } else if (!email.isEmpty() && !email.contains("@")) {
            return refusal(100008, "email is invalid");
        } else if (password.length() < 6) {
            return refusal(100011, "password is too short");
        } else if (!password.equals(request.param("m_pass2"))) {
            return refusal(100012, "passwords differ");
        }
        passwords.put(name, password);
        String iggId = login("IGG:" + name);
        return Backend.json("login", 1, "iggid", iggId, "access_key", issueKey(iggId, request.param("m_keeptime")));
    }

    private static JSONObject refusal(int errCode, String errStr) throws JSONException {
        return Backend.json("login", 0, "error", Backend.json("errCode", errCode, "errStr", errStr));
    }

    private Object checkAccessKey(Backend.Request request) throws JSONException {
        AccessKey key = accessKeys.get(request.param("access_key"));
        if (key == null) {
            return Backend.cgiError(100001, "unknown access_key");
        }
        return Backend.cgi(Backend.json("iggid", key.iggId, "expired", key.expiresAt < System.currentTimeMillis() ? "1" : "0"));
    }

    /**
     * Logs in to the account a VK user is known under, or connects the VK user to the account of
     * the access key sent.
     */
    private Object vkConnect(Backend.Request request) throws JSONException {
        String current = accountOf(request.param("access_key"));
        String uid = request.param("platform_id");
        if (current == null) {
            return Backend.cgiError(100001, "invalid access_key");
        } else if (uid.isEmpty() || request.param("platform_key").isEmpty()) {
            return Backend.cgiError(100002, "missing VK credentials");
        }
        if (!accounts.containsKey("VK:" + uid)) {
            accounts.put("VK:" + uid, current);
        }
        String iggId = accounts.get("VK:" + uid);
        return Backend.cgi(Backend.json("iggid", iggId, "platformUid", uid, "hasbind", "1", "access_key", issueKey(iggId, "")));
    }
}
