package com.syvitia.sdk.account.error;

public interface IGGAccountErrorCode {

    // login error
    // for system error
    /**
     * network error
     */
    public static final String GUEST_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021011001";
    /**
     * remote data is empty
     */
    public static final String GUEST_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021011002";
    /**
     * remote data format error
     */
    public static final String GUEST_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021011003";
    /**
     * unknow error
     */
    public static final String GUEST_LOGIN_ERROR_FOR_UNKNOW = "1021011000";


    // for login operation error
    /**
     * guset id is empty
     */
    public static final String GUEST_LOGIN_ERROR_FOR_GUSET_ID_EMPTY = "1021011004";
    /**
     * login error
     */
    public static final String GUEST_LOGIN_ERROR_FOR_LOGIN_ERROR = "1021011005";
    /**
     * IGG id is null
     */
    public static final String GUEST_LOGIN_ERROR_FOR_IGGID_EMPTY = "1021011006";

    // facebook login
    // for system error
    /**
     * network error
     */
    public static final String FACEBOOK_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021012001";
    /**
     * remote data is empty
     */
    public static final String FACEBOOK_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021012002";
    /**
     * remote data format error
     */
    public static final String FACEBOOK_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021012003";
    /**
     * unknow error
     */
    public static final String FACEBOOK_LOGIN_ERROR_FOR_UNKNOW = "1021012000";

    // for login operation error
    /**
     * Platform Key is empty
     */
    public static final String FACEBOOK_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY = "1021012004";
    /**
     * Platform Id is empty
     */
    public static final String FACEBOOK_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY = "1021012005";

    // wechat login
    // for system error
    /**
     * network error
     */
    public static final String WECHAT_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021013001";
    /**
     * remote data is empty
     */
    public static final String WECHAT_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021013002";
    /**
     * remote data format error
     */
    public static final String WECHAT_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021013003";
    /**
     * unknow error
     */
    public static final String WECHAT_LOGIN_ERROR_FOR_UNKNOW = "1021013000";

    // for login operation error
    /**
     * auth code is empty
     */
    public static final String WECHAT_LOGIN_ERROR_FOR_AUTHCODE_EMPTY = "1021013004";

    // amazon login
    // for system error
    /**
     * network error
     */
    public static final String AMAZON_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021014001";
    /**
     * remote data is empty
     */
    public static final String AMAZON_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021014002";
    /**
     * remote data format error
     */
    public static final String AMAZON_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021014003";
    /**
     * unknow error
     */
    public static final String AMAZON_LOGIN_ERROR_FOR_UNKNOW = "1021014000";

    // for login operation error
    /**
     * auth code is empty
     */
    public static final String AMAZON_LOGIN_ERROR_FOR_AUTHCODE_EMPTY = "1021014006";

    // vk login
    // for system error
    /**
     * network error
     */
    public static final String VK_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021015001";
    /**
     * remote data is empty
     */
    public static final String VK_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021015002";
    /**
     * remote data format error
     */
    public static final String VK_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021015003";
    /**
     * unknow error
     */
    public static final String VK_LOGIN_ERROR_FOR_UNKNOW = "1021015000";

    // for login operation error
    /**
     * platform key is empty
     */
    public static final String VK_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY = "1021015004";
    /**
     * platform id is empty
     */
    public static final String VK_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY = "1021015005";


    // twitter login
    // for system error
    /**
     * network error
     */
    public static final String TWITTER_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021016001";
    /**
     * remote data is empty
     */
    public static final String TWITTER_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021016002";
    /**
     * remote data format error
     */
    public static final String TWITTER_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021016003";
    /**
     * unknow error
     */
    public static final String TWITTER_LOGIN_ERROR_FOR_UNKNOW = "1021016000";

    // for login operation error
    /**
     * platform key is empty
     */
    public static final String TWITTER_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY = "1021016004";
    /**
     * platform id is empty
     */
    public static final String TWITTER_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY = "1021016005";

    // instagram login
    // for system error
    /**
     * network error
     */
    public static final String INSTAGRAM_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021017001";
    /**
     * remote data is empty
     */
    public static final String INSTAGRAM_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021017002";
    /**
     * remote data format error
     */
    public static final String INSTAGRAM_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021017003";
    /**
     * unknow error
     */
    public static final String INSTAGRAM_LOGIN_ERROR_FOR_UNKNOW = "1021017000";

    // for login operation error
    /**
     * platform key is empty
     */
    public static final String INSTAGRAM_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY = "1021017004";
    /**
     * platform id is empty
     */
    public static final String INSTAGRAM_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY = "1021017005";

    // google plus login
    // for system error
    /**
     * network error
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021018001";
    /**
     * remote data is empty
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021018002";
    /**
     * remote data format error
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021018003";
    /**
     * unknow error
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_UNKNOW = "1021018000";

    // for login operation error
    /**
     * platform key is empty
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY = "1021018004";
    /**
     * platform id is empty
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY = "1021018005";
    // for login error
    /**
     * login error
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_LOGIN_ERROR = "1021018007";
    /**
     * google token error
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_TOKEN_ERROR = "1021018006";
    /**
     * google token is empty
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_TOKEN_EMPTY = "1021018008";
    /**
     * guest id is empty
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_GUSET_ID_EMPTY = "1021018009";
    /**
     * game id is empty
     */
    public static final String GOOGLEPLAY_LOGIN_ERROR_FOR_GAME_ID_EMPTY = "1021018010";

    // line login
    // for system error
    /**
     * network error
     */
    public static final String LINE_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021011201";
    /**
     * remote data is empty
     */
    public static final String LINE_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021011202";
    /**
     * remote data format error
     */
    public static final String LINE_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021011203";
    /**
     * unknown error
     */
    public static final String LINE_LOGIN_ERROR_FOR_UNKNOW = "1021011200";

    // for login operation error
    /**
     * platform key is empty
     */
    public static final String LINE_LOGIN_ERROR_FOR_PLATFORM_KEY_EMPTY = "1021011204";
    /**
     * platform id is empty
     */
    public static final String LINE_LOGIN_ERROR_FOR_PLATFORM_ID_EMPTY = "1021011205";

    // iggid login
    // for system error
    /**
     * network error
     */
    public static final String IGG_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021019001";
    /**
     * remote data is empty
     */
    public static final String IGG_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021019002";
    /**
     * remote data format error
     */
    public static final String IGG_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021019003";
    /**
     * unknown error
     */
    public static final String IGG_LOGIN_ERROR_FOR_UNKNOW = "1021019000";

    // for login operation error
    /**
     * username does not match with password
     */
    public static final String IGG_LOGIN_ERROR_FOR_USERNAME_PASSWORD_NOT_MATCH = "1021019004";
    /**
     * login error
     */
    public static final String IGG_LOGIN_ERROR_FOR_LOGIN_ERROR = "1021019005";

    // igg register
    // for system error
    /**
     * network error
     */
    public static final String IGG_REGISTER_ERROR_FOR_SYSTEM_NETWORK = "1021051001";
    /**
     * remote data is empty
     */
    public static final String IGG_REGISTER_ERROR_FOR_REMOTE_DATA_EMPTY = "1021051002";
    /**
     * remote data format error
     */
    public static final String IGG_REGISTER_ERROR_FOR_REMOTE_DATA_FORMAT = "1021051003";
    /**
     * unknown error
     */
    public static final String IGG_REGISTER_ERROR_FOR_UNKNOW = "1021051000";

    // for register operation error
    /**
     * username is invalid
     */
    public static final String IGG_REGISTER_ERROR_FOR_INVALID_USERNAME = "1021051004";
    /**
     * username is unavailable
     */
    public static final String IGG_REGISTER_ERROR_FOR_USERNAME_UNAVAILABLE = "1021051005";
    /**
     * email problem
     */
    public static final String IGG_REGISTER_ERROR_FOR_EMAIL_PROBLEM = "1021051006";
    /**
     * password is invalid
     */
    public static final String IGG_REGISTER_ERROR_FOR_INVALID_PASSWORD = "1021051007";
    /**
     * register fail
     */
    public static final String IGG_REGISTER_ERROR_FOR_REGISTER_FAIL = "1021051011";

    // auto login error
    /**
     * unknown error
     */
    public static final String AUTO_LOGIN_ERROR_FOR_UNKNOW = "1021011100";

    // mobile phone number login
    // for system error
    /**
     * network error
     */
    public static final String MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_SYSTEM_NETWORK = "1021011301";
    /**
     * remote data is empty
     */
    public static final String MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_REMOTE_DATA_EMPTY = "1021011302";
    /**
     * remote data format error
     */
    public static final String MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_REMOTE_DATA_FORMAT = "1021011303";
    /**
     * unknown error
     */
    public static final String MOBILE_PHONE_NUMBER_LOGIN_ERROR_FOR_UNKNOW = "1021011300";

    // bind error
    // device bind error
    // for system error
    /**
     * network error
     */
    public static final String DEVICE_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021021001";
    /**
     * remote data is empty
     */
    public static final String DEVICE_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021021002";
    /**
     * remote data format error
     */
    public static final String DEVICE_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021021003";
    /**
     * unknown error
     */
    public static final String DEVICE_BIND_ERROR_FOR_UNKNOW = "1021021000";

    // for bind operation error
    /**
     * signed key error
     */
    public static final String DEVICE_BIND_ERROR_FOR_SIGNED_KEY = "1021021004";
    /**
     * b key error
     */
    public static final String DEVICE_BIND_ERROR_FOR_B_KEY = "1021021005";
    /**
     * type error
     */
    public static final String DEVICE_BIND_ERROR_FOR_TYPE = "1021021006";
    /**
     * not supported
     */
    public static final String DEVICE_BIND_ERROR_FOR_NOT_SUPPORTED = "1021021008";
    /**
     * m key error
     */
    public static final String DEVICE_BIND_ERROR_FOR_M_KEY = "1021021009";
    /**
     * data error
     */
    public static final String DEVICE_BIND_ERROR_FOR_DATA = "1021021010";
    /**
     * valid key is invalid
     */
    public static final String DEVICE_BIND_ERROR_FOR_VALID_KEY_INVALID = "1021021011";
    /**
     * IGG id is empty
     */
    public static final String DEVICE_BIND_ERROR_FOR_IGGID_EMPTY = "1021021012";
    /**
     * already bound
     */
    public static final String DEVICE_BIND_ERROR_FOR_ALREADY_BIND = "1021021013";
    /**
     * bind fail
     */
    public static final String DEVICE_BIND_ERROR_FOR_BIND_FAIL = "1021021014";

    // guest bind error
    // for system error
    /**
     * network error
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021022001";
    /**
     * remote data is empty
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021022002";
    /**
     * remote data format error.
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021022003";
    /**
     * unknown error
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_UNKNOW = "1021022000";

    // for bind operation error
    /**
     * parent account password is incorrect
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_PARENT_ACCOUNT_PASSWORD = "1021022004";
    /**
     * parent account does not exist
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_ACCOUNT_NOT_EXIST = "1021022005";
    /**
     * device is already bound to a IGG id
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_HAS_BIND_TO_PARENT = "1021022006";
    /**
     * parent account is binding to other device.
     */
    public static final String EXISTINGACCOUNT_BIND_ERROR_FOR_PARENT_ACCOUNT_AFFILIATED = "1021022007";

    // dual bind error
    // for system error
    /**
     * network error
     */
    public static final String NEWACCOUNT_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021023001";
    /**
     * remote data is empty.
     */
    public static final String NEWACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021023002";
    /**
     * remote data format error
     */
    public static final String NEWACCOUNT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021023003";
    /**
     * unknown error
     */
    public static final String NEWACCOUNT_BIND_ERROR_FOR_UNKNOW = "1021023000";

    // for bind operation error
    /**
     * username is already exist
     */
    public static final String NEWACCOUNT_BIND_ERROR_FOR_USERNAME_EXIST = "1021023004";
    /**
     * email is already exist
     */
    public static final String NEWACCOUNT_BIND_ERROR_FOR_EMAIL_EXIST = "1021023005";

    // facebook bind
    // for system error
    /**
     * network error
     */
    public static final String FACEBOOK_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021027001";
    /**
     * remote data is empty
     */
    public static final String FACEBOOK_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021027002";
    /**
     * remote data format error
     */
    public static final String FACEBOOK_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021027003";
    /**
     * unknown error
     */
    public static final String FACEBOOK_BIND_ERROR_FOR_UNKNOW = "1021027000";

    // for bind operation error
    /**
     * unknown bind error
     */
    public static final String FACEBOOK_BIND_ERROR_FOR_BIND_ERROR = "1021027004";
    /**
     * id has binded to other guest
     */
    public static final String FACEBOOK_BIND_ERROR_FOR_ID_HAS_BIND = "1021027005";

    // wechat bind
    // for system error
    /**
     * network error
     */
    public static final String WECHAT_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021025001";
    /**
     * remote data is empty
     */
    public static final String WECHAT_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021025002";
    /**
     * remote data format error
     */
    public static final String WECHAT_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021025003";
    /**
     * unknown error
     */
    public static final String WECHAT_BIND_ERROR_FOR_UNKNOW = "1021025000";

    // for bind operation error
    /**
     * AuthCode is invalid or expired
     */
    public static final String WECHAT_BIND_ERROR_FOR_INVALID_AUTH_CODE = "1021025004";
    /**
     * user has binded the Wechat account to another IGG account
     */
    public static final String WECHAT_BIND_ERROR_FOR_HAS_BIND = "1021025005";
    /**
     * exception
     */
    public static final String WECHAT_BIND_ERROR_FOR_EXCEPTION = "1021025006";
    /**
     * unknown bind error
     */
    public static final String WECHAT_BIND_ERROR_FOR_BIND_ERROR = "1021025007";

    // google plus bind
    // for system error
    /**
     * network error
     */
    public static final String GOOGLEPLAY_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021024001";
    /**
     * remote data is empty
     */
    public static final String GOOGLEPLAY_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021024002";
    /**
     * remote data format error
     */
    public static final String GOOGLEPLAY_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021024003";
    /**
     * unknown error
     */
    public static final String GOOGLEPLAY_BIND_ERROR_FOR_UNKNOW = "1021024000";

    // for bind operation error
    /**
     * google plus token is empty
     */
    public static final String GOOGLEPLAY_BIND_ERROR_FOR_TOKEN_EMPTY = "1021024004";
    /**
     * google plus id has binded to other game user
     */
    public static final String GOOGLEPLAY_BIND_ERROR_FOR_ID_HAS_BIND = "1021024005";
    /**
     * bind error
     */
    public static final String GOOGLEPLAY_BIND_ERROR_FOR_BIND_FAIL = "1021024006";

    // amazon bind
    // for system error
    /**
     * network error
     */
    public static final String AMAZON_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021026001";
    /**
     * remote data is empty
     */
    public static final String AMAZON_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021026002";
    /**
     * remote data format error
     */
    public static final String AMAZON_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021026003";
    /**
     * unknown error
     */
    public static final String AMAZON_BIND_ERROR_FOR_UNKNOW = "1021026000";

    // for bind operation error
    /**
     * AuthCode is invalid or expired
     */
    public static final String AMAZON_BIND_ERROR_FOR_INVALID_AUTH_CODE = "1021026006";
    /**
     * user has binded the Amazon account to another IGG account.
     */
    public static final String AMAZON_BIND_ERROR_FOR_HAS_BIND = "1021026007";
    /**
     * exception
     */
    public static final String AMAZON_BIND_ERROR_FOR_EXCEPTION = "1021026008";
    /**
     * bind error
     */
    public static final String AMAZON_BIND_ERROR_FOR_BIND_ERROR = "1021026009";

    // vk bind
    // for system error
    /**
     * network error
     */
    public static final String VK_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021028001";
    /**
     * remote data is empty
     */
    public static final String VK_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021028002";
    /**
     * remote data format error
     */
    public static final String VK_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021028003";
    /**
     * unknown error
     */
    public static final String VK_BIND_ERROR_FOR_UNKNOW = "1021028000";

    // for bind operation error
    /**
     * unknown bind error
     */
    public static final String VK_BIND_ERROR_FOR_BIND_ERROR = "1021028005";
    /**
     * id has binded to other guest
     */
    public static final String VK_BIND_ERROR_FOR_HAS_BIND = "1021028004";

    // twitter bind
    // for system error
    /**
     * network error
     */
    public static final String TWITTER_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021029001";
    /**
     * remote data is empty
     */
    public static final String TWITTER_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021029002";
    /**
     * remote data format error
     */
    public static final String TWITTER_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021029003";
    /**
     * unknown error
     */
    public static final String TWITTER_BIND_ERROR_FOR_UNKNOW = "1021029000";

    // for bind operation error
    /**
     * AuthCode is invalid or expired
     */
    public static final String TWITTER_BIND_ERROR_FOR_INVALID_AUTH_CODE = "1021029004";
    /**
     * user has binded the Twitter account to another IGG account.
     */
    public static final String TWITTER_BIND_ERROR_FOR_HAS_BIND = "1021029005";
    /**
     * exception
     */
    public static final String TWITTER_BIND_ERROR_FOR_EXCEPTION = "1021029006";
    /**
     * bind error
     */
    public static final String TWITTER_BIND_ERROR_FOR_BIND_ERROR = "1021029007";

    /**
     * Platform Key is empty
     */
    public static final String TWITTER_BIND_ERROR_FOR_PLATFORMKEY_EMPTY = "1021029008";

    /**
     * Platform Id is empty
     */
    public static final String TWITTER_BIND_ERROR_FOR_PLATFORMID_EMPTY = "1021029009";

    // LINE bind
    // for system error
    /**
     * network error
     */
    public static final String LINE_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021021201";
    /**
     * remote data is empty
     */
    public static final String LINE_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021021202";
    /**
     * remote data format error
     */
    public static final String LINE_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021021203";
    /**
     * unknown error
     */
    public static final String LINE_BIND_ERROR_FOR_UNKNOW = "1021021200";

    // for bind operation error
    /**
     * AuthCode is invalid or expired
     */
    public static final String LINE_BIND_ERROR_FOR_INVALID_AUTH_CODE = "1021021204";
    /**
     * user has bound the LINE account to another IGG account
     */
    public static final String LINE_BIND_ERROR_FOR_HAS_BIND = "1021021205";
    /**
     * exception
     */
    public static final String LINE_BIND_ERROR_FOR_EXCEPTION = "1021021206";
    /**
     * bind error
     */
    public static final String LINE_BIND_ERROR_FOR_BIND_ERROR = "1021021207";
    /**
     * platform key is empty
     */
    public static final String LINE_BIND_ERROR_FOR_PLATFORMKEY_EMPTY = "1021021208";
    /**
     * platform id is empty
     */
    public static final String LINE_BIND_ERROR_FOR_PLATFORMID_EMPTY = "1021021209";

    // instagram bind
    // for system error
    /**
     * network error
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021021101";
    /**
     * remote data is empty
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021021102";
    /**
     * remote data format error
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021021103";
    /**
     * unknown error
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_UNKNOW = "1021021100";

    // for bind operation error
    /**
     * AuthCode is invalid or expired
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_INVALID_AUTH_CODE = "1021021104";
    /**
     * user has binded the Instagram account to another IGG account
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_HAS_BIND = "1021021105";
    /**
     * exception
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_EXCEPTION = "1021021106";
    /**
     * bind error
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_BIND_ERROR = "1021021107";
    /**
     * platform key is empty
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_PLATFORMKEY_EMPTY = "1021021208";
    /**
     * platform id is empty
     */
    public static final String INSTAGRAM_BIND_ERROR_FOR_PLATFORMID_EMPTY = "1021021209";

    // check bind
    // for system error
    /**
     * network error
     */
    public static final String CHECK_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021021301";
    /**
     * remote data is empty
     */
    public static final String CHECK_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021021302";
    /**
     * remote data format error
     */
    public static final String CHECK_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021021303";
    /**
     * unknown error
     */
    public static final String CHECK_BIND_ERROR_FOR_UNKNOW = "1021021300";

    // mobile phone number bind
    // for system error
    /**
     * network error
     */
    public static final String MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_SYSTEM_NETWORK = "1021021401";
    /**
     * remote data is empty
     */
    public static final String MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1021021402";
    /**
     * remote data format error
     */
    public static final String MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1021021403";
    /**
     * unknown error
     */
    public static final String MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_UNKNOW = "1021021400";

    // for bind operation error
    /**
     * token is empty
     */
    public static final String MOBILE_PHONE_NUMBERBIND_ERROR_FOR_TOKEN_EMPTY = "1021021404";
    /**
     * id has binded to other game user
     */
    public static final String MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_ID_HAS_BIND = "1021021405";
    /**
     * bind error
     */
    public static final String MOBILE_PHONE_NUMBER_BIND_ERROR_FOR_BIND_FAIL = "1021021406";

    // VerificationCode error
    // for system error
    /**
     * network error
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_SYSTEM_NETWORK = "1021043001";
    /**
     * remote data is empty
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_REMOTE_DATA_EMPTY = "1021043002";
    /**
     * remote data format error
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_REMOTE_DATA_FORMAT = "1021043003";
    /**
     * unknown error
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_UNKNOW = "1021043000";

    // for sendVerifyCodeToPhone
    /**
     * iggid or token is error.
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_MISSING_SIGNED_KEY = "1021061010";
    /**
     * phone number is missing
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_MISSING_PHONE_NO = "1021061011";
    /**
     * phone number is invalid
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_INVALID_PHONE_NO = "1021061012";
    /**
     * m_game_id is missing
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_MISSING_M_GAME_ID = "1021061013";
    /**
     * scenario is missing
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_MISSING_SCENARIO = "1021061014";
    /**
     * scenario is invalid
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_INVALID_SCENARIO = "1021061015";
    /**
     * session has expired
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_SESSION_EXPIRED = "1021061016";
    /**
     * m_data is invalid
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_INVALID_M_DATA = "1021061017";
    /**
     * phone_no not bind
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_PHONE_NO_NOT_BIND = "1021061018";
    /**
     * phone_no already bind
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_PHONE_NO_ALREADY_BIND = "1021061019";

    // send message fail event
    /**
     * already send message
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_ALREADY_SEND_MSG = "1021061005";
    /**
     * send message limit by ip
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_SEND_MSG_LIMIT_BY_IP = "1021061006";
    /**
     * send message limit by phone number
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_SEND_MSG_LIMIT_BY_PHONENUMBER = "1021061007";
    /**
     * send message limit by iggid
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_SEND_MSG_LIMIT_BY_IGGID = "1021061008";
    /**
     * network failure
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_SEND_MSG_NETWORK_FAILURE = "1021061009";
    /**
     * verify failed
     */
    public static final String VERIFICATIONCODE_ERROR_FOR_SEND_MSG_VERIFY_FAILED = "1021061004";

    // transfer error
    // for system error
    /**
     * network error
     */
    public static final String TRANSFER_ERROR_FOR_SYSTEM_NETWORK = "1021043002";
    /**
     * remote data is empty
     */
    public static final String TRANSFER_ERROR_FOR_REMOTE_DATA_EMPTY = "1021043003";
    /**
     * remote data format error
     */
    public static final String TRANSFER_ERROR_FOR_REMOTE_DATA_FORMAT = "1021043004";
    /**
     * unknown error
     */
    public static final String TRANSFER_ERROR_FOR_UNKNOW = "1021043000";

    /**
     * same IGG ID
     */
    public static final String TRANSFER_ERROR_FOR_SAME_IGGID = "1021043005";

    /**
     * transfer present but request error
     */
    public static final String TRANSFER_ERROR_FOR_TRANSFER_BUT_REQUEST_OK = "1021043006";


    // get transfer key error
    // for system error
    /**
     * network error
     */
    public static final String GETTRANSFERKEY_ERROR_FOR_SYSTEM_NETWORK = "1021041001";
    /**
     * remote data is empty
     */
    public static final String GETTRANSFERKEY_ERROR_FOR_REMOTE_DATA_EMPTY = "1021041002";
    /**
     * remote data format error
     */
    public static final String GETTRANSFERKEY_ERROR_FOR_REMOTE_DATA_FORMAT = "1021041003";
    /**
     * unknown error
     */
    public static final String GETTRANSFERKEY_ERROR_FOR_UNKNOW = "1021041000";

    // for get transfer key operation error
    /**
     * business error
     */
    public static final String GETTRANSFERKEY_ERROR_FOR_BUSINESS_ERROR = "1021041004";

    // get transfer data error
    // for system error
    /**
     * network error
     */
    public static final String GETTRANSFERDATA_ERROR_FOR_SYSTEM_NETWORK = "1021042001";
    /**
     * remote data is empty
     */
    public static final String GETTRANSFERDATA_ERROR_FOR_REMOTE_DATA_EMPTY = "1021042002";
    /**
     * remote data format error
     */
    public static final String GETTRANSFERDATA_ERROR_FOR_REMOTE_DATA_FORMAT = "1021042003";
    /**
     * unknown error
     */
    public static final String GETTRANSFERDATA_ERROR_FOR_UNKNOW = "1021042000";

    // for get transfer data operation error
    /**
     * business error
     */
    public static final String GETTRANSFERDATA_ERROR_FOR_BUSINESS_ERROR = "1021042004";

    // relationship find error
    // for system error
    /**
     * network error
     */
    public static final String RELATIONSHIP_FIND_ERROR_FOR_SYSTEM_NETWORK = "1031071001";
    /**
     * remote data is empty
     */
    public static final String RELATIONSHIP_FIND_ERROR_FOR_REMOTE_DATA_EMPTY = "1031071002";
    /**
     * remote data format error
     */
    public static final String RELATIONSHIP_FIND_ERROR_FOR_REMOTE_DATA_FORMAT = "1031071003";
    /**
     * unknown error
     */
    public static final String RELATIONSHIP_FIND_ERROR_FOR_UNKNOW = "1031071000";

}
