// Stand-in for the GeTui push SDK's entry point, as the SDK's push code calls it: initialize
// brings GeTui online (its connection flags) and starts its polling, and the client id is made
// up once per install.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.push.core.g;
import com.igexin.push.f.b.PollingTimerTask;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        // GeTui comes online: its connection flags are set
        g.h = g.i = g.j = true;
        PollingTimerTask.getInstance().start();
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).commit();
        }
        return clientId;
    }
}
