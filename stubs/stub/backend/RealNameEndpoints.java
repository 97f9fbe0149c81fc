// Stand-in for the SDK maker's real-name verification server. It keeps the name and ID number
// each account sent and answers the account's state from them: not verified, or verified adult or
// minor by the birth date in the 18-character ID number. The access key must be the account's.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

final class RealNameEndpoints implements Backend.Area {
    private static final int NOT_VERIFIED = 0;
    private static final int VERIFIED_ADULT = 1;
    private static final int VERIFIED_MINOR = 2;

    private AccountEndpoints account;
    /** The birth date of each verified account, by IGG id. */
    private final Map<String, LocalDate> births = new HashMap<>();

    @Override
    public void register(Backend backend) {
        account = backend.area(AccountEndpoints.class);
        backend.serve(R.string.igg_realname_url, "/submit", this::submit);
        backend.serve(R.string.igg_realname_url, "/state", this::state);
    }

    private boolean ownKey(Backend.Request request) {
        String iggId = account.accountOf(request.param("access_key"));
        return iggId != null && iggId.equals(request.param("iggid"));
    }

    private Object submit(Backend.Request request) throws JSONException {
        if (!ownKey(request)) {
            return Backend.cgiError(120001, "invalid access_key");
        }
        String idNumber = request.param("id_number");
        LocalDate birth = null;
        try {
            if (idNumber.matches("\\d{17}[\\dX]")) {
                birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            }
        } catch (DateTimeParseException e) {
            birth = null;
        }
        if (request.param("name").isEmpty() || birth == null || birth.isAfter(LocalDate.now())) {
            return Backend.cgiError(120002, "invalid name or ID number");
        }
        births.put(request.param("iggid"), birth);
        return Backend.cgi(Backend.json("state", stateOf(request.param("iggid"))));
    }

    /** Anyone not known to be an adult counts as a minor. */
    private Object state(Backend.Request request) throws JSONException {
        if (!ownKey(request)) {
            return Backend.cgiError(120001, "invalid access_key");
        }
        int state = stateOf(request.param("iggid"));
        return Backend.cgi(Backend.json("state", state, "is_minor", state != VERIFIED_ADULT));
    }

    private int stateOf(String iggId) {
        LocalDate birth = births.get(iggId);
        if (birth == null) {
            return NOT_VERIFIED;
        }
        return birth.plusYears(18).isAfter(LocalDate.now()) ? VERIFIED_MINOR : VERIFIED_ADULT;
    }
}
