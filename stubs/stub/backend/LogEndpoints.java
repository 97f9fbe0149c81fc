// Stand-in for the SDK maker's log server: login logs and AdX logs. It takes a log that carries
// the fields its kind needs (error_no 0), and refuses one that lacks a field (error_no and msg).
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import org.json.JSONException;

final class LogEndpoints implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.igg_log_url, "/login.php", request -> log(request, "g_id", "userid", "from"));
        backend.serve(R.string.igg_log_url, "/adx.php", request -> log(request, "g_id", "userid", "channel", "ADId"));
    }

    private Object log(Backend.Request request, String... required) throws JSONException {
        for (String field : required) {
            if (request.param(field).isEmpty()) {
                return Backend.json("error_no", 1, "msg", field + " is required");
            }
        }
        return Backend.json("error_no", 0, "msg", "");
    }
}
