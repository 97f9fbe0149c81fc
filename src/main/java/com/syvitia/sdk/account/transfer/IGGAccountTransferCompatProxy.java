package com.syvitia.sdk.account.transfer;

/**
 * Gives a transfer participator the account it acts for.
 */
public interface IGGAccountTransferCompatProxy {
    public String getIGGId();

    public String getAccessKey();
}
