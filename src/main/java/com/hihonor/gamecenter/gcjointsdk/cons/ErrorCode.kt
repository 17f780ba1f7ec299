/*
 * Lists the SDK's result codes as enum constants, each pairing a numeric code with a message. The
 * code is a var, so it can be reassigned at runtime, while the message is fixed. Entries are
 * grouped by module: init, account, honorid and sdk.
 */
package com.hihonor.gamecenter.gcjointsdk.cons

/**
 * error code.
 */
enum class ErrorCode(var code: Int, val message: String) {
    /**
     * Codes 10008 to 10044 cover SDK initialisation, plugin loading, GRS, privacy protocol and
     * update outcomes. Success and failure values share this range, so a code here does not by
     * itself mean failure.
     */
    SDK_INIT_FAILED(10008, "sdk初始化失败"),
    SDK_LOAD_FAILED(10009, "sdk加载插件失败"),
    GRS_INIT_SUCCESS(10010, "grs初始化成功"),
    GRS_INIT_FAILD(10011, "grs初始化失败"),
    PROTOCOL_INIT_SUCCESS(10020, "隐私协议初始化成功，已同意协议签署"),
    PROTOCOL_INIT_FAILD(10021, "隐私协议初始化失败，隐私协议未签署"),
    PROTOCOL_INIT_NO_PERMISSION(10022, "/隐私协议签署，ipc调用无权限"),
    PROTOCOL_INIT_SIGIN_ERROR(10023, "/隐私协议签署失败"),
    UPDATE_INIT_SUCCESS(10040, "cp更新成功"),
    UPDATE_INIT_FAILD_PKG_ERROR(10041, "cp更新失败，包名异常"),
    UPDATE_INIT_FAILD_GAME_ERROR(10042, "cp更新失败,通过游戏中心更新异常"),
    UPDATE_INIT_FAILD_MARKET_ERROR(10043, "cp更新失败,通过应用市场更新异常"),
    UPDATE_INIT_FAILD_BROWER_ERROR(10044, "cp更新失败,通过浏览器更新异常"),
    /**
     * This entry and the two after it use six-digit 107xxx codes, even though they sit among the
     * five-digit init codes.
     */
    REAL_NAME_INIT_CANCEL(107021, "实名认证取消"),
    REAL_NAME_INFO_EMTPY(10051, "名字或身份证不能为空"),

    /**
     * NO_SERVICE (307006) in the sdk module carries a similar message under a different code, so
     * callers that match on code must pick the right one.
     */
    SDK_STATE_NO_SUPPORT(107006, "The current region does not support this service"), // 国家地区不支持

    GAME_STATE_DISAGREE_PROTOCOL(107014, "用户不同意联运隐私协议。"),

    /******************account module****************/
    ERROR_PARAM_INVALID(200012, ""),

    /**
     * Like ERROR_PARAM_INVALID above, this entry and the account and honorid entries up to
     * ERROR_OPER_CANCEL have empty messages, so only their codes tell them apart.
     */
    SIGNATURE_INVALID(200029, ""),

    ERROR_HNID_IS_NOT_EXIT(200034, ""),

    ERROR_HNID_IS_LOW_VERSION(200035, ""),

    ERROR_CALL_TIMEOUT(200060, ""),

    BIND_SERVICE_SYSTEM_ERROR(200040, ""),

    // The account not logged in
    ACCOUNT_NON_LOGIN(200031, ""),

    // The authorization is invalid
    SERVICETOKEN_INVALID(200030, ""),

    // Account does not have the requested permission
    ERROR_SCOPES_NOT_AUTHORIZE(200055, ""),

    ERROR_ACCESS_SERVER_RETURN_ERROR(200056, ""),

    ERROR_CANCEL_AUTH(200070, ""),

    /***********************honorid*******************************/
    SIGN_IN_UNLOGIN(202001, ""),

    SIGN_IN_AUTH(202002, ""),

    SIGN_IN_NETWORK_ERROR(202005, ""),

    SIGN_IN_CANCELLED(202012, ""),

    ERROR_OPER_CANCEL(203002, ""),

    /**
     * Codes 207013 to 207017 form a contiguous block for Honor account state.
     */
    USER_ACCOUNT_NOT_LOGIN(207013, "Not login in the Honor account"),

    REMOVE_ACCOUNT(207014, "remove Honor account"),

    // The Account center activity does not exist
    NotExist_Account_Center(207015, "Account center activity does not exist"),

    NOT_INSTALLED_HONHORID(207016, "not installed honorid"),

    /**
     * login auth has not been approved, please doLogin first.
     */
    USER_ACCOUNT_NOT_AUTH(207017, "login auth has not been approved, please doLogin first"),

    /********************sdk module*******************************/

    SDK_TOKEN_INVALID(307001, "sdk token is invalid"),

    /**
     * The sdk-module codes 307001 to 307016 are not declared in numeric order, so an entry's
     * ordinal does not follow its code value.
     */
    SDK_TOKEN_EXPIRED(307002, "sdk token has expired"),

    SDK_TOKEN_LOGIN_INVALID(307003, "sdk login status invalid"),

    UNDERAGE_NOT_GAME_PERIOD(307004, "Underage users are prohibited from playing during the time period"),

    GAME_STATE_FAILED(307005, "Common game interface failure return code."),

    GAME_STATE_REALNAME_REGISTER(307016, "Already real name"),

    NO_SERVICE(307006, "No service in this area"),

    GAME_STATE_CALL_REPEAT(307012, "Cannot be called repeatedly within 10 seconds"),

    GAME_STATE_CALLBACK_NULL(307013, "Data returns empty"),

    GAME_STATE_NOT_APPROVED(307007, "The current application has not been approved");
}
