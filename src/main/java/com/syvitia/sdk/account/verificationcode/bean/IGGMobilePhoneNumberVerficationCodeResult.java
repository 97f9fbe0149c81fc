package com.syvitia.sdk.account.verificationcode.bean;

/**
 * This class is used to get the result of send request for mobile phone number verification scenario.<br>
 *
 */
public class IGGMobilePhoneNumberVerficationCodeResult {
	/**
	 * Filled from the send response. When the server omits a field, countdown and sentCount are 0
	 * and ip is an empty string.
	 */
	private int countdown;
	private String ip;
	private int sentCount;

	/**
	 * Constructor of IGGMobilePhoneNumberVerficationCodeResult.
	 * 
	 * @param countdown Time limit for next send
	 * @param ip IP retrieved from client
	 * @param sentCount Successful sent request number
	 */
	public IGGMobilePhoneNumberVerficationCodeResult(int countdown, String ip, int sentCount) {
		this.countdown = countdown;
		this.ip = ip;
		this.sentCount = sentCount;
	}

	/**
	 * Get time limit for next send
	 * 
	 * @return Time limit for next send
	 */
	public int getCountdown() {
		return countdown;
	}

	/**
	 * Get IP retrieved from client
	 * @return IP retrieved from client
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * Get successful sent request number
	 * 
	 * @return successful sent request number
	 */
	public int getSentCount() {
		return sentCount;
	}
}
