/*
 * Answers with the id and access key of whatever session IGGAccountSession.currentSession holds at
 * each call, not one captured when the proxy is made.
 */
package com.syvitia.sdk.account.transfer;

import com.syvitia.sdk.account.IGGAccountSession;

/**
 * Acts for the current account session.
 */
public class IGGAccountTransferAgentCompaDefaultProxy implements IGGAccountTransferCompatProxy {

    public IGGAccountTransferAgentCompaDefaultProxy() {
    }

    @Override
    public String getIGGId() {
        return IGGAccountSession.currentSession.getIGGId();
    }

    @Override
    public String getAccessKey() {
        return IGGAccountSession.currentSession.getAccesskey();
    }
}
