/*
 * Carries the account owner's name, IGG ID, a version number and free-form string pairs across a
 * transfer. registerForTransfer sends the result of toJSONString, and registrationOf rebuilds an
 * instance from the same four fields through the setters.
 */
package com.syvitia.sdk.account.transfer;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>本类用于在注册时传递注册者信息。</p>
 * <p>一般情况下，由于需要传输到IGG服务中，直接调用toJSONString即可。如果提供的属性不够，则可以使用IGGAccountTransferRegistrationProfile的扩展属性，通过setExtra传递IGGAccountTransferRegistrationProfile之外的属性。</p>
 *
 */
public class IGGAccountTransferRegistrationProfile {

    //账号所有者的名称。
    private String name;
    //注册者的IGG ID。
    private String iggId;
    /**
     * <p>IGGAccountTransferRegistrationProfile的版本号。</p>
     */
    private int version;
    /**
     * <p>额外参数。</p>
     */
    private HashMap<String, String> extra;
    
    /**
     * 将对象以JSONString表示，注意extra会被写入到transfer_data/extra中，开发者需要注意此点。
     */
    public String toJSONString(){
        // Produces {"name":...,"iggid":...,"version":...,"extra":{...}}, copying each extra entry
        // under its own key; a null extra gives an empty extra object. If building the JSON
        // throws, the exception is printed and null is returned, and registerForTransfer then puts
        // that null into its request parameters.
        String result = null;
        try{
            JSONObject extraJson = new JSONObject();
            if(extra != null){
                Iterator<String> it = extra.keySet().iterator();
                while(it.hasNext()){
                    String key = it.next();
                    extraJson.put(key, extra.get(key));
                }
            }
            JSONObject transfer_data = new JSONObject();
            transfer_data.put("name", name);
            transfer_data.put("iggid", iggId);
            transfer_data.put("version", version);
            
            transfer_data.put("extra", extraJson);
            
            Log.e("IGGAccountTransferRegistrationProfile", transfer_data.toString());
            result = transfer_data.toString();
        }catch(JSONException e){
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * IGG账号。
     * @return IGG账号。
     */
    public String getIGGId() {
        return iggId;
    }
    
    public String getName(){
        return name;
    }
    
    /**
     * 版本号。
     * @return 版本号。
     */
    public int getVersion(){
        return version;
    }
    
    /**
     * 额外参数，key，value型的键值对。
     * @return 额外参数。
     */
    @SuppressWarnings("rawtypes")
    public HashMap getExtra() {
        // Returns the stored map itself, not a copy, so changes to it show up in the next
        // toJSONString call.
        return extra;
    }

    public void setIGGId(String iggId) {
        this.iggId = iggId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Keys and values are later written to JSON as they are; registrationOf fills this map with
     * String values only.
     */
    public void setExtra(@SuppressWarnings("rawtypes") HashMap extra) {
        this.extra = extra;
    }
}
