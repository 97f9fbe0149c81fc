package com.syvitia.sdk.account.transfer;

/**
 * Told how long a transfer registration stays valid.
 */
public interface IGGAccountTransferRegistrationExpirationCountdownTimerListener {
    /**
     * Called once when the registration has expired.
     */
    public void expired();

    /**
     * Called about every second while the registration is valid.
     *
     * @param seconds the seconds left
     */
    public void tick(int seconds);
}
