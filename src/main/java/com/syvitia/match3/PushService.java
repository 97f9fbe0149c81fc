/*
 * Background service that turns scheduled and daily game reminders into system notifications. A
 * daemon Timer fires once a minute and sends each registered Handler a Message carrying the
 * current Date. The handlers are created in onCreate, so they are bound to the main looper. Each
 * one checks its enable flag and looks up its task in taskMgr, then either suppresses the reminder
 * while the game is in the foreground or posts it once its target is reached. Tasks and enable
 * flags arrive as JSON strings in start Intent extras, and both are persisted to one
 * SharedPreferences file so they survive the process being killed and the service restarted.
 */
package com.syvitia.match3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.match3.utils.DeviceUtilEx;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PushService extends Service {
    public static final String TAG = "PushService";
    /**
     * Daemon timer that drives the once-a-minute ticks; set back to null in onDestroy.
     */
    private Timer timerHandler = null;
    /**
     * Holds the tasks the handlers look up by task id; never null after readTaskFromCache, and
     * changed both by onStartCommand and by the handlers, which all run on the main thread.
     */
    private PushServiceTask taskMgr = null;
    /**
     * Enable flag per notification id; an id missing from the map counts as enabled.
     */
    private Map<Integer, Boolean> mapNotificationSetting = null;
    /**
     * Maps each task id to the handler that checks that task on every tick.
     */
    private Map<Integer, HandlerNotification> mapHandlers = null;

    public static final int NOTIFICATION_ID_ENERGY = 1001; //体力推送
    public static final int NOTIFICATION_ID_NEW_COMMENT = 1002; //有新的好友评论

    public static final int TASK_ID_RECOVER_ENERGY = 1; //体力恢复
    public static final int TASK_ID_DAILY_ENERGY = 2; //有免费体力
    public static final int TASK_ID_NEW_COMMENT = 3; //有新的好友评论
    public static final int TASK_ID_OPERATION = 4; //运营推送
    public static final int TASK_ID_UGC_TICKET = 5; //UGC门票
    public static final int TASK_ID_MAX_TRACE = 6;
    public static final int TASK_ID_UGC_TICKET_FULL = 7; //UGC门票全部收集满

    /**
     * Both day constants are computed in int arithmetic before widening to long, which fits:
     * 1000*60*60*24 = 86,400,000, far below the int limit.
     */
    public static final long WHOLE_DAY_IN_MILLISECOND = 1000 * 60 * 60 * 24;
    public static final long HALF_DAY_IN_MILLISECOND = 1000 * 60 * 60 * 12;
    /**
     * Timer period of 60,000 ms, so a reminder can be posted up to about a minute after its target
     * passes.
     */
    public static final long LOOP_INTERVAL = 1000 * 60;

    public static final String REFERENCE_NAME = "ServicePreference";
    public static final String PUSH_SERVICE_TASK = "PUSH_SERVICE_TASK";
    public static final String PUSH_ENERGY_TASK = "PUSH_ENERGY_TASK";
    public static final String PUSH_DAILY_PLAY_TASK = "PUSH_DAILY_PLAY_TASK";
    public static final String PUSH_SERVICE_SETTING = "PUSH_SERVICE_SETTING";
    /**
     * Pattern for per-id preference keys, e.g. id 1001 gives "KEY_NOTIFICATION_SETTING_1001".
     */
    public static final String KEY_NOTIFICATION_SETTING = "KEY_NOTIFICATION_SETTING_%d";
    public static final String PUSH_UGC_TICKET = "PUSH_UGC_TICKET"; 
    public static final String PUSH_UGC_TICKET_FULL = "PUSH_UGC_TICKET_FULL";
    public static final String KEY_NEW_COMMENT_CONTENT = "KEY_NEW_COMMENT_CONTENT";
    public static final String KEY_UGC_MAX_TRACE = "KEY_UGC_MAX_TRACE";
    private SharedPreferences sharedPreference = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "PushService:onCreate");

        // All four handlers share NOTIFICATION_ID_ENERGY, so that one enable flag switches every
        // task on or off. Posted notifications use the task id instead, so each task replaces only
        // its own notification.
        mapHandlers = new HashMap<Integer, HandlerNotification>();
        mapHandlers.put(TASK_ID_RECOVER_ENERGY, new HandlerScheduleNotification(NOTIFICATION_ID_ENERGY, TASK_ID_RECOVER_ENERGY));
        mapHandlers.put(TASK_ID_DAILY_ENERGY, new HandlerDailyPlayNotification(NOTIFICATION_ID_ENERGY, TASK_ID_DAILY_ENERGY));
        mapHandlers.put(TASK_ID_UGC_TICKET, new HandlerScheduleNotification(NOTIFICATION_ID_ENERGY, TASK_ID_UGC_TICKET));
        mapHandlers.put(TASK_ID_UGC_TICKET_FULL, new HandlerScheduleNotification(NOTIFICATION_ID_ENERGY, TASK_ID_UGC_TICKET_FULL));

        // If no preferences are available, the reads below leave an empty task set and
        // default-enabled flags.
        sharedPreference = getSharedPreferences(REFERENCE_NAME, MODE_PRIVATE);
        readTaskFromCache();
        // The map must exist before readSettingsFromCache, because readSetting skips filling it
        // while it is null.
        mapNotificationSetting = new HashMap<Integer, Boolean>();
        readSettingsFromCache();

        // A daemon timer thread does not keep the process alive; delay 0 makes the first tick run
        // immediately.
        timerHandler = new Timer(true);
        timerHandler.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "PushService:timerRun");
                // The timer thread only posts messages; handleMessage runs on the looper each
                // handler was created on, so task state is never touched from the timer thread.
                for (Handler handler : mapHandlers.values()) {
                    android.os.Message msg = handler.obtainMessage();
                    msg.obj = new Date();
                    handler.sendMessage(msg);
                }
            }
        }, 0, LOOP_INTERVAL);
    }

    @Override
    public void onDestroy() {
        if (timerHandler != null) {
            // cancel stops future ticks and purge drops the cancelled task from the timer's queue.
            timerHandler.cancel();
            timerHandler.purge();
            timerHandler = null;
        }
        Log.d(TAG, "PushService:onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent, so the checks keep that from touching
        // state; the extras below are independent and several may arrive in one intent.
        if (intent != null && intent.getExtras() != null) {
            String strTask = intent.getExtras().getString(PUSH_ENERGY_TASK);
            if (strTask != null) {
                Log.d(TAG, "start common task" + strTask);
                // An energy task replaces the previous one wholesale, including any pending
                // targetTimestamp.
                ScheduleTask task = PushServiceTask.fromJsonStringCommonTask(strTask);
                taskMgr.energyTask = task;
                saveTask();
            }
            strTask = intent.getExtras().getString(PUSH_DAILY_PLAY_TASK);
            if (strTask != null) {
                Log.d(TAG, "start daily task" + strTask);
                DailyPlayTask task = PushServiceTask.fromJsonStringDailyPlayTask(strTask);
                // When getTask returns an existing task for this id, only content and
                // hasPlayedGameToday are copied into it, so fields like hasPushedToday survive a
                // resend and no second push happens the same day.
                DailyPlayTask oldDailyTask = (DailyPlayTask) taskMgr.getTask(task.taskId);
                if (oldDailyTask != null) {
                    oldDailyTask.content = task.content;
                    oldDailyTask.hasPlayedGameToday = task.hasPlayedGameToday;
                } else {
                    taskMgr.dailyTask = task;
                }
                saveTask();
            }
            String strSetting = intent.getExtras().getString(PUSH_SERVICE_SETTING);
            if (strSetting != null) {
                Gson gSon = new Gson();
                // The setting arrives as JSON of MsgLocPushSetting; its notification id keys both
                // the in-memory flag and the persisted preference.
                com.syvitia.match3.msgs_pb.MsgJNI.MsgLocPushSetting msg = gSon.fromJson(strSetting, com.syvitia.match3.msgs_pb.MsgJNI.MsgLocPushSetting.class);
                if (msg != null) {
                    Log.d(TAG, "PushService:onStartCommand PushSetting NotificationId:"+msg.getNotificationId()+" Enable:"+msg.getEnable());
                    // Updating the map makes the flag apply from the next tick; saveSetting makes
                    // it survive a restart.
                    mapNotificationSetting.put(msg.getNotificationId(), msg.getEnable());
                    saveSetting(msg.getNotificationId(), msg.getEnable());
                }
            }

            // UGC门票
            String strUgcTicket = intent.getExtras().getString(PUSH_UGC_TICKET);
            if (strUgcTicket != null) {
                Log.d(TAG, "start common task" + strUgcTicket);
                // Ticket tasks replace the stored one the same way as the energy task.
                ScheduleTask task = PushServiceTask.fromJsonStringCommonTask(strUgcTicket);
                taskMgr.ugcTicketTask = task;
                saveTask();
            }

            // UGC门票全部集满
            String strUgcTicketFull = intent.getExtras().getString(PUSH_UGC_TICKET_FULL);
            if (strUgcTicketFull != null) {
                Log.d(TAG, "start common task" + strUgcTicketFull);
                ScheduleTask task = PushServiceTask.fromJsonStringCommonTask(strUgcTicketFull);
                taskMgr.ugcTicketFullTask = task;
                saveTask();
            }
        }
        // Sticky: after the process is killed the system recreates the service, and onCreate
        // reloads tasks and flags from preferences.
        return START_STICKY;
    }

    /**
     * Posts msg under id taskId, so a later post for the same task replaces the earlier one;
     * tapping it opens Match3Activity and FLAG_AUTO_CANCEL dismisses it.
     */
    private void notifyMsg(int taskId, String msg) {
        Log.d(TAG, "PushService:notifyMsgPushService:notifyMsg " + taskId + " " + msg);

        // use system default sound
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Request code 0 and flags 0 give every posted notification the same PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, Match3Activity.class), 0);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                com.syvitia.android.sweetmaker_cn.R.drawable.ic_launcher);
        // BigTextStyle lets a long message expand instead of being cut to one line.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setLargeIcon(icon)
                        .setSmallIcon(com.syvitia.android.sweetmaker_cn.R.drawable.ic_stat)
                        .setContentTitle(getString(com.syvitia.common.lib.R.string.app_name))
                        .setTicker(msg)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setContentText(msg);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        Notification notification = mBuilder.build();
        // Auto-cancel is set on the built Notification because the builder chain does not set it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Builds the notification and issues it.
        mNotificationManager.notify(taskId, notification);
    }


    /**
     * True while the game's process runs in the foreground.
     */
    private boolean isGameOnForeground() {
        return DeviceUtilEx.isGameOnForeground(this);
    }

    /**
     * Returns the stored flag, or true when none is stored. E.g. after a setting with id 1001 and
     * enable false arrives, all four handlers stop, since they share that id.
     */
    private boolean isNotificationEnabled(int notificationId) {
        if (mapNotificationSetting != null) {
            if (mapNotificationSetting.containsKey(notificationId)) {
                return mapNotificationSetting.get(notificationId);
            }
        }
        return true;
    }

    /**
     * Base handler for one task: handleMessage runs the per-tick flow and subclasses fill in the
     * hooks, whose defaults do nothing and never report the target as reached.
     */
    class HandlerNotification extends android.os.Handler {

        /**
         * Selects the enable flag that gates this handler; mTaskId separately selects the task and
         * the id of the posted notification.
         */
        private int mNotificationId = 0;
        private int mTaskId = 0;

        public HandlerNotification(int notificationId, int taskId) {
            mNotificationId = notificationId;
            mTaskId = taskId;
        }

        protected boolean checkIsReachTarget(BaseTask task, Date currentDate) {
            return false;
        }

        protected void onPlayingGame(BaseTask task, Date currentDate) {
        }

        protected void onNotPlayingGame(BaseTask task, Date currentDate) {
        }

        protected void onResetTask(BaseTask task, Date currentDate) {
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A disabled handler skips everything, including the foreground bookkeeping, until its
            // flag is enabled again.
            if (!isNotificationEnabled(mNotificationId)) {
                Log.d(TAG, "is disabled notification, id =" + mNotificationId);
                return;
            }
            if (taskMgr != null) {
                BaseTask task = taskMgr.getTask(mTaskId);
                // No task with this id has been received yet; the handler stays idle on each tick
                // until one arrives.
                if (task == null) {
                    Log.d(TAG, "task is null, id = " + mTaskId);
                    return;
                }
                Date currentDate = (Date)msg.obj;
                // Nothing is posted while the game is in the foreground; subclasses use
                // onPlayingGame to consume or record the reminder instead.
                if (isGameOnForeground()) {
                    Log.d(TAG, "isGameOnForeground, id =" + mTaskId + "name=" + task.name);
                    onPlayingGame(task, currentDate);
                } else {
                    onNotPlayingGame(task, currentDate);
                    // onNotPlayingGame runs first so daily state can roll over before the target
                    // check.
                    if (checkIsReachTarget(task, currentDate)) {
                        notifyMsg(mTaskId, task.content);
                        // onResetTask must clear or mark the task before saveTask, or the next
                        // tick a minute later would post the same reminder again.
                        task.mLastNotifyTime = currentDate;
                        onResetTask(task, currentDate);
                        saveTask();
                    }
                }
            }
        }

    }


    /**
     * Handles tasks with one absolute target time: it posts once when the time passes, then clears
     * the target, so each target sent to the service yields at most one notification.
     */
    class HandlerScheduleNotification extends HandlerNotification {

        public HandlerScheduleNotification(int notificationId, int taskId) {
            super(notificationId, taskId);
        }

        @Override
        protected boolean checkIsReachTarget(BaseTask task, Date currentDate) {
            boolean reached = false;
            ScheduleTask currTask = (ScheduleTask) task;
            // targetTimestamp is in seconds and 0 means no pending target; e.g. a target of
            // 1,700,000,000 s is compared as 1,700,000,000,000 ms and is reached on the first tick
            // at or past it.
            if (currTask != null && currTask.targetTimestamp != 0L){
                Log.d(TAG, "HandlerScheduleNotification taskid:  " + task.taskId);
                Log.d(TAG, "HandlerScheduleNotification curr time: " + currentDate.getTime());
                Log.d(TAG, "HandlerScheduleNotification target time: " + currTask.targetTimestamp*1000);
                if (currentDate.getTime() >= currTask.targetTimestamp*1000){
                    reached = true;
                }
                // Positive offset is how many milliseconds late the tick is; it is only logged.
                long offset = currentDate.getTime() - currTask.targetTimestamp*1000;
                Log.d(TAG, "HandlerScheduleNotification offset: " + offset);
            }
            return reached;
        }

        @Override
        protected void onResetTask(BaseTask task, Date currentDate) {
            ScheduleTask currTask = (ScheduleTask) task;
            if (currTask != null) {
                // Zero disarms the task until onStartCommand delivers a new target.
                currTask.targetTimestamp = 0L;
            }
        }

        @Override
        protected void onPlayingGame(BaseTask task, Date currentDate) {
            ScheduleTask currTask = (ScheduleTask) task;
            if (currTask != null) {
                // A target that passes while the player is in the game is cleared and saved
                // without notifying, so it is not posted later when the game goes to the
                // background.
                if (checkIsReachTarget(currTask, currentDate)){
                    currTask.targetTimestamp = 0L;
                    saveTask();
                    Log.d(TAG, "user is online, skip push");
                }
            }
        }
    }

    /**
     * Handles the daily reminder: after notifyPlayHour local time it posts at most once per day,
     * and only while hasPlayedGameToday is false, using flags these hooks set together with the
     * task's own day checks.
     */
    class HandlerDailyPlayNotification extends HandlerNotification {

        public HandlerDailyPlayNotification(int notificationId, int taskId) {
            super(notificationId, taskId);
        }

        @Override
        protected boolean checkIsReachTarget(BaseTask task, Date currentDate) {
            DailyPlayTask dailyTask = (DailyPlayTask) task;
            if (dailyTask == null){
                Log.d(TAG, "dailyTask is null");
                return false;
            }
            if (dailyTask.hasPlayedGameToday) {
                Log.d(TAG, "today has played game, HandlerDailyPlayNotification");
                return false;
            }

            if (dailyTask.hasPushedToday){
                Log.d(TAG, "today has pushed, HandlerDailyPlayNotification");
                return false;
            }

            // Builds today's notifyPlayHour:00:00 in the default time zone, keeping currentDate's
            // milliseconds. E.g. with hour 20, a tick at 19:59:00 gives offset 60 and returns
            // false; a tick at 20:00:30 is strictly after the target and returns true.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentDate.getTime());
            calendar.set(Calendar.HOUR_OF_DAY, dailyTask.notifyPlayHour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long offset = (calendar.getTime().getTime() - currentDate.getTime()) / 1000;
            Log.d(TAG, "offset = " + offset);
            if (currentDate.getTime() > calendar.getTime().getTime())
                return true;
            return false;
        }

        @Override
        protected void onResetTask(BaseTask task, Date currentDate) {
            DailyPlayTask dailyTask = (DailyPlayTask) task;
            if (dailyTask != null) {
                // 标记今天已经推送过
                dailyTask.hasPushedToday = true;
            }
        }

        @Override
        protected void onPlayingGame(BaseTask task, Date currentDate) {
            // Both checks run on every foreground tick, neither skipping the other; the task is
            // saved only when at least one returns true.
            super.onPlayingGame(task, currentDate);
            DailyPlayTask dailyTask = (DailyPlayTask) task;
            if (dailyTask != null) {
                boolean bSave = false;
                if (dailyTask.checkIsChangeDay(currentDate)) {
                    bSave = true;
                }
                if (dailyTask.checkTodayIsPlayed(currentDate)) {
                    bSave = true;
                }
                if (bSave) {
                    saveTask();
                }
            }
        }

        @Override
        protected void onNotPlayingGame(BaseTask task, Date currentDate) {
            super.onNotPlayingGame(task, currentDate);
            DailyPlayTask dailyTask = (DailyPlayTask) task;
            if (dailyTask != null) {
                // The return value is ignored and nothing is saved here; any change the call makes
                // reaches preferences with the next saveTask.
                dailyTask.checkIsChangeDay(currentDate);
            }
        }


    }


    /**
     * Loads taskMgr from the JSON under PUSH_SERVICE_TASK; a missing, empty or malformed entry
     * leaves a fresh PushServiceTask, so taskMgr is never null afterwards.
     */
    private void readTaskFromCache() {
        if (sharedPreference != null) {
            String jsonString = sharedPreference.getString(PUSH_SERVICE_TASK, null);
            if (jsonString != null && jsonString.length() > 0) {
                Log.d(TAG, "read task cache" + jsonString);
                try {
                    // A malformed cache is dropped silently and is overwritten by the next
                    // saveTask.
                    taskMgr = PushServiceTask.fromJsonString(jsonString);
                } catch (JsonSyntaxException e) {

                }
            } else {
                Log.d(TAG, "read task cache jsonString length is 0");
            }
        } else {
            Log.d(TAG, "read task cache,sharedPreference == null");
        }
        if (taskMgr == null) {
            Log.d(TAG, "no cache task");
            taskMgr = new PushServiceTask();
        }
    }

    /**
     * Serializes the whole task set as one JSON string; commit writes synchronously, so the stored
     * copy matches memory before the next tick.
     */
    private void saveTask() {

        if (taskMgr != null && sharedPreference != null) {
            String jsonString = taskMgr.toJsonString();
            SharedPreferences.Editor ed = sharedPreference.edit();
            ed.putString(PUSH_SERVICE_TASK, jsonString);
            ed.commit();
            Log.d(TAG, "write task cache" + jsonString);
        }

    }

    /**
     * Needs mapHandlers to be built first; since all four handlers share id 1001, the same key is
     * read four times into one map entry.
     */
    private void readSettingsFromCache() {
        for (HandlerNotification handler : mapHandlers.values()) {
            readSetting(handler.mNotificationId);
        }
    }

    private void readSetting(int notificationId) {
        if (sharedPreference != null && mapNotificationSetting != null) {
            String key = String.format(KEY_NOTIFICATION_SETTING, notificationId);
            // Absent keys default to true, matching isNotificationEnabled.
            boolean b = sharedPreference.getBoolean(key, true);
            mapNotificationSetting.put(notificationId, b);
        }
    }

    private void saveSetting(int notificationId, boolean enable) {
        if (sharedPreference != null) {
            String key = String.format(KEY_NOTIFICATION_SETTING, notificationId);
            SharedPreferences.Editor edit = sharedPreference.edit();
            edit.putBoolean(key, enable);
            edit.commit();
        }
    }
}
