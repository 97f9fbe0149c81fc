package com.syvitia.sdk.bean;

/**
 * 客户端设备登录扩展信息
 */
public class IGGMobileDeviceExtraInfo {

	// android id
	private String androidId;
	// IEME (imei)
	private String imei;
	// 序列ID
	private String serialId;
	// wifi 地址
	private String wifiAddress;
	// 蓝牙地址
	private String bluetoothAddress;
	// 设备型号
	private String model;
	// 设备厂商
	private String manufacturer;
	// OS版本号
	private String osVersion;
	// 运营商code
	private String operatorCode;
	// 运营商名称
	private String operatorName;
	// 电话号码(手机号)
	private String lineNumber;

	/**
	 * @return android id
	 */
	public String getAndroidId() {
		// Every field stays null until set, and no setter checks or converts its value.
		return androidId;
	}

	/**
	 * 设置 设置android id
	 * <p>
	 * 如果当前渠道获取该值会存在风险，请虑时填写此字段。
	 * 
	 * @param androidId
	 */
	public void setAndroidId(String androidId) {
		// The value is stored as given. Leaving it unset keeps it null, which is how a field that
		// was deliberately not collected shows up.
		this.androidId = androidId;
	}

	/**
	 * @return IEME (imei)
	 */
	public String getIEME() {
		// The accessors use the names IEME and WIFIAddress, while the fields are imei and
		// wifiAddress.
		return imei;
	}

	/**
	 * 设置 设备IEME (imei)
	 * <p>
	 * 如果当前渠道获取该值会存在风险，请虑时填写此字段。
	 * 
	 * @param imei
	 */
	public void setIEME(String imei) {
		this.imei = imei;
	}

	/**
	 * @return serial ID
	 */
	public String getSerialId() {
		return serialId;
	}

	/**
	 * 设置 serial ID
	 * <p>
	 * 如果当前渠道获取该值会存在风险，请虑时填写此字段。
	 * 
	 * @param serialId
	 */
	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	/**
	 * @return WIFI Address
	 */
	public String getWIFIAddress() {
		return wifiAddress;
	}

	/**
	 * 设置 WIFI Address
	 * <p>
	 * 如果当前渠道获取该值会存在风险，请虑时填写此字段。
	 * 
	 * @param wifiAddress
	 */
	public void setWIFIAddress(String wifiAddress) {
		this.wifiAddress = wifiAddress;
	}

	/**
	 * @return 蓝牙地址
	 */
	public String getBluetoothAddress() {
		return bluetoothAddress;
	}

	/**
	 * 设置 蓝牙地址
	 * 
	 * @param bluetoothAddress
	 */
	public void setBluetoothAddress(String bluetoothAddress) {
		this.bluetoothAddress = bluetoothAddress;
	}

	/**
	 * @return 设备型号
	 */
	public String getModel() {
		return model;
	}

	/**
	 * 设置 设备型号
	 * 
	 * @param model
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * @return 设备生产厂商
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * 设置 设备生产厂商
	 * 
	 * @param manufacturer
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	/**
	 * @return OS版本号
	 */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * 设置 OS版本号
	 * 
	 * @param osVersion
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	/**
	 * @return 运营商code
	 */
	public String getOperatorCode() {
		return operatorCode;
	}

	/**
	 * 设置 运营商code
	 * 
	 * @param operatorCode
	 */
	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}

	/**
	 * @return 运营商名字(例: 中国电信)
	 */
	public String getOperatorName() {
		return operatorName;
	}

	/**
	 * 设置 运营商名字(例: 中国电信)
	 * 
	 * @param operatorName
	 */
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/**
	 * @return 电话号码(手机号)
	 */
	public String getLineNumber() {
		return lineNumber;
	}

	/**
	 * 设置 电话号码(手机号)
	 * <p>
	 * 如果当前渠道获取该值会存在风险，请虑时填写此字段。
	 * 
	 * @param lineNumber
	 */
	public void setLineNumber(String lineNumber) {
		// Stored as given with no format check; null is kept.
		this.lineNumber = lineNumber;
	}

}
