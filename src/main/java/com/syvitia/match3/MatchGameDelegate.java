package com.syvitia.match3;

import com.syvitia.sdk.IGGGameDelegate;
import com.syvitia.sdk.bean.IGGCharacter;
import com.syvitia.sdk.bean.IGGServerInfo;

/**
 * Tells the SDK whom a purchase is for: the player's character, made from the account the engine
 * started (10006). The game has no servers to choose from, so it names none.
 */
public class MatchGameDelegate implements IGGGameDelegate {

    public String iggId;
    public String name;
    public String level;

    @Override
    public IGGCharacter getCharacter() {
        IGGCharacter character = new IGGCharacter();
        character.setCharId(iggId);
        character.setCharName(name);
        character.setLevel(level);
        return character;
    }

    @Override
    public IGGServerInfo getServerInfo() {
        return null;
    }
}
