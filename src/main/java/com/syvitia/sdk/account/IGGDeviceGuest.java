package com.syvitia.sdk.account;

import com.syvitia.sdk.IGGDeviceStorage;
import com.syvitia.sdk.IGGSDK;

/**
 * The guest identified by this device: its stored device uid.
 */
public class IGGDeviceGuest implements IGGGuest {

	public IGGDeviceGuest() {
	}

	@Override
	public String getIdentifier() {
		return new IGGDeviceStorage(IGGSDK.sharedInstance().getApplication()).currentDeviceUID();
	}
}
