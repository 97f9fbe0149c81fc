package com.syvitia.match3;

/**
 * The game's language configuration. It keeps the game id the engine syncs (10005).
 */
public class ConfigLanguages {

    private static ConfigLanguages s_Instance = new ConfigLanguages();

    private String m_gameId = null;

    public static ConfigLanguages getInstance() {
        return s_Instance;
    }

    public void cacheGameId(String gameId) {
        m_gameId = gameId;
    }
}
