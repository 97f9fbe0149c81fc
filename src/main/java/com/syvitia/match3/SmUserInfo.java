package com.syvitia.match3;

import com.syvitia.sdk.realname.compat.IGGRealNameVerificationCompatProxy;

/**
 * The account whose real name is checked, handed to IGGRealNameVerification: game id, IGG id and
 * access key, as the engine's real-name requests give them.
 */
public class SmUserInfo implements IGGRealNameVerificationCompatProxy {

    private String m_gameId;
    private String m_iggId;
    private String m_accessKey;

    public void setGameId(String gameId) {
        m_gameId = gameId;
    }

    public void setIGGId(String iggId) {
        m_iggId = iggId;
    }

    public void setAccessKey(String accessKey) {
        m_accessKey = accessKey;
    }

    @Override
    public String getGameId() {
        return m_gameId;
    }

    @Override
    public String getIGGId() {
        return m_iggId;
    }

    @Override
    public String getAccessKey() {
        return m_accessKey;
    }
}
