/*
 * Describes an error outcome as a Type (NONE, SYSTEM, REMOTE or BUSINESS) plus an optional numeric
 * code, unique string code, cause, description, suggestion, situation and user data. Instances
 * come from the static factories or the constructors and can then be filled in with chainable
 * setters that mutate and return the same object. Callers test isNone or isOccurred to tell
 * success from failure. getOriginal lazily creates an empty Exception so it never returns null.
 */
package com.syvitia.sdk.error;

/**
 * 错误描述实体列
 */
public class IGGError {

	/**
	 * NONE marks the absence of an error; isNone and isOccurred compare errorType against it.
	 */
	public static enum Type {
		NONE, // 没有异常
		SYSTEM, // 系统异常(java SE)
		REMOTE, // 远程异常(http, network)
		BUSINESS // 业务异常
	}

	protected String uniqueCode;
	
	protected Type errorType;
	
	/**
	 * Stays 0 unless a three-argument constructor, a factory taking a code, or code(int) sets it.
	 */
	protected int errorCode;
	
	protected Exception original;
	
	/**
	 * userData and addtionalDescription are public, so they can be written directly as well as
	 * through userData(...) and description(...).
	 */
	public Object userData;
	
	public String addtionalDescription;

	protected String suggestion;
	
	protected String situation;

	/**
	 * Same result as NoneError(): type NONE with a null cause.
	 */
	public static IGGError none() {
		return new IGGError(Type.NONE);
	}
	
	public static IGGError system() {
		return new IGGError(Type.SYSTEM);
	}
	
	public static IGGError remote() {
		return new IGGError(Type.REMOTE);
	}
	
	public static IGGError business() {
		return new IGGError(Type.BUSINESS);
	}
	
	/**
	 * Builds through the three-argument constructor, then sets the description and user data;
	 * every typed overload that takes a description delegates here, and the three-argument ones
	 * pass null userData.
	 */
	public static IGGError errorWithDescription(Type type, Exception original, int errorCode, String errorDescription, Object userData) {
		IGGError error = new IGGError(type, original, errorCode);
		error.addtionalDescription = errorDescription;
		error.userData = userData;
		return error;
	}

	/** 无异常 */
	public static IGGError NoneError() {
		return new IGGError(IGGError.Type.NONE, null);
	}

	/** 系统异常 */
	public static IGGError systemError(Exception original) {
		return new IGGError(IGGError.Type.SYSTEM, original);
	}
	/** 类型为系统异常 */
	public static IGGError systemError(Exception original, int errorCode) {
		return new IGGError(IGGError.Type.SYSTEM, original, errorCode);
	}
	public static IGGError systemError(Exception original, int errorCode, String errorDescription) {
		return errorWithDescription(IGGError.Type.SYSTEM, original, errorCode, errorDescription, null);
	}
	public static IGGError systemError(Exception original, int errorCode, String errorDescription, Object userData) {
		return errorWithDescription(IGGError.Type.SYSTEM, original, errorCode, errorDescription, userData);
	}

	/** 远程异常 */
	public static IGGError remoteError(Exception original) {
		return new IGGError(IGGError.Type.REMOTE, original);
	}
	/** 类型为远程异常 */
	public static IGGError remoteError(Exception original, int errorCode) {
		return new IGGError(IGGError.Type.REMOTE, original, errorCode);
	}
	public static IGGError remoteError(Exception original, int errorCode, String errorDescription) {
		return errorWithDescription(IGGError.Type.REMOTE, original, errorCode, errorDescription, null);
	}
	public static IGGError remoteError(Exception original, int errorCode, String errorDescription, Object userData) {
		return errorWithDescription(IGGError.Type.REMOTE, original, errorCode, errorDescription, userData);
	}

	/** 业务异常 */
	public static IGGError businessError(Exception original) {
		return new IGGError(IGGError.Type.BUSINESS, original);
	}
	/** 类型为业务异常 */
	public static IGGError businessError(Exception original, int errorCode) {
		return new IGGError(IGGError.Type.BUSINESS, original, errorCode);
	}
	public static IGGError businessError(Exception original, int errorCode, String errorDescription) {
		return errorWithDescription(IGGError.Type.BUSINESS, original, errorCode, errorDescription, null);
	}
	public static IGGError businessError(Exception original, int errorCode, String errorDescription, Object userData) {
		return errorWithDescription(IGGError.Type.BUSINESS, original, errorCode, errorDescription, userData);
	}
	
	public IGGError(Type type) {
		this.errorType = type;
	}
	
	public IGGError(Type type, Exception original) {
		this.errorType = type;
		this.original = original;
	}
	
	public IGGError(Type type, Exception original, int errorCode) {
		this.errorType = type;
		this.original = original;
		this.errorCode = errorCode;
	}
	
	/**
	 * The setters from here down mutate this instance and return it for chaining, e.g.
	 * remote().code(500).description("timeout") yields one REMOTE error with code 500. code(int)
	 * and code(String) set different fields.
	 */
	public IGGError code(int errorCode) {
		this.errorCode = errorCode;
		return this;
	}
	
	public IGGError code(String uniqueCode) {
		this.uniqueCode = uniqueCode;
		return this;
	}
	
	public IGGError userData(Object userData) {
		this.userData = userData;
		return this;
	}
	
	public IGGError original(Exception original) {
		this.original = original;
		return this;
	}
	
	public IGGError description(String addtionalDescription) {
		this.addtionalDescription = addtionalDescription;
		return this;
	}

	public IGGError suggestion(String suggestion) {
		this.suggestion = suggestion;
		return this;
	}

	public IGGError situation(String situation) {
		this.situation = situation;
		return this;
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Exactly the negation of isOccurred; an error constructed with a null type is reported as
	 * occurred.
	 */
	public boolean isNone() {
		return errorType == Type.NONE;
	}

	public boolean isOccurred() {
		return errorType != Type.NONE;
	}

	public Type getType() {
		return errorType;
	}

	/**
	 * On the first call with no cause, stores a new empty Exception and returns it, so later calls
	 * return that same instance; after original(null) a fresh one is created on the next call.
	 */
	public Exception getOriginal() {
		if (this.original == null) {
			this.original = new Exception();
		}
		return this.original;
	}
	
	public Object getUserData() {
		return userData;
	}

	public String getDescription() {
		return addtionalDescription;
	}

	public String getUniqueCode() {
		return uniqueCode;
	}
	
	/**
	 * Only a 10-character code is formatted, split after its third character: "1234567890" becomes
	 * "123-4567890". Null or any other length gives "".
	 */
	public String getReadableUniqueCode() {
		if (uniqueCode != null && uniqueCode.length() == 10) {
			StringBuilder sb = new StringBuilder();
			sb.append(uniqueCode.substring(0, 3)).append("-").append(uniqueCode.substring(3));
			return sb.toString();
		} else {
			return "";
		}
	}

	public String getSuggestion() {
		return suggestion;
	}

	public String getSituation() {
		return situation;
	}

}
