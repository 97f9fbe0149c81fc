// Stand-in for the SDK maker's account-transfer server: an account registers for transfer and
// gets a code that stays valid for a while; another device looks the registration up by the code
// and takes the account over (its device then logs in to it). Replies end with 32 characters, the
// MD5 of the JSON before them.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

final class TransferEndpoints implements Backend.Area {
    /** Seconds a transfer code stays valid. */
    private static final long VALIDITY = 600;

    private AccountEndpoints account;
    /** By transfer code. */
    private final Map<String, Registration> registrations = new HashMap<>();

    private static final class Registration {
        final String iggId;
        final String data;
        final long expiresAt;

        Registration(String iggId, String data, long expiresAt) {
            this.iggId = iggId;
            this.data = data;
            this.expiresAt = expiresAt;
        }
    }

    @Override
    public void register(Backend backend) {
        account = backend.area(AccountEndpoints.class);
        backend.serve(R.string.igg_cgi_url, "/public/getTransferKey", this::register);
        backend.serve(R.string.igg_cgi_url, "/public/getTransferData", this::registration);
        backend.serve(R.string.igg_cgi_url, "/public/Transfer", this::transfer);
    }

    private static String signed(JSONObject reply) throws Exception {
        return reply + BindEndpoints.md5(reply.toString());
    }

    /** The live registration of the code, or null. */
    private Registration registrationOf(String code) {
        Registration registration = registrations.get(code);
        return registration == null || registration.expiresAt < System.currentTimeMillis() ? null : registration;
    }

    private Object register(Backend.Request request) throws Exception {
        String iggId = account.accountOf(request.param("access_key"));
        if (iggId == null) {
            return signed(Backend.cgiError(100001, "invalid access_key"));
        } else if (request.param("m_transfer_data").isEmpty()) {
            return signed(Backend.cgiError(100002, "m_transfer_data is empty"));
        }
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        registrations.put(code, new Registration(iggId, request.param("m_transfer_data"), System.currentTimeMillis() + VALIDITY * 1000));
        return signed(Backend.cgi(Backend.json("return", code, "period_of_validity", VALIDITY)));
    }

    private Object registration(Backend.Request request) throws Exception {
        Registration registration = registrationOf(request.param("m_key"));
        if (account.accountOf(request.param("access_key")) == null) {
            return signed(Backend.cgiError(100001, "invalid access_key"));
        } else if (registration == null) {
            return signed(Backend.cgiError(100020, "no such transfer code"));
        }
        return signed(Backend.json("errCode", 0, "errStr", "", "result", Backend.json("m_transfer_data", registration.data)));
    }

    /** The caller's devices go over to the registered account; 100022 when it is that account. */
    private Object transfer(Backend.Request request) throws Exception {
        String iggId = account.accountOf(request.param("access_key"));
        Registration registration = registrationOf(request.param("m_key"));
        if (iggId == null) {
            return signed(Backend.cgiError(100001, "invalid access_key"));
        } else if (registration == null) {
            return signed(Backend.cgiError(100020, "no such transfer code"));
        } else if (registration.iggId.equals(iggId)) {
            return signed(Backend.cgiError(100022, "the account is already yours"));
        }
        account.moveDevices(iggId, registration.iggId);
        registrations.remove(request.param("m_key"));
        return signed(Backend.json("errCode", 0, "errStr", "", "result", Backend.json("return", "1")));
    }
}
