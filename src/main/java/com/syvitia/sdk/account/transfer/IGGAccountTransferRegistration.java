/*
 * Bundles a transfer token, its optional expiry date and the account profile, and hands out
 * countdown timers for that expiry.
 */
package com.syvitia.sdk.account.transfer;

import java.util.Date;

/**
 * 账号转移注册信息。
 */
public class IGGAccountTransferRegistration {

    private String transferToken;
    private IGGAccountTransferRegistrationExpirationCountdownTimer countdownTimer;
    private IGGAccountTransferRegistrationProfile profile;
    private Date expireDate;
    
    /**
     * IGGAccountTransferRegistration的构造函数，通过该构造函数获得一个账号注册信息实例。
     * @param transferToken 账号转移令牌
     * @param expireDate 账号转移令牌过期时间
     * @param profile 账号转移对应账号的数据信息
     */
    public IGGAccountTransferRegistration(String transferToken,Date expireDate,IGGAccountTransferRegistrationProfile profile) {
        this.transferToken = transferToken;
        this.expireDate = expireDate;
        this.profile = profile;
    }
    
    
    /**
     * Groups the first twelve characters into blocks of four, so "ABCD1234EFGH5678" gives "ABCD
     * 1234 EFGH". Characters past the twelfth are dropped, and a null or shorter token yields
     * null.
     */
    public String readableTransferToken(){
        String result = null;
        if(transferToken != null && transferToken.length() >= 12){
            result = transferToken.substring(0, 4) + " " +transferToken.substring(4, 8)+ " " + transferToken.substring(8, 12);
        }
        return result;
    }
    
    /**
     * 账户转移中的Profile。
     * @return 账户转移中的Profile。
     */
    public IGGAccountTransferRegistrationProfile accountProfile(){
        return profile;
    }
    
    /**
     * Builds a new timer on each call and keeps only the latest, so stop() halts just the most
     * recently returned timer; with a null expiry that timer never starts.
     */
    public IGGAccountTransferRegistrationExpirationCountdownTimer getCountdownTimer(){
        countdownTimer = new IGGAccountTransferRegistrationExpirationCountdownTimer(expireDate);
        return countdownTimer;
    }
    
    public String getTransferToken(){
        return transferToken;
    }
    
    /**
     * 停止内部计时器。
     */
    public void stop(){
        if(countdownTimer != null){
            countdownTimer.stop();
        }
    }
}
