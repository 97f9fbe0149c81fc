package com.syvitia.match3;

import java.util.Date;

/**
 * A local push task that PushService keeps: its task id (PushService.TASK_ID_*), the text its
 * notification shows, and when it last posted one. Kept as Gson JSON.
 */
public class BaseTask {
    public int taskId;
    public String name;
    public String content;
    public Date mLastNotifyTime;
}
