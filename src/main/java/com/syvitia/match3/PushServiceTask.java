package com.syvitia.match3;

import com.google.gson.Gson;

/**
 * The task set PushService keeps: one task per kind, each null until the game sends it. It is
 * stored, and each task is sent, as Gson JSON.
 */
public class PushServiceTask {
    private static final Gson s_gson = new Gson();

    public ScheduleTask energyTask;
    public DailyPlayTask dailyTask;
    public ScheduleTask ugcTicketTask;
    public ScheduleTask ugcTicketFullTask;

    /**
     * Throws JsonSyntaxException on malformed JSON.
     */
    public static PushServiceTask fromJsonString(String json) {
        return s_gson.fromJson(json, PushServiceTask.class);
    }

    public static ScheduleTask fromJsonStringCommonTask(String json) {
        return s_gson.fromJson(json, ScheduleTask.class);
    }

    public static DailyPlayTask fromJsonStringDailyPlayTask(String json) {
        return s_gson.fromJson(json, DailyPlayTask.class);
    }

    /**
     * The task PushService handles under taskId, or null.
     */
    public BaseTask getTask(int taskId) {
        switch (taskId) {
            case PushService.TASK_ID_RECOVER_ENERGY:
                return energyTask;
            case PushService.TASK_ID_DAILY_ENERGY:
                return dailyTask;
            case PushService.TASK_ID_UGC_TICKET:
                return ugcTicketTask;
            case PushService.TASK_ID_UGC_TICKET_FULL:
                return ugcTicketFullTask;
            default:
                return null;
        }
    }

    public String toJsonString() {
        return s_gson.toJson(this);
    }
}
