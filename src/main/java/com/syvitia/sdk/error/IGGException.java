/*
 * Checked exception carrying a string code, a situation, a suggestion and an optional nested
 * IGGException, created only through the static factories because the constructor is private. The
 * code NO_EXCEPTION_CODE marks the "no error" value that isNone and isOccurred test for.
 * Suggestion and underlying exception are set with chainable setters that return the same
 * instance.
 */
package com.syvitia.sdk.error;

/**
 * 错误描述实体列
 */
public class IGGException extends Exception {

	/**
	 * isNone and isOccurred compare the code with this constant by equals.
	 */
	public static final String NO_EXCEPTION_CODE = "0000000000";

	public static IGGException noneException() {
		IGGException exception = new IGGException(NO_EXCEPTION_CODE, "");
		exception.suggestion("").underlyingException(null);
		return exception;
	}

	/**
	 * Passing another IGGException as underlyingException builds a chain that callers can walk
	 * through getUnderlyingException.
	 */
	public static IGGException exception(String code, String suggestion, String situation, IGGException underlyingException) {
		IGGException exception = new IGGException(code, situation);
		exception.suggestion(suggestion).underlyingException(underlyingException);
		return exception;
	}

	public static IGGException exception(String code, String situation) {
		return new IGGException(code, situation);
	}

	/**
	 * Situation becomes "" while suggestion and underlying exception stay null.
	 */
	public static IGGException exception(String code) {
		return new IGGException(code, "");
	}
	
	// 异常CODE
	private String code;
	// 发生原因
	private String situation;
	// 建议操作
	private String suggestion;
	// 底层异常
	private IGGException underlyingException;

	/**
	 * Calls Exception's no-argument constructor implicitly, so getMessage returns null; the
	 * details live only in code, situation and suggestion.
	 */
	private IGGException(String code, String situation) {
		this.code = code;
		this.situation = situation;
	}

	public boolean isNone() {
		return NO_EXCEPTION_CODE.equals(code);
	}

	public boolean isOccurred() {
		return !NO_EXCEPTION_CODE.equals(code);
	}

	public String getCode() {
		return code;
	}

	public String getSituation() {
		return situation;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public IGGException suggestion(String suggestion) {
		this.suggestion = suggestion;
		return this;
	}

	public IGGException getUnderlyingException() {
		return underlyingException;
	}

	public IGGException underlyingException(IGGException underlyingException) {
		this.underlyingException = underlyingException;
		return this;
	}

	public String getReadableUniqueCode() {
		// Same format as IGGError: a 10-character code such as "1234567890" becomes "123-4567890",
		// and anything else gives "".
		if (code != null && code.length() == 10) {
			return code.substring(0, 3) + "-" + code.substring(3);
		} else {
			return "";
		}
	}

}
