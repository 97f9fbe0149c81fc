package com.syvitia.match3;

/**
 * A push task due at one moment, such as full energy or the next UGC ticket.
 */
public class ScheduleTask extends BaseTask {
    /**
     * When the notification is due, in seconds since the epoch; 0 when nothing is pending.
     */
    public long targetTimestamp;
}
