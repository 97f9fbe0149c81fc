package com.syvitia.sdk.realname;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.sweetmaker_cn.R;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.realname.bean.IGGRealNameVerificationResult;
import com.syvitia.sdk.realname.bean.IGGRealNameVerificationState;
import com.syvitia.sdk.realname.compat.IGGRealNameVerificationCompatProxy;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Real-name verification of the account the compat proxy names: a panel where the user sends a
 * name and an ID number, and the state the server keeps for the account.
 */
public class IGGRealNameVerification {
	private IGGRealNameVerificationCompatProxy compatProxy;

	public IGGRealNameVerification() {
	}

	public void setRealNameVerificationCompatProxy(IGGRealNameVerificationCompatProxy compatProxy) {
		this.compatProxy = compatProxy;
	}

	/**
	 * Shows the panel over activity. Sending closes it once the server has taken the name and ID
	 * number; a refusal is shown in the panel, which stays open.
	 */
	public void showPanel(Activity activity, final IGGVerificationPanelListener listener) {
		final Dialog panel = new Dialog(activity);
		panel.setTitle(R.string.igg_realname_title);
		panel.setContentView(R.layout.igg_realname_panel);
		final EditText name = (EditText) panel.findViewById(R.id.igg_realname_name);
		final EditText idNumber = (EditText) panel.findViewById(R.id.igg_realname_id_number);
		final TextView message = (TextView) panel.findViewById(R.id.igg_realname_message);
		panel.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onClose();
			}
		});
		panel.findViewById(R.id.igg_realname_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> params = accountParams();
				params.put("name", name.getText().toString().trim());
				params.put("id_number", idNumber.getText().toString().trim());
				new IGGService().CGIRequest(IGGURLHelper.getRealNameAPI("/submit"), params, new IGGService.CGIRequestListener() {
					@Override
					public void onCGIRequestFinished(IGGError error, JSONObject row, String raw) {
						if (error.isNone()) {
							panel.dismiss();
						} else {
							message.setText(error.getDescription());
						}
					}
				});
			}
		});
		panel.show();
	}

	/**
	 * The server's row holds "state" (the ordinal of IGGRealNameVerificationState) and "is_minor".
	 */
	public void requestState(final IGGVerificationStateListener listener) {
		new IGGService().CGIRequest(IGGURLHelper.getRealNameAPI("/state"), accountParams(), new IGGService.CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject row, String raw) {
				if (error.isOccurred()) {
					listener.onResult(null, error);
				} else {
					IGGRealNameVerificationState state = IGGRealNameVerificationState.values()[row.optInt("state")];
					listener.onResult(new IGGRealNameVerificationResult(state, row.optBoolean("is_minor", true)), error);
				}
			}
		});
	}

	private HashMap<String, String> accountParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("game_id", compatProxy.getGameId());
		params.put("iggid", compatProxy.getIGGId());
		params.put("access_key", compatProxy.getAccessKey());
		return params;
	}
}
