// Stand-in for the SDK maker's account servers, binding side: device keys (signed with the secret
// the game shares with the server), a guest bound to an existing or a new IGG account, third-party
// binds, look-ups of the IGG ids behind third-party ids, and phone verification codes. It works on
// the accounts AccountEndpoints keeps. A sent code is "delivered" to the log under the tag SMS.
package stub.backend;

import android.os.SystemClock;
import android.util.Log;

import com.syvitia.android.sweetmaker_cn.R;
import com.syvitia.util.MD5;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class BindEndpoints implements Backend.Area {
    /** Seconds before a phone number may be sent another code. */
    private static final int SMS_COUNTDOWN = 60;

    private final String enhancedSecret;
    private final Random random = new Random();
    /** When each phone number may be sent a code again (uptime clock), and how many it was sent. */
    private final Map<String, Long> smsNext = new HashMap<>();
    private final Map<String, Integer> smsSent = new HashMap<>();
    private AccountEndpoints account;

    BindEndpoints(String enhancedSecret) {
        this.enhancedSecret = enhancedSecret;
    }

    @Override
    public void register(Backend backend) {
        account = backend.area(AccountEndpoints.class);
        backend.serve(R.string.igg_cgi_url, "/public/GetMIDBy3rdId", this::deviceKeyBound);
        backend.serve(R.string.igg_cgi_url, "/public/BindToIggByKey", this::bindDeviceKey);
        backend.serve(R.string.igg_cgi_url, "/public/GuestBindParentAccountByKey", this::bindGuestToAccount);
        backend.serve(R.string.igg_cgi_url, "/public/CreateIGGAccountByKey", this::bindGuestToNewAccount);
        backend.serve(R.string.igg_cgi_url, "/public/third_bind", this::thirdBind);
        backend.serve(R.string.igg_cgi_url, "/public/GetMIDBy3rdIdBatch", this::accountsOfThirdIds);
        backend.serve(R.string.igg_cgi_url, "/public/sendVerificationCodeMsg", this::sendVerificationCode);
    }

    static String md5(String text) {
        return new MD5().getMD5ofStr(text).toLowerCase(Locale.ROOT);
    }

    /** return "0": the device key belongs to an account; "1": it is free. */
    private Object deviceKeyBound(Backend.Request request) throws JSONException {
        if (!request.param("s_type").equals("guest")) {
            return Backend.cgiError(100005, "s_type not supported");
        }
        return Backend.cgi(Backend.json("return", account.deviceAccount(request.param("b_key")) == null ? "1" : "0"));
    }

    /**
     * Gives a free device key to the account of signed_key: return "1"; "0" when the key belongs
     * to another account.
     */
    private Object bindDeviceKey(Backend.Request request) throws Exception {
        String accessKey = request.param("signed_key");
        String deviceKey = request.param("b_key");
        String type = request.param("s_type");
        if (deviceKey.isEmpty()) {
            return Backend.cgiError(100002, "Error parameter:b_key");
        } else if (!type.equals("guest")) {
            return Backend.cgiError(100005, "s_type not supported");
        } else if (!request.param("m_data").equals(md5(accessKey + deviceKey + enhancedSecret + request.param("m_key") + type))) {
            return Backend.cgiError(100008, "valid data:m_valid_key");
        }
        String iggId = account.accountOf(accessKey);
        String owner = account.deviceAccount(deviceKey);
        if (iggId == null) {
            return Backend.cgiError(100011, "get_iggid_by_key:iggid is empty");
        } else if (iggId.equals(owner)) {
            return Backend.cgiError(100015, "Users already bind to igg");
        } else if (owner != null) {
            return Backend.cgi(Backend.json("return", "0"));
        }
        for (String identity : AccountEndpoints.guestIdentities(deviceKey)) {
            account.accounts.put(identity, iggId);
        }
        return Backend.cgi(Backend.json("return", "1"));
    }

    /** A guest's devices go over to the IGG account named, if its password is given. */
    private Object bindGuestToAccount(Backend.Request request) throws JSONException {
        String guest = account.accountOf(request.param("access_key"));
        String password = account.passwords.get(request.param("m_name"));
        if (guest == null) {
            return Backend.cgiError(100001, "invalid access_key");
        } else if (account.hasBind(guest)) {
            return Backend.cgiError(100042, "not a guest account");
        } else if (password == null || !password.equals(request.param("m_pass"))) {
            return Backend.cgiError(password == null ? 100031 : 100032, "wrong name or password");
        }
        account.moveDevices(guest, account.accounts.get("IGG:" + request.param("m_name")));
        return Backend.cgi(Backend.json("return", 1));
    }

    /** The account of the access key gets an IGG name and password. */
    private Object bindGuestToNewAccount(Backend.Request request) throws JSONException {
        String iggId = account.accountOf(request.param("access_key"));
        String name = request.param("m_name");
        String password = request.param("m_pass");
        if (iggId == null) {
            return Backend.cgiError(100001, "invalid access_key");
        } else if (name.isEmpty() || account.passwords.containsKey(name)) {
            return Backend.cgiError(100012, "name is taken");
        } else if (password.length() < 6 || !password.equals(request.param("m_pass2"))) {
            return Backend.cgiError(100013, "password is invalid");
        }
        account.passwords.put(name, password);
        account.accounts.put("IGG:" + name, iggId);
        return Backend.cgi(Backend.json("return", 1));
    }

    /**
     * Google ("googleplus") and Facebook send a token, a phone number its verification code,
     * WeChat and Amazon an auth code, Twitter, Line and Instagram a token and the user id it
     * must name. A platform account of another IGG account is refused: 10023 for the first three,
     * 200242 for the others; a token that names no user gets 402.
     */
    private Object thirdBind(Backend.Request request) throws JSONException {
        String iggId = account.accountOf(request.param("access_key"));
        String type = request.param("type");
        String token = request.param("rd_access_key");
        boolean tokenOnly = type.equals("googleplus") || type.equals("Facebook") || type.equals("phone_no");
        String uid;
        if (type.equals("phone_no")) {
            uid = token;
            if (!account.codeAccepted(uid, request.param("verification_code"))) {
                return Backend.cgiError(100003, "wrong verification code");
            }
        } else if (tokenOnly) {
            uid = AccountEndpoints.userOf(token);
        } else if (type.equals("WeChat") || type.equals("Amazon")) {
            uid = AccountEndpoints.userOf(request.param("auth_code"));
        } else {
            uid = request.param("platform_id");
            uid = AccountEndpoints.userOf(token).equals(uid) ? uid : "";
        }
        if (iggId == null) {
            return Backend.cgiError(100001, "invalid access_key");
        } else if (uid.isEmpty()) {
            return Backend.cgiError(402, "invalid auth code");
        }
        String owner = account.accounts.get(type + ":" + uid);
        if (owner != null && !owner.equals(iggId)) {
            return Backend.cgiError(tokenOnly ? 10023 : 200242, "bound to another account");
        }
        account.accounts.put(type + ":" + uid, iggId);
        return Backend.cgi(Backend.json("success", "1"));
    }

    /** The IGG ids of those of the third-party ids (b_key, comma-separated) that have one. */
    private Object accountsOfThirdIds(Backend.Request request) throws JSONException {
        String type = request.param("s_type");
        String prefix = type.equals("Google") ? "googleplus" : type;
        if (account.accountOf(request.param("access_key")) == null) {
            return Backend.cgiError(100001, "invalid access_key");
        } else if (!type.matches("Google|Facebook|Twitter|Instagram")) {
            return Backend.cgiError(100003, "s_type not supported");
        }
        JSONObject found = new JSONObject();
        for (String id : request.param("b_key").split(",")) {
            String iggId = account.accounts.get(prefix + ":" + id);
            if (iggId != null) {
                found.put(id, iggId);
            }
        }
        return Backend.cgi(found);
    }

    /**
     * Flat reply: countdown, sentCount, or a top-level errCode. A resend repeats the code still
     * outstanding; otherwise a new one is made.
     */
    private Object sendVerificationCode(Backend.Request request) throws JSONException {
        String phone = request.param("phone_no");
        String scenario = request.param("scenario");
        String owner = account.accounts.get("phone_no:" + phone);
        long now = SystemClock.elapsedRealtime();
        if (!phone.matches("\\+?[0-9]{6,15}")) {
            return Backend.json("errCode", 100002, "errStr", "invalid phone_no");
        } else if (!scenario.equals("bind") && !scenario.equals("login")) {
            return Backend.json("errCode", 100005, "errStr", "invalid scenario");
        } else if (scenario.equals("bind") && owner != null && !owner.equals(account.accountOf(request.param("signed_key")))) {
            return Backend.json("errCode", 100023, "errStr", "phone_no bound to another account");
        } else if (smsNext.containsKey(phone) && now < smsNext.get(phone)) {
            return Backend.json("errCode", 100021, "errStr", "wait for the countdown");
        }
        String code = account.smsCodes.get(phone);
        if (code == null || !request.param("resend").equals("1")) {
            code = String.format("%06d", random.nextInt(1000000));
            account.smsCodes.put(phone, code);
        }
        Log.i("SMS", phone + " " + code);
        smsNext.put(phone, now + SMS_COUNTDOWN * 1000L);
        smsSent.merge(phone, 1, Integer::sum);
        return Backend.json("countdown", SMS_COUNTDOWN, "sentCount", smsSent.get(phone));
    }
}
