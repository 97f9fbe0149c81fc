/*
 * Tests the game's Facebook handlers by posting engine requests through EngineDriver and reading
 * the parsed replies from NativeBridge. FacebookStandIn scripts how the next dialog ends and
 * records the dialogs and events it receives. Each test resets it and launches the game again, and
 * the launch also clears NativeBridge's messages. The tests cover login, status, friends and
 * logout, app requests, sharing on three channels, and a message dialog and app event that send no
 * reply.
 */
package com.syvitia.match3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.facebook.FacebookStandIn;
import com.facebook.WebDialog;
import com.google.protobuf.Parser;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.match3.msgs_pb.MsgJNI;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocFBShareAns.RESULT;
import com.syvitia.match3.msgs_pb.MsgJNI.MsgLocFBShareReq.SHARE_TPY;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Facebook jobs, driven by engine requests against the Facebook stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @Before
    public void setUp() {
        FacebookStandIn.reset();
        EngineDriver.launch();
    }

    /**
     * Returns the newest reply, since replies pile up within a test; status(), for one, is called
     * several times.
     */
    static <T> T last(int msgId, Parser<T> parser) {
        List<T> found = EngineDriver.replies(msgId, parser);
        assertFalse("no message " + msgId, found.isEmpty());
        return found.get(found.size() - 1);
    }

    /** Signs in with Facebook (10001, platform 1); returns the 10002 reply. */
    static MsgJNI.MsgPlatformLoginResponse login() {
        // Platform 1 is handled here; the answer arrives as 10002.
        EngineDriver.post(10001, MsgJNI.MsgPlatformLoginRequest.newBuilder().setPlatformId(1).build());
        return last(10002, MsgJNI.MsgPlatformLoginResponse.parser());
    }

    private static MsgJNI.MsgPlatformStatusResponse status() {
        EngineDriver.post(10009, MsgJNI.MsgPlatformStatusRequest.newBuilder().setPlatformId(1).build());
        return last(10010, MsgJNI.MsgPlatformStatusResponse.parser());
    }

    private static MsgJNI.MsgPlatformFriendsResponse friends(long iggId) {
        EngineDriver.post(10003, MsgJNI.MsgPlatformFriendsRequest.newBuilder().setPlatformId(1).setIggId(iggId).build());
        return last(10004, MsgJNI.MsgPlatformFriendsResponse.parser());
    }

    private static List<String> names(List<MsgJNI.FriendInfo> friends) {
        List<String> names = new ArrayList<String>();
        for (MsgJNI.FriendInfo f : friends) {
            names.add(f.getName());
        }
        return names;
    }

    @Test
    public void statusAndFriendsBeforeAndAfterLogin() {
        // Before login the status is 0 and no user id is set.
        assertEquals(0, status().getStatus());
        assertFalse(status().hasUserId());
        MsgJNI.MsgPlatformFriendsResponse none = friends(42L);
        // Even with no account, the friends answer echoes the requested iggId and carries an empty
        // list.
        assertEquals(42L, none.getIggId());
        assertEquals(0, none.getFriendsCount());

        MsgJNI.MsgPlatformLoginResponse in = login();
        assertEquals(0, in.getStatus());
        assertEquals("100004011", in.getUserId());
        assertEquals("Mia Chen", in.getName());
        assertEquals("https://example.org/fb/100004011.jpg", in.getPicUrl());
        // Only checks that some token came back; its value is not fixed.
        assertFalse(in.getToken().isEmpty());

        // After login the status reads 1 and carries the signed-in user's id.
        assertEquals(1, status().getStatus());
        assertEquals("100004011", status().getUserId());
        MsgJNI.MsgPlatformFriendsResponse mine = friends(9000000001L);
        assertEquals(9000000001L, mine.getIggId());
        assertEquals(asList("Leo Park", "Ana Ruiz"), names(mine.getFriendsList()));
        assertEquals("100004012", mine.getFriends(0).getId());
        assertEquals("https://example.org/fb/100004012.jpg", mine.getFriends(0).getPicUrl());

        // 10011 has an empty body, so it is posted raw and idled by hand, because
        // EngineDriver.post needs a MessageLite.
        NativeBridge.post(10011, new byte[0]);
        EngineDriver.idle();
        // A single request must produce a single reply, not one per friend group.
        assertEquals(1, EngineDriver.replies(10012, MsgJNI.MsgLocFBGetAllFriendsAns.parser()).size());
        MsgJNI.MsgLocFBGetAllFriendsAns all = last(10012, MsgJNI.MsgLocFBGetAllFriendsAns.parser());
        // Friends using the app come back as authorised, the others as unauthorised.
        assertEquals(asList("Leo Park", "Ana Ruiz"), names(all.getAuthFriendsList()));
        assertEquals(asList("Tom Berg", "Ida Holm"), names(all.getUnauthFriendsList()));

        EngineDriver.post(10007, MsgJNI.MsgPlatformLogoutRequest.newBuilder().setPlatformId(1).build());
        // The logout reply carries 1, and the status that follows is back to 0.
        assertEquals(1, last(10008, MsgJNI.MsgPlatformLogoutResponse.parser()).getStatus());
        assertEquals(0, status().getStatus());
    }

    @Test
    public void loginCancelledOrFailed() {
        FacebookStandIn.cancelNextDialog();
        // A cancelled login replies 1 and a failed one 2, and neither leaves anyone signed in.
        assertEquals(1, login().getStatus());
        FacebookStandIn.failNextDialog("network down");
        MsgJNI.MsgPlatformLoginResponse failed = login();
        assertEquals(2, failed.getStatus());
        assertFalse(failed.hasUserId());
        assertEquals(0, status().getStatus());

        // other platforms get no reply
        int before = NativeBridge.messages().size();
        EngineDriver.post(10001, MsgJNI.MsgPlatformLoginRequest.newBuilder().setPlatformId(2).build());
        EngineDriver.post(10007, MsgJNI.MsgPlatformLogoutRequest.newBuilder().setPlatformId(2).build());
        assertEquals(before, NativeBridge.messages().size());
    }

    private static void sendRequest(String to) {
        EngineDriver.post(10013, MsgJNI.MsgLocFBSendAppRequestReq.newBuilder().setTo(to)
                .setTitle("Lives").setMessage("Take a life").setData("gift:life").build());
    }

    private static List<MsgJNI.AppRequestInfo> appRequests() {
        NativeBridge.post(10015, new byte[0]);
        EngineDriver.idle();
        return last(10016, MsgJNI.MsgLocFBGetAppRequestsAns.parser()).getRequestsList();
    }

    private static int delete(String id) {
        EngineDriver.post(10017, MsgJNI.MsgLocFBDelAppRequestReq.newBuilder().setId(id).build());
        return last(10018, MsgJNI.MsgLocFBDelAppRequestAns.parser()).getResult();
    }

    @Test
    public void appRequestsSentListedAndDeleted() {
        login();
        // A comma-separated recipient list is passed to the dialog as given.
        sendRequest("100004012,AaKx0Tom");
        FacebookStandIn.cancelNextDialog();
        sendRequest("100004012");
        FacebookStandIn.failNextDialog("dialog failed");
        sendRequest("100004012");
        List<Integer> results = new ArrayList<Integer>();
        for (MsgJNI.MsgLocFBSendAppRequestAns ans : EngineDriver.replies(10014, MsgJNI.MsgLocFBSendAppRequestAns.parser())) {
            results.add(ans.getResult());
        }
        // Replies come in the order sent: success 0, cancel 2, failure 1, the reverse of login's
        // cancel 1 and failure 2.
        assertEquals(asList(0, 2, 1), results);
        // Checks the first recorded dialog, from the first send.
        WebDialog dialog = FacebookStandIn.dialogs().get(0);
        assertEquals("apprequests", dialog.getAction());
        assertEquals("100004012,AaKx0Tom", dialog.getParams().getString("to"));
        assertEquals("gift:life", dialog.getParams().getString("data"));

        List<MsgJNI.AppRequestInfo> received = appRequests();
        // Two pending requests are listed for the signed-in user.
        assertEquals(2, received.size());
        MsgJNI.AppRequestInfo first = received.get(0);
        // Fields are compared as one list so a mismatch shows all of them at once.
        assertEquals(asList("7001_100004011", "100004012", "Leo Park", "https://example.org/fb/100004012.jpg",
                        "A life for you", "Here is a life!", "gift:life"),
                asList(first.getId(), first.getFromId(), first.getFromName(), first.getFromIcon(),
                        first.getTitle(), first.getMessage(), first.getData()));

        assertEquals(0, delete("7001_100004011"));
        // Deleting the same id again gives 1, because the first delete already removed it.
        assertEquals(1, delete("7001_100004011"));
    }

    private static RESULT share(SHARE_TPY channel) {
        // Every text field is set, so each channel shows which one it uses: feed takes fb text,
        // WeChat wx text, the chooser other text.
        EngineDriver.post(10019, MsgJNI.MsgLocFBShareReq.newBuilder().setShareTpy(channel)
                .setMStrName("Level 12 cleared").setMStrCaption("Sweet!").setMStrDescription("3 stars")
                .setMStrPicUrl("https://example.org/share/12.html").setMStrFBText("fb text")
                .setMStrWXText("wx text").setMStrOTText("other text").build());
        return last(10020, MsgJNI.MsgLocFBShareAns.parser()).getResult();
    }

    @Test
    public void shareByEachChannel() {
        assertEquals(RESULT.RESULT_SUCCESS, share(SHARE_TPY.SHARE_TPY_FB));
        Bundle feed = FacebookStandIn.dialogs().get(0).getParams();
        assertEquals("feed", FacebookStandIn.dialogs().get(0).getAction());
        // The feed dialog maps name, caption and description as named, takes the picture from
        // MStrPicUrl and the message from fb text.
        assertEquals(asList("Level 12 cleared", "Sweet!", "3 stars", "https://example.org/share/12.html", "fb text"),
                asList(feed.getString("name"), feed.getString("caption"), feed.getString("description"),
                        feed.getString("picture"), feed.getString("message")));
        FacebookStandIn.cancelNextDialog();
        assertEquals(RESULT.RESULT_CANCEL, share(SHARE_TPY.SHARE_TPY_FB));

        // WeChat: only when its app is on the device
        assertEquals(RESULT.RESULT_FAILED, share(SHARE_TPY.SHARE_TPY_WX));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package under this name is enough for the game to treat WeChat as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // WXAPIFactory.sent is compared to a count taken first, because it may already hold
        // earlier requests.
        int sentBefore = WXAPIFactory.sent().size();
        assertEquals(RESULT.RESULT_SUCCESS, share(SHARE_TPY.SHARE_TPY_WX));
        List<BaseReq> sent = WXAPIFactory.sent();
        assertEquals(sentBefore + 1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals(1, req.scene);
        // The webpage link is the MStrPicUrl value, the title the name field and the description
        // the wx text.
        assertEquals("https://example.org/share/12.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Level 12 cleared", req.message.title);
        assertEquals("wx text", req.message.description);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        // The thumbnail bytes must decode to a 120 by 120 bitmap.
        assertEquals(asList(120, 120), asList(thumb.getWidth(), thumb.getHeight()));

        // Cleared so the next started activity read is the chooser from this share.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(RESULT.RESULT_SUCCESS, share(SHARE_TPY.SHARE_TPY_OT));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text is the other-channel text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("other text", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void messageDialogAndAppEventSendNoReply() {
        // Count taken before the two posts to show later that no reply came back.
        int before = NativeBridge.messages().size();
        EngineDriver.post(10038, MsgJNI.MsgLocFBMessageReq.newBuilder().setTitle("Play with me")
                .setContentUrl("https://example.org/invite").setMessage("Join!").setTo("100004013").build());
        WebDialog send = FacebookStandIn.dialogs().get(0);
        assertEquals("send", send.getAction());
        // The send dialog takes "to" as given, the link from the content url, the name from the
        // title and the description from the message.
        assertEquals(asList("100004013", "https://example.org/invite", "Play with me", "Join!"),
                asList(send.getParams().getString("to"), send.getParams().getString("link"),
                        send.getParams().getString("name"), send.getParams().getString("description")));

        EngineDriver.post(10044, MsgJNI.MsgLocFacebookEventReq.newBuilder().setStrKey("level_up").setStrValue("12").build());
        Bundle event = FacebookStandIn.events().get(0);
        // The key goes in as _eventName and the value under "value".
        assertEquals("level_up", event.getString("_eventName"));
        assertEquals("12", event.getString("value"));
        // Neither request added a message for the engine.
        assertEquals(before, NativeBridge.messages().size());
    }
}
