/*
 * Supplies IGGService with a single X-IGG-DEVICE header describing the device, built from the
 * IMEI, the Wi-Fi MAC and the Google advertising id. The IMEI and MAC are filtered through the
 * SDK's device-id strategy. The three values are joined into an ampersand-separated string
 * prefixed with OS=Android.
 */
package com.syvitia.sdk.payment;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.DeviceWrapUtils;

import java.io.IOException;
import java.util.HashMap;

public class IGGDeviceInfoHeaderDelegate implements IGGService.HeaderDelegate{
    static final String TAG = "HeaderDelegate";
    private Context context;
    public IGGDeviceInfoHeaderDelegate(Context context){
        this.context = context;
    }

    @Override
    public HashMap<String, String> getHeader() {
        HashMap<String, String> data = new HashMap<>();

        final String imei = DeviceWrapUtils.getFilterIMEI(context, IGGSDK.sharedInstance().getDeviceIdStrategy());
        // A null IMEI is sent as an empty value, so the key is always present in the header.
        data.put("imei", (imei == null ? "" : imei));
        final String wifi_mac = DeviceWrapUtils.getFilterLocalMacAddress(context,IGGSDK.sharedInstance().getDeviceIdStrategy());
        data.put("wifi_mac", (wifi_mac == null ? "" : wifi_mac));

        String WRONGMETHOD = "";
        AdvertisingIdClient.Info adInfo = null;
        // The advertising id defaults to empty and stays empty if any of the caught Play services
        // exceptions occurs.
        String advertisingId = WRONGMETHOD;
        try {
            // This call blocks while it talks to Google Play services, so getHeader should run off
            // the main thread.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = adInfo.getId();
        } catch (IOException e) {
            advertisingId = WRONGMETHOD;//Low version of the service does not support the acquisition of AdvertisingId
            Log.e(TAG, "the old version of the service doesn't support getting AdvertisingId");
        } catch (GooglePlayServicesNotAvailableException e) {
            advertisingId = WRONGMETHOD;//Google Play services is not available entirely.
            Log.e(TAG, "Google Play services is not available entirely.");
        }catch (GooglePlayServicesRepairableException e){
            // advertisingId stays empty
        }

        data.put("adid", advertisingId);

        HashMap<String, String> ret = new HashMap<>();
        ret.put("X-IGG-DEVICE", buildHeaderString(data));
        return ret;
    }
    /**
     * Produces a string such as OS=Android&imei=X&wifi_mac=Y&adid=Z. The key order follows HashMap
     * iteration and is not fixed, and the values are appended as-is.
     */
    private String buildHeaderString(HashMap<String,String> header){
        String str = "OS=Android";

        for(String key : header.keySet()) {
            str += "&" +key+"="+header.get(key);
        }
        return str;
    }
}
