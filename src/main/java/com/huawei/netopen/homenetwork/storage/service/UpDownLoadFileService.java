/*
 * Runs queued upload and download tasks held in TaskManager's shared lists, driven by local
 * broadcasts. ActionReceiver handles the broadcasts that add, pause, resume and delete tasks.
 * Pause and delete only change states and lists, while add and resume start startTaskLoop.
 * startTaskLoop runs one worker loop on ThreadUtils, guarded by BaseApplication's task-thread
 * flag. The worker runs a targeted task and then the first eligible task of each list, for as long
 * as running is true and work or a resume request remains. onDestroy rewrites stored upload rows
 * from state 0 to 1, empties the lists, unregisters the receiver and stops the loop.
 */
package com.huawei.netopen.homenetwork.storage.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.framework.base.core.common.database.DatabaseManager;
import com.huawei.netopen.common.log.Logger;
import app.framework.base.core.transfer.task.TaskManager;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.homenetwork.common.utils.ThreadUtils;

public class UpDownLoadFileService extends Service {
    /**
     * Set by the add and resume actions and cleared at the start of each loop pass. A request
     * therefore gives the worker at least one pass even when hasPendingTask is false.
     */
    public boolean resumeRequested;

    /**
     * Passed by the add actions. Every targeted branch in the loop needs a position of 0 or more,
     * so -1 leaves only the list scans.
     */
    private static final int NO_POSITION = -1;

    private static final String TAG = UpDownLoadFileService.class.getName();

    private ActionReceiver taskReceiver;

    private TaskManager taskManager;

    /**
     * Part of the worker's loop condition. onDestroy clears it, so the worker stops after its
     * current pass.
     */
    public boolean running = true;

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null means the service cannot be bound and is used only by starting it.
        return null;
    }

    @Override
    public void onCreate() {
        Logger.info("---" + TAG, "UpDownLoadFileService  start，onCreate is called");
        BaseApplication.getInstance().setFileService(this);
        taskManager = TaskManager.getInstance();
        taskReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_add_down_task");
        filter.addAction("action_add_up_task");
        filter.addAction("action_pause_task");
        filter.addAction("action_resume_task");
        filter.addAction("action_delete_task");
        // Local registration, so only broadcasts sent within this app process arrive. The receiver
        // is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(taskReceiver, filter);
        super.onCreate();
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (StringUtils.isEqual(action, "action_add_down_task")) {
                resumeRequested = true;
                startTaskLoop(NO_POSITION, "DownloadTask");
                Logger.info(TAG, "UpDownLoadFileService receive a broadcast, the action is DownloadTask.");
            } else if (StringUtils.isEqual(action, "action_add_up_task")) {
                resumeRequested = true;
                startTaskLoop(NO_POSITION, "UploadTask");
                Logger.info(TAG, "UpDownLoadFileService receive a broadcast, the action is UploadTask.");
            } else if (StringUtils.isEqual(action, "action_pause_task")) {
                // Position defaults to 0 and is checked against the list size before use. Pausing
                // sets state 0 and starts no loop.
                int position = intent.getIntExtra("position", 0);
                Logger.info(TAG, "UpDownLoadFileService receive a broadcast, the action is ACTION_PAUSE_TASK.");
                String taskType = intent.getStringExtra("taskType");
                if ("DownloadTask".equals(taskType) && taskManager.downloadTasks.size() > position) {
                    taskManager.downloadTasks.get(position).setState(0);
                }
                if ("UploadTask".equals(taskType) && taskManager.uploadTasks.size() > position) {
                    taskManager.uploadTasks.get(position).setState(0);
                }
            } else if (StringUtils.isEqual(action, "action_resume_task")) {
                resumeRequested = true;
                int position = intent.getIntExtra("position", 0);
                Logger.info(TAG, "UpDownLoadFileService receive a broadcast, the action is ACTION_RESUME_TASK.");
                // A download is changed only when completeSize is non-zero. An upload is always
                // set to state 1. It resumes from completeSize when that is non-zero, and
                // otherwise gets resumed=false. The loop starts with this position and type even
                // if neither list matched.
                long completeSize = intent.getLongExtra("taskCompleteSize", 0);
                String taskType = intent.getStringExtra("taskType");
                if ("DownloadTask".equals(taskType) && taskManager.downloadTasks.size() > position) {
                    if (completeSize != 0) {
                        taskManager.downloadTasks.get(position).setState(1);
                        taskManager.downloadTasks.get(position).resumed = true;
                    }
                }
                if ("UploadTask".equals(taskType) && taskManager.uploadTasks.size() > position) {
                    if (completeSize != 0) {
                        taskManager.uploadTasks.get(position).setState(1);
                        taskManager.uploadTasks.get(position).resumed = true;
                        taskManager.uploadTasks.get(position).setCompleteSize(completeSize);
                    } else {
                        taskManager.uploadTasks.get(position).resumed = false;
                        taskManager.uploadTasks.get(position).setState(1);
                    }
                }
                startTaskLoop(position, taskType);
            } else if (StringUtils.isEqual(action, "action_delete_task")) {
                int position = intent.getIntExtra("position", 0);
                Logger.info(TAG, "UpDownLoadFileService receive a broadcast, the action is ACTION_DELETE_TASK.");
                String taskType = intent.getStringExtra("taskType");
                if ("DownloadTask".equals(taskType) && taskManager.downloadTasks.size() > position) {
                    taskManager.downloadTasks.get(position).setState(4);
                    // State 4 is set before removal, so any other holder of the task object sees
                    // it. Removal shifts later tasks down by one, so later positions refer to the
                    // shifted list.
                    taskManager.downloadTasks.remove(position);
                }
                if ("UploadTask".equals(taskType) && taskManager.uploadTasks.size() > position) {
                    taskManager.uploadTasks.get(position).setState(4);
                    taskManager.uploadTasks.remove(position);
                }
            } else {
                // The message is passed as the log tag, with an empty message.
                Logger.info("---UpDownLoadFileService receive a  broadcast, the action is unknown.", "");
            }
        }
    }

    // Runs the queued tasks on a worker thread unless such a loop is already running.
    private void startTaskLoop(final int position, final String taskType) {
        // At most one loop runs at a time. The flag is set here, before the worker starts, and
        // cleared in finally and in onDestroy.
        if (!BaseApplication.getInstance().isTaskThreadRunning()) {
            BaseApplication.getInstance().setTaskThreadRunning(true);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Example: with no pending task and resumeRequested true, the flag is
                        // cleared, one pass runs, and the loop then ends unless a pending task has
                        // appeared.
                        while (running && (taskManager.hasPendingTask() || resumeRequested)) {
                            if (resumeRequested) {
                                resumeRequested = false;
                            }

                            if ("DownloadTask".equals(taskType)) {
                                // Grouped as (position 0 and list non-empty and first task in
                                // state 2) or position above 0 within the list. So position -1
                                // never runs here.
                                if ((position == 0) && (!taskManager.downloadTasks.isEmpty())
                                        && (taskManager.downloadTasks.get(0).getState() == 2)
                                        || (position > 0 && position < taskManager.downloadTasks.size())) {
                                    taskManager.downloadTasks.get(position).execute();
                                }
                            }

                            // Upload targeting needs a position of at least 1. An upload at
                            // position 0 can still run through the upload scan below, which also
                            // accepts state 2.
                            if (position > 0 && position < taskManager.uploadTasks.size()
                                    && "UploadTask".equals(taskType)) {
                                taskManager.uploadTasks.get(position).execute();
                            }

                            // For a download request, each pass runs the first download in state 1
                            // and then the first upload in state 1, at most one of each.
                            if ("DownloadTask".equals(taskType)) {
                                for (int i = 0; i < taskManager.downloadTasks.size(); i++) {
                                    if (taskManager.downloadTasks.get(i).getState() == 1) {
                                        taskManager.downloadTasks.get(i).execute();
                                        break;
                                    }
                                }
                                for (int i = 0; i < taskManager.uploadTasks.size(); i++) {
                                    if (taskManager.uploadTasks.get(i).getState() == 1) {
                                        taskManager.uploadTasks.get(i).execute();
                                        break;
                                    }
                                }
                            }

                            // For an upload request, the first upload in state 1 or state 2 runs,
                            // whichever comes first. For states [2, 1], index 0 runs. Then the
                            // first download in state 1 runs.
                            if ("UploadTask".equals(taskType)) {
                                for (int i = 0; i < taskManager.uploadTasks.size(); i++) {
                                    if (taskManager.uploadTasks.get(i).getState() == 1) {
                                        taskManager.uploadTasks.get(i).execute();
                                        break;
                                    } else if (taskManager.uploadTasks.get(i).getState() == 2) {
                                        taskManager.uploadTasks.get(i).execute();
                                        break;
                                    }
                                }
                                for (int j = 0; j < taskManager.downloadTasks.size(); j++) {
                                    if (taskManager.downloadTasks.get(j).getState() == 1) {
                                        taskManager.downloadTasks.get(j).execute();
                                        break;
                                    }
                                }
                            }
                        }
                    } finally {
                        // Cleared even when a task throws, so a later broadcast can start a new
                        // loop.
                        BaseApplication.getInstance().setTaskThreadRunning(false);
                    }
                }
            });

        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Logger.info("---" + TAG,
                "onStartCommand is called，" + " task count=" + TaskManager.getInstance().downloadTasks.size());
        // A null intent is replaced by an empty Intent before calling Service's default
        // onStartCommand.
        if (intent != null) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            return super.onStartCommand(new Intent(), flags, startId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only TB_UPLOAD_TASK is touched. Rows stored with taskState 0, the value the pause action
        // sets, are rewritten to 1. Download records are not changed here.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues cv = new ContentValues();
        cv.put("taskState", 1);
        db.update("TB_UPLOAD_TASK", cv, "taskState=?", new String[] {String.valueOf(0)});
        DatabaseManager.getInstance().closeDatabase();
        taskManager.uploadTasks.clear();
        taskManager.downloadTasks.clear();
        taskManager.taskRecords.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(taskReceiver);
        // Stops the worker after its current pass. The flag is also cleared here, so a service
        // created later can start a loop at once.
        running = false;
        BaseApplication.getInstance().setTaskThreadRunning(false);
    }
}
