/*
 * Bridges engine messages to Facebook operations. The constructor registers a handler method name
 * for each incoming message id with MsgMgr. Each handler decodes its request from the
 * RawDataInputStream, calls the FBUtils singleton, and the callback it passes in builds and sends
 * the answer message. Replies are therefore sent later from whichever callback fires, not from the
 * handler itself. loginFacebook and logoutFacebook are public but are not registered to any
 * message id here.
 */
package com.syvitia.match3;

import android.util.Log;

import com.syvitia.engine.platform.network.IMsgHandler;
import com.syvitia.engine.platform.network.MsgMgr;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.match3.FBUtils.AppFriend;
import com.syvitia.match3.FBUtils.AppRequest;
import com.syvitia.match3.FBUtils.Callback;
import com.syvitia.match3.FBUtils.Callback2;
import com.syvitia.match3.FBUtils.GetAppRequestsCallback;
import com.syvitia.match3.FBUtils.GetFriendsCallback;
import com.syvitia.match3.FBUtils.GetMeInfoCallback;
import com.syvitia.match3.FBUtils.MeInfo;
import com.syvitia.match3.FBUtils.MessageCallback;
import com.syvitia.match3.FBUtils.ShareCallback;
import com.syvitia.match3.msgs.MsgLocFBDelAppRequestAns;
import com.syvitia.match3.msgs.MsgLocFBDelAppRequestReq;
import com.syvitia.match3.msgs.MsgLocFBGetAllFriendsAns;
import com.syvitia.match3.msgs.MsgLocFBGetAppRequestsAns;
import com.syvitia.match3.msgs.MsgLocFBMessageReq;
import com.syvitia.match3.msgs.MsgLocFBSendAppRequestAns;
import com.syvitia.match3.msgs.MsgLocFBSendAppRequestReq;
import com.syvitia.match3.msgs.MsgLocFBShareAns;
import com.syvitia.match3.msgs.MsgLocFBShareReq;
import com.syvitia.match3.msgs.MsgLocFacebookEventReq;
import com.syvitia.match3.msgs.MsgPlatformFriendsRequest;
import com.syvitia.match3.msgs.MsgPlatformFriendsResponse;
import com.syvitia.match3.msgs.MsgPlatformLoginRequest;
import com.syvitia.match3.msgs.MsgPlatformLoginResponse;
import com.syvitia.match3.msgs.MsgPlatformLogoutRequest;
import com.syvitia.match3.msgs.MsgPlatformLogoutResponse;
import com.syvitia.match3.msgs.MsgPlatformStatusRequest;
import com.syvitia.match3.msgs.MsgPlatformStatusResponse;

import java.util.ArrayList;

public class HandlerFacebook extends IMsgHandler {
	public final static String TAG = "HandlerFacebook";
	
	/**
	 * Creating the instance when the class loads runs the constructor, so every message
	 * registration below is in place as soon as the class is first used.
	 */
	private static HandlerFacebook s_Instance = new HandlerFacebook();
	private Match3Activity m_Activity = null;
	
	public HandlerFacebook() {
		// Handlers are named by string, so the compiler does not check that the method exists;
		// each registered method here takes (int msgId, RawDataInputStream dataReader), and
		// renaming one silently breaks its dispatch.
		MsgMgr.getInstance().registerMessage(10009, this, "onRequestPlatformStatus");
		MsgMgr.getInstance().registerMessage(10003, this, "onRequestPlatformFriends");
		MsgMgr.getInstance().registerMessage(10011, this, "onMsgLocFBGetAllFriendsReq");
		MsgMgr.getInstance().registerMessage(10013, this, "onMsgLocFBSendAppRequestReq");
		MsgMgr.getInstance().registerMessage(10015, this, "onMsgLocFBGetAppRequestsReq");
		MsgMgr.getInstance().registerMessage(10017, this, "onMsgLocFBDelAppRequestReq");
		MsgMgr.getInstance().registerMessage(10019, this, "onMsgLocFBShareRequestReq");
		MsgMgr.getInstance().registerMessage(10038, this, "onMsgLocFBMessageReq");
		MsgMgr.getInstance().registerMessage(10044, this, "onMsgLocFacebookEventReq");
	}
	
	public static HandlerFacebook getInstance() {
		return s_Instance;
	}
	
	public boolean initialize(final Match3Activity activity) {
		m_Activity = activity;
		return true;
	}
	
	public void onRequestPlatformStatus(int msgId, final RawDataInputStream dataReader) {
		MsgPlatformStatusRequest msg = new MsgPlatformStatusRequest(dataReader);
		// Only the Facebook platform id is handled; a request for any other platform gets no
		// response at all.
		switch(msg.m_platformId) {
		case LoginPlatforms.LOGIN_PLATFORM_FACEBOOK:
			facebookStatus(msg);
			break;
		};
	}
	
	public void onRequestPlatformFriends(int msgId, final RawDataInputStream dataReader) {
		MsgPlatformFriendsRequest msg = new MsgPlatformFriendsRequest(dataReader);
		// As with status, a friends request naming any other platform is dropped without a reply.
		switch(msg.m_platformId) {
		case LoginPlatforms.LOGIN_PLATFORM_FACEBOOK:
			getFacebookAppFriends(msg);
			break;
		};
	}
	
	
	/**
	 * Get Facebook app friends
	 */
	private void getFacebookAppFriends(final MsgPlatformFriendsRequest msg) 
	{
		FBUtils.getInstance().getAppFriends(new GetFriendsCallback(){
            @Override
            public void onSuccess(ArrayList<AppFriend> appFriends)
            {
            	// The response echoes the request's m_iggId alongside the Facebook platform id.
            	MsgPlatformFriendsResponse msgResp = new MsgPlatformFriendsResponse(
                		LoginPlatforms.LOGIN_PLATFORM_FACEBOOK, msg.m_iggId);
                for(AppFriend f : appFriends)
                {
                	msgResp.addFriend(f);
                }
            	MsgMgr.getInstance().sendMessage(msgResp);
            }

            @Override
            public void onError(String errStr)
            {
            	// On error the same response is sent with no friends added, so the requester
            	// always gets a reply but cannot tell a failure from an empty friend list.
            	MsgPlatformFriendsResponse msgResp = new MsgPlatformFriendsResponse(
                		LoginPlatforms.LOGIN_PLATFORM_FACEBOOK, msg.m_iggId);
            	MsgMgr.getInstance().sendMessage(msgResp);
            }
        });
		
	}
	
	/**
	 * Login Facebook
	 */
	public void loginFacebook(final MsgPlatformLoginRequest msg) {
		// Login result codes: 0 means success and carries the profile id, token, name and picture
		// URL; 1 means the user cancelled; 2 means an error, either in login itself or in the
		// later profile fetch.
		FBUtils.getInstance().login(new Callback() {
			@Override
			public void onSuccess() {
				// The profile is fetched only after login succeeds, so a failed fetch still
				// reports code 2 even though the login went through.
				FBUtils.getInstance().getMeInfo(new GetMeInfoCallback(){
					@Override
					public void onSuccess(MeInfo meInfo) {
						MsgPlatformLoginResponse response = new MsgPlatformLoginResponse(
								msg.m_platformId, 0, null, meInfo.id, meInfo.token, meInfo.name, meInfo.picUrl);
						MsgMgr.getInstance().sendMessage(response);
					}

					@Override
					public void onError(String errStr) {
						MsgPlatformLoginResponse response = new MsgPlatformLoginResponse(
								msg.m_platformId, 2, null, null, null, null, null);
						MsgMgr.getInstance().sendMessage(response);
					}
				});
			}

			@Override
			public void onError(String errStr) {
				MsgPlatformLoginResponse response = new MsgPlatformLoginResponse(
						msg.m_platformId, 2, null, null, null, null, null);
				MsgMgr.getInstance().sendMessage(response);
			}

			@Override
			public void onCancel() {
				MsgPlatformLoginResponse response = new MsgPlatformLoginResponse(
						msg.m_platformId, 1, null, null, null, null, null);
				MsgMgr.getInstance().sendMessage(response);
			}
		});
	}
	
	/**
	 * Logout Facebook
	 */
	public void logoutFacebook(final MsgPlatformLogoutRequest msg) {
		// The response is sent right after logout() is called and always reports 1, whatever
		// logout did.
		FBUtils.getInstance().logout();
		MsgPlatformLogoutResponse response = new MsgPlatformLogoutResponse(
				msg.m_platformId, 1);
		MsgMgr.getInstance().sendMessage(response);
	}
	
	/**
	 * Get Facebook status
	 */
	private void facebookStatus(final MsgPlatformStatusRequest msg) {
		// Logged out yields status 0 with a null user id; logged in yields status 1 with the id
		// from FBUtils.
		if (!FBUtils.getInstance().isLogin()) {
			MsgPlatformStatusResponse res = new MsgPlatformStatusResponse(msg.m_platformId, 0, null);
			MsgMgr.getInstance().sendMessage(res);
		} else {
			MsgPlatformStatusResponse response = new MsgPlatformStatusResponse(
					msg.m_platformId, 1, FBUtils.getInstance().getUserId());
			MsgMgr.getInstance().sendMessage(response);
		}
	}
	
	public void onMsgLocFBGetAllFriendsReq(int msgId, final RawDataInputStream dataReader) {
		// One answer object is shared by both nested callbacks. App friends are added as
		// authorized, then invitable friends as unauthorized, and the answer is sent once on every
		// path.
		final MsgLocFBGetAllFriendsAns ans = new MsgLocFBGetAllFriendsAns();
		FBUtils.getInstance().getAppFriends(new GetFriendsCallback(){
            @Override
            public void onSuccess(ArrayList<AppFriend> appFriends)
            {
                for(AppFriend f : appFriends)
                	ans.addAuthFriend(f.id, f.name, f.picUrl);
                // The invitable lookup starts only inside the app-friends success callback, so the
                // two requests run one after the other. If app friends fail, invitable friends are
                // never requested and an empty answer is sent. If only the invitable lookup fails,
                // the answer holds just the authorized friends.
                FBUtils.getInstance().getInvitableFriends(new GetFriendsCallback() {
					@Override
					public void onSuccess(ArrayList<AppFriend> appFriends) {
		                for(AppFriend f : appFriends)
		                	ans.addUnauthFriend(f.id, f.name, f.picUrl);
		            	MsgMgr.getInstance().sendMessage(ans);
					}

					@Override
					public void onError(String errStr) {
						Log.e(TAG, "FB.getInvitableFriends error: " + errStr);
		            	MsgMgr.getInstance().sendMessage(ans);
					}
                });
            }

            @Override
            public void onError(String errStr)
            {
				Log.e(TAG, "FB.getAppFriends error: " + errStr);
            	MsgMgr.getInstance().sendMessage(ans);
            }
        });
	}
	
	/**
	 * Result codes here are 0 success, 1 error and 2 cancel. Note that login uses the opposite
	 * order for its last two codes: 1 for cancel and 2 for error.
	 */
	public void onMsgLocFBSendAppRequestReq(int msgId, final RawDataInputStream dataReader) {
		final MsgLocFBSendAppRequestReq msg = new MsgLocFBSendAppRequestReq(dataReader);
		FBUtils.getInstance().sendAppRequest(msg.m_to, 
				msg.m_title, msg.m_message, msg.m_data, new Callback() {
			@Override
			public void onSuccess() {
				MsgMgr.getInstance().sendMessage(new MsgLocFBSendAppRequestAns(0));
			}
			@Override
			public void onError(String errStr) {
				MsgMgr.getInstance().sendMessage(new MsgLocFBSendAppRequestAns(1));
			}
			@Override
			public void onCancel() {
				MsgMgr.getInstance().sendMessage(new MsgLocFBSendAppRequestAns(2));
			}
		});
	}
	
	public void onMsgLocFBGetAppRequestsReq(int msgId, final RawDataInputStream dataReader) {
		// The request carries nothing to decode, so dataReader is not read.
		FBUtils.getInstance().getAppRequests(new GetAppRequestsCallback() {
			
			@Override
			public void onSuccess(ArrayList<AppRequest> requests) {
				MsgLocFBGetAppRequestsAns ans = new MsgLocFBGetAppRequestsAns();
				for (AppRequest request: requests) {
					ans.addRequest(request.id, request.from_id,
							request.from_name, request.from_icon,
							request.title, request.message, request.data);
				}
				MsgMgr.getInstance().sendMessage(ans);
			}
			
			@Override
			public void onError(String errStr) {
				// A failed fetch is answered with an empty request list, indistinguishable from
				// having no pending requests.
				MsgMgr.getInstance().sendMessage(new MsgLocFBGetAppRequestsAns());
			}
		});
	}
	
	public void onMsgLocFBDelAppRequestReq(int msgId, final RawDataInputStream dataReader) {
		MsgLocFBDelAppRequestReq msg = new MsgLocFBDelAppRequestReq(dataReader);
		// Callback2 has no cancel case, so the only outcomes are 0 on success and 1 on error, with
		// errors also logged.
		FBUtils.getInstance().deleteAppRequest(msg.m_id, new Callback2() {
			@Override
			public void onSuccess() {
				MsgMgr.getInstance().sendMessage(new MsgLocFBDelAppRequestAns(0));
			}
			@Override
			public void onError(String errStr) {
				Log.e(TAG, "FB.deleteAppRequest error: " + errStr);
				MsgMgr.getInstance().sendMessage(new MsgLocFBDelAppRequestAns(1));
			}
		});
	}
	
	public void onMsgLocFBShareRequestReq(int msgId, final RawDataInputStream dataReader) {
		MsgLocFBShareReq msg = new MsgLocFBShareReq(dataReader);
		// Share uses the same codes as sending an app request: 0 success, 1 error, 2 cancel.
		FBUtils.getInstance().shareFriendsRequest(msg.m_shareTpy,
				msg.m_strName, msg.m_strCaption, msg.m_strDescription,
				msg.m_strPicUrl, msg.m_strFBtext, msg.m_strWXtext,
				msg.m_strOTtext, new ShareCallback() {

					@Override
					public void onSuccess() {
						MsgMgr.getInstance().sendMessage(new MsgLocFBShareAns(0));
					}

					@Override
					public void onError(String errStr) {
						MsgMgr.getInstance().sendMessage(new MsgLocFBShareAns(1));
					}
					
					@Override
					public void onCancel() {
						MsgMgr.getInstance().sendMessage(new MsgLocFBShareAns(2));
					}
		});
	}
	
	public void onMsgLocFBMessageReq(int msgId, final RawDataInputStream dataReader) {
		MsgLocFBMessageReq msg = new MsgLocFBMessageReq(dataReader);
		// All three callbacks are empty, so no answer message is ever sent for this request and
		// its outcome is not reported back.
		FBUtils.getInstance().sendPushMessage(msg.m_title, msg.m_contentUrl,
				msg.m_message, msg.m_to, new MessageCallback() {
			@Override
			public void onSuccess() {
			}
			@Override
			public void onError(String errStr) {
			}
			@Override
			public void onCancel() {
			}
		});
	}
	
	public void onMsgLocFacebookEventReq(int msgId, final RawDataInputStream dataReader) {
		MsgLocFacebookEventReq msg = new MsgLocFacebookEventReq(dataReader);
		// The key and value are passed straight to FBUtils, and no reply is sent.
		FBUtils.getInstance().faceLogEvent(msg.m_strKey, msg.m_strValue);
	}
}
