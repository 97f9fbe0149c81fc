/*
 * Turns the engine's push requests into PushService starts. Each handler parses the payload as its
 * protobuf message and converts it to a task object, except the setting, which is kept as the
 * message. It writes that as Gson JSON under a PushService extra and starts the service with the
 * intent. Registration happens when the singleton is built, but initialize must bind the activity
 * before any message arrives, because every handler starts the service through it.
 */
package com.syvitia.match3;

import android.content.Intent;

import com.google.gson.Gson;
import com.syvitia.engine.platform.network.IMsgHandler;
import com.syvitia.engine.platform.network.MsgMgr;
import com.syvitia.engine.platform.utils.RawDataInputStream;
import com.syvitia.match3.msgs_pb.MsgJNI;

import java.io.IOException;

/**
 * Hands the engine's local push requests to PushService: the notification setting and the
 * energy, daily-play and UGC ticket tasks, each as the JSON extra PushService reads.
 */
public class HandlerPush extends IMsgHandler {
    /**
     * Building the singleton registers the four ids; any further instance would replace those
     * registrations with its own.
     */
    private static HandlerPush s_Instance = new HandlerPush();
    private Match3Activity m_Activity = null;
    private Gson m_gson = new Gson();

    public static HandlerPush getInstance() {
        return s_Instance;
    }

    public HandlerPush() {
        // The names must match the public methods below, because MsgMgr finds them by reflection
        // with the signature (int, RawDataInputStream).
        MsgMgr.getInstance().registerMessage(10025, this, "onPushSetting");
        MsgMgr.getInstance().registerMessage(10026, this, "onPushServiceEnergy");
        MsgMgr.getInstance().registerMessage(10027, this, "onPushServiceDaily");
        MsgMgr.getInstance().registerMessage(10046, this, "onPushServiceUgcTicket");
    }

    public boolean initialize(Match3Activity activity) {
        m_Activity = activity;
        return true;
    }

    /**
     * PushService reads the setting as Gson writes the generated message.
     */
    public void onPushSetting(int msgId, RawDataInputStream dataReader) throws IOException {
        // A bad payload throws here, before any service start; MsgMgr logs the cause and the
        // engine gets no reply.
        MsgJNI.MsgLocPushSetting msg = MsgJNI.MsgLocPushSetting.parseFrom(dataReader.getData());
        m_Activity.startService(newIntent().putExtra(PushService.PUSH_SERVICE_SETTING, m_gson.toJson(msg)));
    }

    public void onPushServiceEnergy(int msgId, RawDataInputStream dataReader) throws IOException {
        MsgJNI.MsgLocPushServiceEnergy msg = MsgJNI.MsgLocPushServiceEnergy.parseFrom(dataReader.getData());
        m_Activity.startService(newIntent().putExtra(PushService.PUSH_ENERGY_TASK, toJson(msg.getTask())));
    }

    public void onPushServiceDaily(int msgId, RawDataInputStream dataReader) throws IOException {
        MsgJNI.MsgLocPushServiceDaily msg = MsgJNI.MsgLocPushServiceDaily.parseFrom(dataReader.getData());
        // Copied into a DailyPlayTask so the JSON uses that class's field names; hasPushedToday
        // and mCurrentDay stay false and null.
        DailyPlayTask task = new DailyPlayTask();
        task.taskId = msg.getTaskId();
        task.name = msg.getName();
        task.content = msg.getContent();
        task.hasPlayedGameToday = msg.getHasPlayedGameToday();
        task.notifyPlayHour = msg.getNotifyPlayHour();
        m_Activity.startService(newIntent().putExtra(PushService.PUSH_DAILY_PLAY_TASK, m_gson.toJson(task)));
    }

    /**
     * The next ticket and the all-collected task travel in one request; each one present is
     * passed on.
     */
    public void onPushServiceUgcTicket(int msgId, RawDataInputStream dataReader) throws IOException {
        MsgJNI.MsgLocPushServiceUgcTicket msg = MsgJNI.MsgLocPushServiceUgcTicket.parseFrom(dataReader.getData());
        Intent intent = newIntent();
        // Either part can be missing, and each one present gets its own extra.
        if (msg.hasTicket()) {
            intent.putExtra(PushService.PUSH_UGC_TICKET, toJson(msg.getTicket()));
        }
        if (msg.hasTicketFull()) {
            intent.putExtra(PushService.PUSH_UGC_TICKET_FULL, toJson(msg.getTicketFull()));
        }
        // The service is started even when neither part is present, just with no ticket extra.
        m_Activity.startService(intent);
    }

    /**
     * Copies the common schedule fields into a ScheduleTask, so PushService reads the same JSON
     * shape for energy and ticket tasks.
     */
    private String toJson(MsgJNI.PushScheduleTask msg) {
        ScheduleTask task = new ScheduleTask();
        task.taskId = msg.getTaskId();
        task.name = msg.getName();
        task.content = msg.getContent();
        task.targetTimestamp = msg.getTargetTimestamp();
        return m_gson.toJson(task);
    }

    private Intent newIntent() {
        return new Intent(m_Activity, PushService.class);
    }
}
