package com.jalrivio.power.clean.cache;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.common.lifecycle.ActivityTracker;
import com.jalrivio.power.clean.cache.home.AppSetupHelper;
import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.JobScheduleHelper;
import com.jalrivio.power.clean.cache.push.MiPushManager;
import com.jalrivio.power.clean.cache.push.PushMessageHandler;
import com.jalrivio.power.clean.cache.push.RegisterCallback;
import com.jalrivio.power.clean.cache.push.UmengPushManager;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

/**
 * The application: set first, so the singletons that take it as their context find it, then the
 * start-up that the rest of the app assumes has been done.
 */
public class CleanApp extends Application {
    private static CleanApp instance;
    private Handler mainHandler;
    private Handler workHandler;

    public static CleanApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, so nothing earlier in onCreate may read
        // it.
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // One background thread serves every post2 call, so tasks from any caller run one at a
        // time, in posting order.
        HandlerThread workThread = new HandlerThread("clean-work");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());

        // The store library is initialised before the managers below, so it is ready for any of
        // them that open a store.
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance().lifecycleCallbacks);
        ConfigManager.getInstance().requestUpdate();
        AdManagerHub.getInstance().init(this);
        UmengPushManager push = UmengPushManager.getInstance();
        // The agent is kept on the manager, so later calls through it reach the same instance that
        // is registered here.
        push.pushAgent = PushAgent.getInstance(this);
        push.pushAgent.setMessageHandler(new PushMessageHandler(push));
        push.pushAgent.register(new RegisterCallback(push));
        MiPushManager.registerPush(this);
        AppSetupHelper.initPush(this);
        // Each job schedules its next run; these are the first.
        JobScheduleHelper.getInstance().scheduleAliveJob();
        JobScheduleHelper.getInstance().scheduleNotificationJob();
    }

    /** A Handler on the main looper. */
    public Handler getMainHandler() {
        return mainHandler;
    }

    /** Runs the work off the caller's thread, in order, on the app's work thread. */
    public void post2(Runnable runnable) {
        workHandler.post(runnable);
    }
}
