// Stand-in for the SDK maker's AdWords conversion server: it checks the parameters an install or
// sign-up report must carry and answers error_no 0, or the number of the first check that fails.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import org.json.JSONException;

final class AdwordsEndpoints implements Backend.Area {

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.igg_adwords_api_url, "", this::report);
    }

    private Object report(Backend.Request request) throws JSONException {
        String type = request.param("event_type");
        int error = 0;
        if (!type.equals("install") && !type.equals("signup")) {
            error = 1;
        } else if (request.param("gid").isEmpty() || !request.param("step").equals("1")) {
            error = 2;
        } else if (type.equals("signup") && !request.param("iggid").matches("\\d+")) {
            error = 3;
        } else if (request.param("adid").isEmpty() && request.param("muid").isEmpty()) {
            error = 4;
        }
        return Backend.json("error_no", error);
    }
}
