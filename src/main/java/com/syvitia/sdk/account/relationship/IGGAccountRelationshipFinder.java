/*
 * Looks up which IGG accounts are bound to one or more third-party account IDs of a single bind
 * type, using a logged-in session's access key. Both find overloads check their inputs and reduce
 * the IDs to one string; the list form joins them with commas. They pass that string to
 * requestFinding, which posts it with the game ID and a platform label to the batch lookup
 * endpoint. The outcome reaches the listener as a list of relationships on success, or as an
 * exception with a null list on a transport or parsing failure.
 */
package com.syvitia.sdk.account.relationship;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.account.IGGAccountBindType;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.account.error.IGGAccountErrorCode;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.service.IGGService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IGG账号关联查询工具类，可以帮助开发者通过第三方账号查询账号绑定关系。
 */
public class IGGAccountRelationshipFinder extends IGGService{
    private static final String TAG = "RelationshipFinder";
    //允许进行关联查询的Session
    private IGGAccountSession session;
    
    /**
     * Fixed for the finder's lifetime; it picks the platform label sent with every request and is
     * copied into each returned relationship.
     */
    private IGGAccountBindType bindType;
    
    public IGGAccountRelationshipFinder(IGGAccountSession session,IGGAccountBindType bindType){
        this.session = session;
        this.bindType = bindType;
    }
    
    /**
     * 根据给定第三方ID，查询到对应的IGG账户信息
     * @param thirdPlatformAccountId 第三方账号ID
     * @param listener 监听器
     */
    public void find(String thirdPlatformAccountId, final IGGAccountRelationshipFinderListener listener){
        // The session must carry a login type and an access key, because requestFinding sends the
        // access key; a failed check throws at once and the listener is never called.
        if(session == null || session.getLoginType() == null || session.getAccesskey() == null){
            throw new RuntimeException("param session error.");
        }
        if(thirdPlatformAccountId == null){
            throw new RuntimeException("param thirdPlatformAccountId empty.");
        }
        requestFinding(thirdPlatformAccountId, listener);
    }
    
    /**
     * 根据给定的多个第三方ID，查询到对应的IGG账户信息
     * @param thirdPlatformAccountIds 第三方账号ID列表
     * @param listener 监听器
     */
    public void find(List<String> thirdPlatformAccountIds, final IGGAccountRelationshipFinderListener listener){
        if(session == null || session.getLoginType() == null || session.getAccesskey() == null){
            throw new RuntimeException("param session error.");
        }
        if(thirdPlatformAccountIds == null || thirdPlatformAccountIds.size() == 0){
            throw new RuntimeException("param thirdPlatformAccountIds empty.");
        }
        // Appends a comma after every ID and then deletes the last character, so ["a", "b", "c"]
        // becomes "a,b,c"; the size check above guarantees there is at least one comma to delete.
        StringBuilder sb = new StringBuilder("");                                                                                                                          
        for (String accountId : thirdPlatformAccountIds) {
            sb.append(accountId).append(",");
        }
        sb.deleteCharAt(sb.length()-1);    //删除最后一个","
        requestFinding(sb.toString(),listener);
    }
    
    private void requestFinding(String thirdPlatformAccountId, final IGGAccountRelationshipFinderListener listener){
        
        String s_type = "";
        // Maps the bind type to the label sent as s_type; any type not listed leaves the label as
        // an empty string.
        switch (this.bindType) {
        case GOOGLE_PLAY:
            s_type = "Google";
            break;
        case FACEBOOK:
            s_type = "Facebook";
            break;
        case TWITTER:
            s_type = "Twitter";
            break;
        case INSTAGRAM:
            s_type = "Instagram";
            break;
        default:
            break;
        }
        
        final String url = IGGURLHelper.getCGIURL("/public/GetMIDBy3rdIdBatch");
        Log.i(TAG,"URL:" + url);
        
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("access_key", session.getAccesskey());
        paramMap.put("m_game_id", IGGSDK.sharedInstance().getGameId());
        paramMap.put("s_type",s_type);
        paramMap.put("b_key",thirdPlatformAccountId);  //多个第三方账号用逗号隔开
        
        super.CGIRequest(url,paramMap,new CGIRequestListener() {
            
            @Override
            public void onCGIRequestFinished(IGGError error, JSONObject data, String originalData) {
                // Transport-level failures are translated by toFinderException and reach the
                // listener with a null list.
                if(error.isOccurred()) {
                    // 请求在通讯层面有错误
                    Log.w(TAG,"find thirdPlatformAccountIds request failed: "+originalData);
                    listener.onFindingFinished(toFinderException(error), null);
                } else {
                    Log.i(TAG,"find thirdPlatformAccountIds request : "+originalData);
                    try {
                        // The reply is read as result, then its "0" object, whose keys are
                        // third-party IDs and whose values are the bound IGG IDs. For example,
                        // {"result":{"0":{"fb1":"123"}}} yields one relationship, fb1 -> 123. A
                        // missing level throws JSONException, which is reported as a format error.
                        List<IGGAccountRelationship> list = new ArrayList<IGGAccountRelationship>();
                        //获取查询结果集
                        JSONObject result = new JSONObject(originalData).getJSONObject("result");
                        JSONObject result_0 = result.getJSONObject("0");
                        
                        Iterator<String> iterator = result_0.keys();
                        while(iterator.hasNext()){
                            // Only IDs present as keys in the reply produce an entry, and list
                            // order follows the key order of the parsed object, not the order of
                            // the requested IDs.
                            IGGAccountRelationship relationship = IGGAccountRelationship.relationship(bindType, iterator.next());
                            String iggId = result_0.getString(relationship.getRelationshipId());
                            relationship.setIGGId(iggId);
                            list.add(relationship);
                        }
                        listener.onFindingFinished(IGGException.noneException(), list);
                    } catch (JSONException e) {
                        Log.w(TAG,"find thirdPlatformAccountIds JSONException: "+e.getMessage());
                        e.printStackTrace();
                        listener.onFindingFinished(IGGException.exception(IGGAccountErrorCode.RELATIONSHIP_FIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20"), null);
                    }
                }
                
            }
        });
        
    }
    
    /**
     * Keeps the transport error code as the underlying exception and picks the finder error by
     * code: 400 as network, 500 as empty remote data, 501 as bad data format, and anything else as
     * unknown. For example, 404 yields the unknown error with "404" underneath.
     */
    private IGGException toFinderException(IGGError error){
        IGGException rootException = IGGException.exception("" + error.getErrorCode());
        IGGException exception;
        switch (error.getErrorCode()) {
        case 400:
            exception = IGGException.exception(IGGAccountErrorCode.RELATIONSHIP_FIND_ERROR_FOR_SYSTEM_NETWORK,"32");
            exception = exception.underlyingException(rootException);
            break;
        case 500:
            exception = IGGException.exception(IGGAccountErrorCode.RELATIONSHIP_FIND_ERROR_FOR_REMOTE_DATA_EMPTY,"20");
            exception = exception.underlyingException(rootException);
            break;
        case 501:
            exception = IGGException.exception(IGGAccountErrorCode.RELATIONSHIP_FIND_ERROR_FOR_REMOTE_DATA_FORMAT,"20");
            exception = exception.underlyingException(rootException);
            break;
        default:
            exception = IGGException.exception(IGGAccountErrorCode.RELATIONSHIP_FIND_ERROR_FOR_UNKNOW,"10");
            exception = exception.underlyingException(rootException);
            break;
        }
        return exception;
    }
    
    /**
     * 查询操作完成回调
     * @see #find
     */
    public interface IGGAccountRelationshipFinderListener {
        /**
         * 查询结果返回
         * @param exception 操作结果，如果成功，exception.isOccurred will be false，如果失败，exception可以获得失败信息
         * @param list 查询到的账号关联信息，失败时为null
         */
        public void onFindingFinished(IGGException exception, List<IGGAccountRelationship> list);
    }
}
