package com.syvitia.match3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitia.engine.platform.GameActivity;
import com.syvitia.sdk.push.IGGGCMPushNotification;

/**
 * The game's launcher activity. The message handlers are initialised here and follow its
 * lifecycle.
 */
public class Match3Activity extends GameActivity {

    private static Match3Activity s_curActivity = null;

    /**
     * The running game activity, or null when there is none.
     */
    public static Activity getCurActivity() {
        return s_curActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_curActivity = this;
        HandlerMisc.getInstance().initialize(this);
        HandlerUtils.getInstance().initialize(this);
        HandlerFacebook.getInstance().initialize(this);
        WXUtils.getInstance().initialize(this);
        HandlerWeChat.getInstance().initialize(this);
        HandlerBilling.getInstance().initialize(this);
        HandlerPush.getInstance().initialize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HandlerWeChat.getInstance().onResume();
        HandlerBilling.getInstance().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HandlerBilling.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // a tapped push notification brings the game back: report that it was opened
        if (intent.getStringExtra("messageId") != null) {
            IGGGCMPushNotification.onMessage(new Intent(intent).putExtra("messageState", GCMIntentDemoService.GCM_OFFLINE_OPEN));
        }
    }

    @Override
    protected void onDestroy() {
        HandlerBilling.getInstance().terminate();
        HandlerGcm.getInstance().terminate();
        if (s_curActivity == this) {
            s_curActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Shows url in a full-screen web view over the game; Back closes it.
     */
    public void showWeb(String url) {
        WebView webView = new WebView(this);
        // links open inside the view, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(webView);
        dialog.show();
    }
}
