package com.syvitia.sdk;

/**
 * The SDK's enumerations.
 */
public class IGGSDKConstant {

    /**
     * How an account session was logged in.
     */
    public enum IGGLoginType {
        GUEST, FACEBOOK, WECHAT, AMAZON, VK, IGG, PHONE_NO, TWITTER, LINE, INSTAGRAM, GOOGLE_PLAY
    }

    /**
     * Data centres.
     */
    public enum IGGIDC {
        TW
    }

    /**
     * Game families.
     */
    public enum IGGFamily {
        IGG
    }

    /**
     * Kinds of translation result.
     */
    public enum IGGTranslationType {
        NORMAL
    }

    /**
     * App stores a purchase goes through.
     */
    public enum PaymentType {
        GOOGLE_PLAY
    }

    /**
     * Kinds of order: a normal purchase or the repayment of a fraudulent one.
     */
    public enum orderType {
        NORMAL, FRAUD_REPAY
    }
}
