// Stand-in for the push servers: the game's GCM device registration (push_register_url), the
// SDK's GeTui client registration and its reports of a push message's arrival or opening
// (igg_push_url). It keeps the registered devices and clients and every report received.
package stub.backend;

import com.syvitia.android.sweetmaker_cn.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

public final class PushEndpoints implements Backend.Area {
    /** GCM devices by registration id (reg_id), as registered last. */
    public final Map<String, Backend.Request> devices = new ConcurrentHashMap<>();
    /** GeTui clients by client id, as registered last. */
    public final Map<String, Backend.Request> clients = new ConcurrentHashMap<>();
    /** The message state reports (msg_id, state), in order. */
    public final List<Backend.Request> reports = new CopyOnWriteArrayList<>();

    @Override
    public void register(Backend backend) {
        backend.serve(R.string.push_register_url, "", this::registerDevice);
        backend.serve(R.string.igg_push_url, "/register_client", this::registerClient);
        backend.serve(R.string.igg_push_url, "/message_state", this::messageState);
    }

    private Object registerDevice(Backend.Request request) throws JSONException {
        devices.put(request.param("reg_id"), request);
        return Backend.json("error_no", 0);
    }

    private Object registerClient(Backend.Request request) throws JSONException {
        clients.put(request.param("client_id"), request);
        return Backend.json("error_no", 0);
    }

    private Object messageState(Backend.Request request) throws JSONException {
        reports.add(request);
        return Backend.json("error_no", 0);
    }
}
