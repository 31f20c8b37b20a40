/*
 * Drives one download item on behalf of its bound AdListeners. It decides whether a click opens
 * the installed app, the app market, a quick app, or starts, resumes or pauses a download. The
 * setters (setAdInfo, setExtraInfo, setAdConfig, setContext) store the models, and onBind files
 * them under mDownloadId in ModelManager. onBind then starts a QueryTask, which looks up any
 * existing DownloadInfo and attaches mDownloadListener to it. That listener posts messages to
 * mHandler, and onMessage turns them into AdListener callbacks while mBound is true. setAdInfo
 * must run before onBind, because onBind reads the download URL from mAdInfo. onUnbind tears down
 * the shared state once the last listener is gone.
 */
package com.ss.android.downloadlib.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.downloadad.core.impl.DefaultAdConfig;
import com.ss.android.downloadad.core.impl.DefaultAdInfo;
import com.ss.android.downloadad.core.model.AdDownloadModel;
import com.ss.android.downloadlib.DownloadNotifier;
import com.ss.android.downloadlib.ResumeToastTask;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.core.clean.DiskSpaceHandler;
import com.ss.android.downloadlib.core.model.ApkVersionInfo;
import com.ss.android.downloadlib.core.model.AppInstallChecker;
import com.ss.android.downloadlib.core.model.ModelManager;
import com.ss.android.downloadlib.core.model.db.NativeModelStore;
import com.ss.android.downloadlib.event.EventHelper;
import com.ss.android.downloadlib.open.AppOpener;
import com.ss.android.downloadlib.utils.AdHelper;
import com.ss.android.downloadlib.utils.DownloadExtraUtils;
import com.ss.android.downloadlib.utils.DownloadIdUtils;
import com.ss.android.downloadlib.utils.PermissionUtils;
import com.ss.android.downloadlib.utils.QuickAppOpener;
import com.ss.android.downloadlib.utils.ThreadHelper;
import com.ss.android.downloadlib.utils.UiHandler;
import com.ss.android.downloadsdk.api.callback.EmptyListener;
import com.ss.android.downloadsdk.api.callback.PermissionCallback;
import com.ss.android.downloadsdk.api.info.AdModel;
import com.ss.android.downloadsdk.api.model.AdConfig;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.AdListener;
import com.ss.android.downloadsdk.api.model.DefaultExtraInfo;
import com.ss.android.downloadsdk.api.model.ExtendedStatusListener;
import com.ss.android.downloadsdk.api.model.ExtraInfo;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.DownloadStatusUtils;
import com.ss.android.socialbase.appdownloader.DownloadTask;
import com.ss.android.socialbase.appdownloader.depend.DownloadReleaseCallback;
import com.ss.android.socialbase.downloader.callback.DownloadListener;
import com.ss.android.socialbase.downloader.downloader.ChunkCountCalculator;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.DownloadUtils;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.utils.DownloadHelper;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the main-looper handler callback (onMessage) and as the DownloadEventHandler. Every
 * setter returns this, so calls can be chained before onBind.
 */
public class DownloadController implements UiHandler.Callback, DownloadEventHandler {

    /**
     * Read into locals only inside the permission callbacks of startDownload.
     */
    private static final String TAG = "\u1886";

    // region field

    /** Handler of DownloadController. */
    public final UiHandler mHandler = new UiHandler(Looper.getMainLooper(), this);

    /** Listeners by id, held directly or through a SoftReference. */
    final Map<Integer, Object> mListeners = new ConcurrentHashMap<>();
    /**
     * Downloader events for the current task are forwarded by this listener to mHandler. QueryTask
     * attaches it to the task's id, adding or replacing listeners according to mCallbackTwice.
     */
    private final DownloadListener mDownloadListener = new DownloadFlowHelper.Listener(mHandler);
    /**
     * Read once from the global setting at construction. When true, mDownloadListener is added
     * next to other main-thread listeners; otherwise it replaces them.
     */
    private final boolean mCallbackTwice;
    /**
     * Consumed by resetDownloadState and cleared there or by releaseSoftListener.
     */
    private SoftReference<Object> mSoftRef;
    /**
     * Only the latest lookup may update mDownloadInfo, so an unfinished task is cancelled before a
     * new one starts and again on unbind.
     */
    private QueryTask mQueryTask;
    /** Downloader 下载任务信息 */
    DownloadInfo mDownloadInfo;
    /**
     * Set by onBind and cleared when onUnbind empties mListeners. onMessage drops every message
     * while this is false.
     */
    private boolean mBound;
    /**
     * Wall-clock milliseconds of the last full unbind, exposed through getUnbindTime.
     */
    private long mUnbindTime;
    /**
     * Key for every ModelManager lookup. It stays -1 until setAdInfo or handleDownload assigns a
     * real id.
     */
    private long mDownloadId = -1;
    /** AdInfo of target link. */
    private AdInfo mAdInfo = null;
    /** ExtraInfo model of link. */
    private ExtraInfo mExtraInfo = null;
    /** AdConfig model of link. */
    private AdConfig mAdConfig = null;
    /**
     * Created lazily by getDownloadModel and nulled on unbind, so each binding starts from a fresh
     * model.
     */
    private AdModel mAdModel;
    /**
     * Held weakly so the controller does not keep a screen's Context alive; getContext falls back
     * to the global context once this is cleared.
     */
    private WeakReference<Context> mContextRef;
    private DownloadFlowHelper mFlowHelper;
    private DownloadStarter mDownloadStarter;
    /**
     * True only when the effective extra info reports intercept flag 0. It is recomputed in
     * setExtraInfo and stays false if that is never called.
     */
    private boolean mTryButtonClick;

    // endregion field

    public DownloadController() {
        // The flow helper and starter are created per controller. The starter shares mHandler so
        // it can post to the same main-thread queue.
        mFlowHelper = new DownloadFlowHelper();
        mDownloadStarter = new DownloadStarter(mHandler);
        // Missing setting defaults to false, i.e. the listener is set rather than added.
        mCallbackTwice = DownloadSettings.obtainGlobal().optBoolean("ttdownloader_callback_twice", false);
    }

    @Override
    public final DownloadEventHandler putListener(int listenerId, AdListener adListener) {
        // Public entry point; the storage rules live in storeListener.
        return storeListener(listenerId, adListener);
    }

    /**
     * Ignores a null listener, and a second listener with the same id overwrites the first. With
     * back_use_softref_listener equal to 1 the listener is kept directly; any other value wraps it
     * in a SoftReference that the collector may clear. Readers such as the ExtendedStatusListener
     * scan in onMessage therefore accept both forms.
     */
    private DownloadController storeListener(int listenerId, AdListener adListener) {
        if (adListener != null) {
            if (GlobalInfo.getSettings().optInt("back_use_softref_listener") == 1) {
                mListeners.put(listenerId, adListener);
            } else {
                mListeners.put(listenerId, new SoftReference<>((Object) adListener));
            }
        }
        return this;
    }

    @Override
    public final DownloadEventHandler releaseSoftListener() {
        // Clears only mSoftRef; entries in mListeners are left in place.
        mSoftRef = null;
        return this;
    }

    @Override
    public final void onBind() {
        mBound = true;
        // getExtraInfo and getAdConfig return defaults when nothing was set, so ModelManager
        // always receives non-null models for this id.
        ModelManager.InstanceHolder.getInstance().putExtraInfo(mDownloadId, getExtraInfo());
        ModelManager.InstanceHolder.getInstance().putAdConfig(mDownloadId, getAdConfig());
        // Keys the flow helper's model box to the same id used in ModelManager.
        mFlowHelper.setModelId(mDownloadId);

        // cancel(true) marks the old task cancelled, and its onPostExecute then returns early, so
        // a slow older lookup cannot overwrite state from the new one.
        if (mQueryTask != null && mQueryTask.getStatus() != AsyncTask.Status.FINISHED) {
            mQueryTask.cancel(true);
        }

        mQueryTask = new QueryTask();
        // Dereferences mAdInfo, so setAdInfo must have been called with a non-null value first.
        // doInBackground reads only the URL at index 0.
        ThreadHelper.execute(mQueryTask, new String[]{mAdInfo.getDownloadUrl(), mAdInfo.getPackageName()});

        // With enable_empty_listener at its default 1, a placeholder sits under Integer.MIN_VALUE.
        // mListeners then stays non-empty when a single listener is removed by hash, so full
        // teardown happens only through onUnbind(0) or removal of that key.
        if (GlobalInfo.getSettings().optInt("enable_empty_listener", 1) == 1 && mListeners.get(Integer.MIN_VALUE) == null) {
            storeListener(Integer.MIN_VALUE, new EmptyListener());
        }
    }

    @Override
    public final boolean onUnbind(int listenerHashCode) {
        // A hash of 0 means unbind every listener at once.
        if (listenerHashCode == 0) {
            mListeners.clear();
        } else {
            mListeners.remove(listenerHashCode);
        }
        // Teardown runs only when no listener remains; the return value tells the caller whether
        // it happened.
        if (mListeners.isEmpty()) {
            mBound = false;
            mUnbindTime = System.currentTimeMillis();
            if (mDownloadInfo != null) {
                // Detaches this controller's downloader listeners so no further progress messages
                // arrive for the task.
                DownloadUtils.getInstance(GlobalInfo.getContext()).removeListeners(mDownloadInfo.getId());
            }
            if (mQueryTask != null && mQueryTask.getStatus() != AsyncTask.Status.FINISHED) {
                mQueryTask.cancel(true);
            }
            DownloadFlowHelper flowHelper = mFlowHelper;
            DownloadInfo downloadInfo = mDownloadInfo;
            // Resetting the flag lets the next binding report file_status again in QueryTask.
            flowHelper.fileStatusReported = false;
            // A waiting one-shot callback is flushed with the current info, which may be null,
            // before mDownloadInfo is cleared below.
            if (flowHelper.pendingCallback != null) {
                flowHelper.pendingCallback.onDownloadInfo(downloadInfo);
                flowHelper.pendingCallback = null;
            }
            new StringBuilder("onUnbind removeCallbacksAndMessages, downloadUrl:").append(mDownloadInfo == null ? "" : mDownloadInfo.url);
            // Drops any queued status updates and quick-app timeout messages, so nothing fires
            // after unbind.
            mHandler.removeCallbacksAndMessages(null);
            mAdModel = null;
            // Clearing the info forces the next onBind to query the downloader again instead of
            // reusing a stale record.
            mDownloadInfo = null;
            return true;
        }
        return false;
    }

    @Override
    public final void releaseDownloader() {
        // Does nothing before a DownloadInfo is known. Otherwise the release callback sees the
        // info before the downloader's data for that id is cleared.
        if (mDownloadInfo != null) {
            DownloadReleaseCallback releaseCallback = AppDownloadManager.getInstance().releaseCallback;
            if (releaseCallback != null) {
                releaseCallback.onRelease(mDownloadInfo);
            }
            DownloadUtils.getInstance(DownloadComponentManager.getAppContext()).clearDownloadData(mDownloadInfo.getId());
        }
    }

    @Override
    public final boolean isBound() {
        return mBound;
    }

    @Override
    public final long getUnbindTime() {
        return mUnbindTime;
    }

    @Override
    public final void handleDownload(long downloadId) {
        // A non-positive id reaches the assertion helper and continues with whatever mAdInfo is
        // already set. An id unknown to ModelManager likewise keeps the previous models.
        if (downloadId > 0) {
            AdInfo adInfo = ModelManager.InstanceHolder.getInstance().getAdInfo(downloadId);
            if (adInfo != null) {
                mAdInfo = adInfo;
                mDownloadId = downloadId;
                mFlowHelper.setModelId(mDownloadId);
            }
        } else {
            AdHelper.assertNotReached();
        }

        DownloadFlowHelper flowHelper = mFlowHelper;
        getContext();
        boolean handleExtra;
        // An installed app is opened directly; the download's notification is cancelled first when
        // a native model exists for the item.
        if (AdHelper.isInstalledApp(flowHelper.modelBox.adInfo)) {
            AdDownloadModel adDownloadModel = ModelManager.InstanceHolder.getInstance().getNativeModel(flowHelper.modelBox.id);
            if (adDownloadModel != null) {
                DownloadNotificationManager.getInstance().cancelNotification(adDownloadModel.downloadId);
            }
            handleExtra = AppOpener.openInstalledApp(flowHelper.modelBox);
        } else {
            // The market is tried only for download mode 2 or 3 with a non-empty package name and
            // disable_market not equal to 1. For example, mode 2 with package "a.b" and
            // disable_market 0 calls openMarket, while mode 1 yields false without trying.
            handleExtra = (flowHelper.modelBox.adConfig.getDownloadMode() == 2 || flowHelper.modelBox.adConfig.getDownloadMode() == 3)
                    && !TextUtils.isEmpty(flowHelper.modelBox.adInfo.getPackageName())
                    && GlobalInfo.getSettings().optInt("disable_market") != 1
                    ? AppOpener.openMarket(flowHelper.modelBox) : false;
        }

        // Only when neither the app nor the market handled the click do the quick-app and download
        // paths run.
        if (!handleExtra) {
            boolean quickAppOpened;
            // The quick-app path needs quick_app_enable_switch at 0 (its default), a quick-app URL
            // on the ad, and canOpenQuickApp to accept the current download info; otherwise
            // quickAppOpened stays false.
            if (!(GlobalInfo.getSettings().optInt("quick_app_enable_switch", 0) == 0
                    && QuickAppHelper.hasQuickAppUrl(mAdInfo) && QuickAppHelper.canOpenQuickApp(mDownloadInfo))) {
                quickAppOpened = false;
            } else {
                String quickAppUrl = mAdInfo.getQuickAppModel().url;
                EventHelper.Holder.getInstance();
                // Click event with type 2 is sent before the jump is attempted, whether or not it
                // succeeds.
                EventHelper.sendClickEvent(mDownloadId, 2);
                quickAppOpened = QuickAppOpener.openQuickApp(GlobalInfo.getContext(), quickAppUrl);
                if (quickAppOpened) {
                    // On a successful jump, a what=4 message is scheduled after the jump timeout.
                    // If the controller is still bound when it fires, onMessage falls back to a
                    // normal button click.
                    Message message = Message.obtain();
                    message.what = 4;
                    message.obj = mAdInfo.getId();
                    UiHandler handler = mHandler;
                    QuickAppHelper.getInstance();
                    handler.sendMessageDelayed(message, QuickAppHelper.getJumpTimeout());
                    QuickAppHelper quickAppHelper = QuickAppHelper.getInstance();
                    AdInfo adInfo = mAdInfo;
                    // The same timeout message also goes to QuickAppHelper's own handler when that
                    // handler exists.
                    if (quickAppHelper.handler != null) {
                        Message timeoutMessage = Message.obtain();
                        timeoutMessage.what = 4;
                        timeoutMessage.obj = adInfo.getId();
                        quickAppHelper.handler.sendMessageDelayed(timeoutMessage, QuickAppHelper.getJumpTimeout());
                    }
                } else {
                    EventHelper.Holder.getInstance();
                    // A failed jump is reported with code 0 and falls through to the button-click
                    // path below.
                    EventHelper.sendQuickAppEvent(mDownloadId, false, 0);
                }
            }
            // checkSoft=true here lets the click path send its own click event.
            if (!quickAppOpened) {
                new StringBuilder("handleDownload id:").append(downloadId).append(",tryPerformButtonClick:");
                performButtonClick(true);
            }
        }
    }

    /**
     * The download starts unless three conditions all hold: the app is installed, link mode is
     * off, and mTryButtonClick is true. In that case an optional click event is sent and
     * resetDownloadState runs. For example, an installed app with link mode off and intercept flag
     * 0 never starts a download here.
     */
    private void performButtonClick(boolean checkSoft) {
        DownloadFlowHelper flowHelper = mFlowHelper;
        boolean tryButtonClick = mTryButtonClick;
        if (!(AdHelper.isInstalledApp(flowHelper.modelBox.adInfo)
                && !ModelChecker.isLinkModeEnabled(flowHelper.modelBox.adConfig.getLinkMode())
                && tryButtonClick)) {
            startDownload(checkSoft);
            return;
        }
        if (checkSoft) {
            EventHelper.Holder.getInstance();
            EventHelper.sendClickEvent(mDownloadId, 1);
        }
        resetDownloadState();
    }

    /**
     * If mSoftRef still holds an object, that branch clears the reference, so it runs at most once
     * per reference; otherwise the global action listener path is taken.
     */
    private void resetDownloadState() {
        if (mSoftRef != null && mSoftRef.get() != null) {
            mSoftRef.get();
            getExtraInfo();
            getAdConfig();
            mSoftRef = null;
        } else {
            GlobalInfo.getDownloadActionListener();
            getContext();
            getAdConfig();
            getExtraInfo();
        }
    }

    @Override
    public final void onMessage(Message msg) {
        // Messages that arrive after unbind or with no payload are ignored, since listeners may
        // already be gone.
        if (msg == null || !mBound) {
            return;
        }
        switch (msg.what) {
            case 3: {
                // what=3 carries a DownloadInfo snapshot from the downloader listener or from
                // startDownloadInternal's failure path; it becomes the current state.
                mDownloadInfo = (DownloadInfo) msg.obj;
                DownloadFlowHelper flowHelper = mFlowHelper;
                AdModel adModel = getDownloadModel();
                Map<Integer, Object> listeners = mListeners;
                if (msg != null && msg.what == 3) {
                    DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                    // arg1 equal to 2 marks a resume; only then are the toast and resume event
                    // produced.
                    if (msg.arg1 != 1 && msg.arg1 != 6 && msg.arg1 == 2) {
                        // needResumeNotify is set in startDownloadInternal for model type 3
                        // records. Clearing it after posting shows the resume toast only once.
                        if (downloadInfo.needResumeNotify) {
                            DownloadNotifier notifier = DownloadNotifier.getInstance();
                            AdInfo adInfo = flowHelper.modelBox.adInfo;
                            AdConfig adConfig = flowHelper.modelBox.adConfig;
                            ExtraInfo extraInfo = flowHelper.modelBox.extraInfo;
                            notifier.mainHandler.post(new ResumeToastTask(notifier, adInfo, adConfig, extraInfo));
                            downloadInfo.needResumeNotify = false;
                        }
                        EventHelper.Holder.getInstance();
                        // The resume is logged only when a native model matches the info.
                        // lastResumeTime is persisted with it, and any failure is printed and
                        // swallowed so listeners are still notified.
                        AdDownloadModel adDownloadModel = ModelManager.InstanceHolder.getInstance().findNativeModel(downloadInfo);
                        if (adDownloadModel != null) {
                            try {
                                JSONObject extra = new JSONObject();
                                EventHelper.appendDownloadInfo(downloadInfo, extra);
                                adDownloadModel.lastResumeTime = System.currentTimeMillis();
                                EventHelper.sendTaggedEvent(adDownloadModel.eventTag, "download_resume", extra, adDownloadModel);
                                NativeModelStore.getInstance().save(adDownloadModel);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Listeners receive this shared model, refreshed from the latest info before
                    // any callback runs.
                    adModel.updateFromInfo(downloadInfo);
                    // The raw downloader status is folded into UI buckets. The switch below treats
                    // 1 as active, 2 as paused and 3 as a terminal state told apart by the raw
                    // status.
                    int uiStatus = DownloadStatusUtils.refineStatus(downloadInfo.getStatus());
                    long totalBytes = downloadInfo.totalBytes;
                    int percent = 0;
                    if (totalBytes > 0L) {
                        // Multiplying before dividing keeps precision. For example, 25,000,000 of
                        // 100,000,000 bytes gives 25. With an unknown total of 0, percent stays 0
                        // and the pending callback is not flushed.
                        percent = (int) (downloadInfo.getCurBytes() * 100L / totalBytes);
                        // The pending callback fires once, on the first update with a known size,
                        // then is dropped.
                        if (flowHelper.pendingCallback != null) {
                            flowHelper.pendingCallback.onDownloadInfo(downloadInfo);
                            flowHelper.pendingCallback = null;
                        }
                    }
                    for (AdListener listener : DownloadFlowHelper.getListeners(listeners)) {
                        switch (uiStatus) {
                            case 1: {
                                // Raw status 11 is excluded from onDownloadActive. For it, the
                                // bound ExtendedStatusListeners are gathered instead, whether held
                                // directly or through a SoftReference.
                                if (downloadInfo.getStatus() != 11) {
                                    listener.onDownloadActive(adModel, percent);
                                    continue;
                                }
                                List<ExtendedStatusListener> statusListeners = new ArrayList<>();
                                if (listeners != null && !listeners.isEmpty()) {
                                    for (Object o : listeners.values()) {
                                        if (o instanceof ExtendedStatusListener) {
                                            statusListeners.add((ExtendedStatusListener) o);
                                            continue;
                                        }
                                        if (o instanceof SoftReference) {
                                            SoftReference<?> reference = (SoftReference<?>) o;
                                            if (reference.get() instanceof ExtendedStatusListener) {
                                                statusListeners.add((ExtendedStatusListener) reference.get());
                                            }
                                        }
                                    }
                                }
                                for (ExtendedStatusListener statusListener : statusListeners) {
                                }
                                continue;
                            }
                            case 2:
                                listener.onDownloadPaused(adModel, percent);
                                continue;
                            case 3:
                                // Within the terminal bucket, raw -4 reports cancel, -1 failure,
                                // and -3 either installed (when the app now exists) or finished.
                                // Any other raw status here produces no callback.
                                if (downloadInfo.getStatus() == -4) {
                                    listener.onCancel();
                                    continue;
                                }
                                if (downloadInfo.getStatus() == -1) {
                                    listener.onDownloadFailed(adModel);
                                    continue;
                                }
                                if (downloadInfo.getStatus() == -3) {
                                    if (AdHelper.isInstalledApp(flowHelper.modelBox.adInfo)) {
                                        listener.onInstalled(adModel);
                                        continue;
                                    }
                                    listener.onDownloadFinished(adModel);
                                }
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                break;
            }
            case 4: {
                // what=4 is the quick-app jump timeout. An interceptor that claims it suppresses
                // the fallback entirely.
                if (GlobalInfo.jumpInterceptor != null && GlobalInfo.jumpInterceptor.shouldIntercept()) {
                    break;
                }
                EventHelper.Holder.getInstance();
                // Code 2 marks the timeout. performButtonClick(false) skips the click event,
                // because one was already sent when the jump started.
                EventHelper.sendQuickAppEvent(mDownloadId, false, 2);
                performButtonClick(false);
                break;
            }
            case 5: {
                // what=5 follows the same interceptor rule as the timeout, with event code 1.
                if (GlobalInfo.jumpInterceptor != null && GlobalInfo.jumpInterceptor.shouldIntercept()) {
                    break;
                }
                EventHelper.Holder.getInstance();
                EventHelper.sendQuickAppEvent(mDownloadId, false, 1);
                DownloadFlowHelper flowHelper = mFlowHelper;
                DownloadInfo downloadInfo = mDownloadInfo;
                // Starts the download when a finished file exists but the app is not installed, or
                // when the app is installed and link mode is enabled; every other case goes to
                // resetDownloadState.
                boolean shouldStartDownload = (downloadInfo != null && downloadInfo.getStatus() == -3
                        && !AdHelper.isInstalledApp(flowHelper.modelBox.adInfo))
                        || (AdHelper.isInstalledApp(flowHelper.modelBox.adInfo)
                        && ModelChecker.isLinkModeEnabled(flowHelper.modelBox.adConfig.getLinkMode()));
                if (shouldStartDownload) {
                    startDownload(false);
                } else {
                    resetDownloadState();
                }
                break;
            }
            default:
                break;

        }
    }

    /**
     * Prefers the context passed to setContext while it is still reachable, else the process-wide
     * one.
     */
    private Context getContext() {
        if (mContextRef != null && mContextRef.get() != null) {
            return mContextRef.get();
        } else {
            return GlobalInfo.getContext();
        }
    }

    /**
     * Without a set value a new default is built on each call, so two calls do not return the same
     * instance.
     */
    private ExtraInfo getExtraInfo() {
        if (mExtraInfo == null) {
            DefaultExtraInfo.Builder builder = new DefaultExtraInfo.Builder();
            return new DefaultExtraInfo(builder, (byte) 0);
        } else {
            return mExtraInfo;
        }
    }

    /**
     * Same rule as getExtraInfo: a fresh default config per call when none was set.
     */
    private AdConfig getAdConfig() {
        if (mAdConfig == null) {
            return new DefaultAdConfig.Builder().build();
        } else {
            return mAdConfig;
        }
    }

    /**
     * Takes the new-download path when no info exists, or when the task is neither finished (-3)
     * nor currently downloading. Otherwise the existing task is continued or toggled. isStart
     * controls only whether a click event is sent.
     */
    private void startDownload(boolean isStart) {
        if (mDownloadInfo == null
                || (mDownloadInfo.getStatus() != -3
                && !DownloadUtils.getInstance(GlobalInfo.getContext())
                .isDownloading(mDownloadInfo.getId()))) {
            if (isStart) {
                EventHelper.Holder.getInstance();
                EventHelper.sendClickEvent(mDownloadId, 2);
            }

            // A non-zero external_storage_permission_path_type for this id skips the
            // storage-permission flow entirely.
            if (DownloadSettings.obtain(DownloadIdUtils.getDownloadId(mAdInfo))
                    .optInt("external_storage_permission_path_type", 0) != 0) {
                startDownloadInternal();
                return;
            }
            DownloadFlowHelper flowHelper = mFlowHelper;
            // Granting leads to startDownloadInternal; denial only reads the tag, so nothing
            // starts.
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public final void onGranted() {
                    String tag = TAG;
                    startDownloadInternal();
                }

                @Override
                public final void onDenied(String msg) {
                    String tag = TAG;
                }
            };
            // Files under the app's data directory need no storage permission.
            if (!TextUtils.isEmpty(flowHelper.modelBox.adInfo.getFilePath())
                    && flowHelper.modelBox.adInfo.getFilePath().startsWith(Environment.getDataDirectory().getAbsolutePath())) {
                permissionCallback.onGranted();
                return;
            }
            // When the permission is already held, the chain runs synchronously; otherwise the
            // request result is delivered to PermissionRequestCallback, which wraps this callback.
            PermissionCallback storageCallback = new StoragePermissionCallback(flowHelper, permissionCallback);
            if (PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                storageCallback.onGranted();
                return;
            }
            PermissionUtils.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    new PermissionRequestCallback(flowHelper, storageCallback));
        } else {
            new StringBuilder("performButtonClickWithNewDownloader continue download, status:").append(mDownloadInfo.getStatus());
            // Existing task: the flow helper is updated from the current info before the click is
            // applied.
            mFlowHelper.handleDownloadInfo(mDownloadInfo);

            if (mDownloadInfo != null && mAdInfo != null) {
                // Copies the ad's latest extra data onto the task before the status click uses it.
                mDownloadInfo.extraData = mAdInfo.getExtraData();
            }

            final int status = mDownloadInfo.getStatus();
            final int downloadId = mDownloadInfo.getId();
            final AdDownloadModel adDownloadModel = ModelManager.InstanceHolder.getInstance().findNativeModel(mDownloadInfo);
            // Canceled (-4), paused (-2) and failed (-1) tasks are resumed. Start time and byte
            // count are reset on the native model so timing events measure from this resume.
            if (status == -4 || status == -2 || status == -1) {
                if (adDownloadModel != null) {
                    adDownloadModel.startTime = System.currentTimeMillis();
                    adDownloadModel.currentBytes = mDownloadInfo.getCurBytes();
                }
                mDownloadInfo.autoResumed = false;
                // The starter gets a fresh model box for this id. Its ready callback applies the
                // status click only if no later click set the interrupted flag.
                mDownloadStarter.modelBox = new ModelManager.ModelBox(mDownloadId, mAdInfo, getExtraInfo(), getAdConfig());
                mDownloadStarter.start(downloadId, mDownloadInfo.getCurBytes(), mDownloadInfo.totalBytes, new ReadyCallback() {
                    @Override
                    public final void onReady() {
                        if (mDownloadStarter.interrupted.get()) {
                            return;
                        }
                        AppDownloadManager.getInstance().handleStatusClick(GlobalInfo.getContext(), downloadId, status);
                    }
                });
            } else {
                // A click on an active task sets interrupted, so a resume still waiting in the
                // starter will not apply its click afterwards.
                if (StatusChecker.isActiveStatus(status)) {
                    mDownloadStarter.interrupted.set(true);
                }
                // Applies the click for the current status, such as pausing a running task.
                AppDownloadManager.getInstance().handleStatusClick(GlobalInfo.getContext(), downloadId, status);
                final DownloadInfo downloadInfo = mDownloadInfo;
                if (adDownloadModel != null && downloadInfo != null) {
                    final int downloadIdOri = downloadInfo.getId();
                    final int switchStatus;
                    // switch_status is 1 when pause_reserve_on_wifi is enabled for this id, else
                    // 0, and is always logged.
                    if (DownloadSettings.obtain(downloadIdOri).optInt("pause_reserve_on_wifi", 0) == 1) {
                        switchStatus = 1;
                    } else {
                        switchStatus = 0;
                    }
                    JSONObject logExtra = new JSONObject();
                    try {
                        logExtra.putOpt("switch_status", switchStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventHelper.Holder.getInstance();
                    EventHelper.sendEvent("pause_reserve_wifi_switch_status", logExtra, adDownloadModel);

                    // The wifi reservation logic runs only when the setting is on and the task was
                    // active at click time.
                    if (switchStatus != 0 && StatusChecker.isActiveStatus(status)) {
                        if (DownloadHelper.isWifi(GlobalInfo.getContext())) {
                            // On wifi, an existing reservation is cancelled and logged, and the
                            // method returns.
                            if (downloadInfo.isPauseReserveOnWifi()) {
                                downloadInfo.stopPauseReserveOnWifi();
                                EventHelper.Holder.getInstance();
                                EventHelper.sendSimpleEvent("pause_reserve_wifi_cancel_on_wifi", adDownloadModel);
                                return;
                            }
                        } else if ((downloadInfo.getDownloadFlags() & 1) <= 0) { // 当前非wifi网络
                            // Off wifi, without the lowest download flag bit set, a task that
                            // continues the download is stored as pending and the wifi settings
                            // screen is opened for this item.
                            StatusChecker.pendingWifiCallback = new WifiReserveContinueTask(downloadIdOri, adDownloadModel);
                            TTDelegateActivity.openWifiSettings(adDownloadModel.id);
                        }
                    }
                    return;
                }
                // Reached only when no native model or info matched the task.
                AdHelper.assertNotReached();
            }
        }
    }

    /**
     * Builds a new model box for every start. Passing 0 for id and byte counts tells the starter
     * that no task exists yet.
     */
    private void startDownloadInternal() {
        mDownloadStarter.modelBox = new ModelManager.ModelBox(mDownloadId, mAdInfo, getExtraInfo(), getAdConfig());
        mDownloadStarter.start(0, 0L, 0L, new ReadyCallback() {
            @Override
            public final void onReady() {
                // A later click may have interrupted this start, in which case nothing is
                // submitted.
                if (mDownloadStarter.interrupted.get()) {
                    return;
                }

                // Listeners learn of the start before the task is submitted, even if submission
                // later fails.
                for (AdListener listener : DownloadFlowHelper.getListeners(mListeners)) {
                    listener.onDownloadStart(mAdInfo, getAdConfig());
                }
                DownloadFlowHelper flowHelper = mFlowHelper;
                Context context = GlobalInfo.getContext();
                DownloadListener downloadListener = mDownloadListener;
                int downloadId;
                // Without a context no task is built, and downloadId 0 leads to the failure branch
                // further down.
                if (context == null) {
                    downloadId = 0;
                } else {
                    Map<String, String> headerMap = flowHelper.modelBox.adInfo.getHeaders();
                    List<HttpHeader> headers = new ArrayList<>();
                    if (headerMap != null) {
                        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                            // Null entries in the header map are skipped.
                            if (entry != null) {
                                headers.add(new HttpHeader(entry.getKey(), entry.getValue()));
                            }
                        }
                    }
                    String extra = DownloadExtraUtils.buildExtraJson(String.valueOf(flowHelper.modelBox.adInfo.getId()),
                            flowHelper.modelBox.adInfo.getLogExtra(), flowHelper.modelBox.adInfo.isAd(),
                            String.valueOf(flowHelper.modelBox.adInfo.getModelType()));
                    DownloadSettings downloadSettings = DownloadSettings.obtain(DownloadIdUtils.getDownloadId(flowHelper.modelBox.adInfo));
                    // High-priority ads, and otherwise model type 2, use executor group 4;
                    // everything else keeps the ad's own group.
                    int executorGroup = flowHelper.modelBox.adInfo.getExecutorGroup();
                    if (!flowHelper.modelBox.adInfo.isHighPriority()) {
                        AdInfo adInfo = flowHelper.modelBox.adInfo;
                        if (adInfo != null && adInfo.getModelType() == 2) {
                            executorGroup = 4;
                        }
                    } else {
                        executorGroup = 4;
                    }
                    String savePath = flowHelper.getSavePath(downloadSettings);
                    // The id is derived from URL and save path, so the same pair finds an earlier
                    // record. For model type 3 that record is flagged so the next resume message
                    // shows the toast in onMessage.
                    int generatedId = DownloadComponentManager.generateId(flowHelper.modelBox.adInfo.getDownloadUrl(), savePath);
                    DownloadInfo existingInfo = DownloadUtils.getInstance(GlobalInfo.getContext()).getDownloadInfoById(generatedId);
                    if (existingInfo != null && 3 == flowHelper.modelBox.adInfo.getModelType()) {
                        existingInfo.needResumeNotify = true;
                        DownloadHelper.updateDownloadInfo(existingInfo);
                    }
                    DownloadTask task = new DownloadTask(context, flowHelper.modelBox.adInfo.getDownloadUrl());
                    task.name = flowHelper.modelBox.adInfo.getName();
                    task.showNotification = flowHelper.modelBox.adInfo.isShowNotification();
                    task.extra = extra;
                    task.headers = headers;
                    task.onlyWifi = flowHelper.modelBox.adInfo.isNeedWifi();
                    task.extraData = flowHelper.modelBox.adInfo.getExtraData();
                    task.iconUrl = flowHelper.modelBox.adInfo.getIconUrl();
                    task.savePath = savePath;
                    task.md5 = flowHelper.modelBox.adInfo.getMd5();
                    task.expectFileLength = flowHelper.modelBox.adInfo.getExpectFileLength();
                    task.backUpUrls = flowHelper.modelBox.adInfo.getBackupUrls();
                    task.mainThreadListener = downloadListener;
                    task.needIndependentProcess = flowHelper.modelBox.adInfo.isNeedIndependentProcess()
                            || downloadSettings.optInt("need_independent_process", 0) == 1;
                    task.fileName = flowHelper.modelBox.adInfo.getFileName();
                    task.autoInstallWithoutNotify = flowHelper.modelBox.adInfo.isAutoInstallWithoutNotify();
                    task.packageName = flowHelper.modelBox.adInfo.getPackageName();
                    // Progress is throttled to at most one update per 1000 ms and 100 updates per
                    // task.
                    task.minProgressTimeMsInterval = 1000;
                    task.maxProgressCount = 100;
                    task.settingId = DownloadIdUtils.getDownloadId(flowHelper.modelBox.adInfo);
                    task.autoResume = true;
                    task.showNotificationForAutoResumed = true;
                    // Retry settings come from this id's settings with the defaults shown, such as
                    // 5 retries and no backup-URL retries.
                    task.retryCount = downloadSettings.optInt("retry_count", 5);
                    task.backUpUrlRetryCount = downloadSettings.optInt("backup_url_retry_count", 0);
                    task.showNotificationForAutoResumed = true;
                    task.needHeadConnection = downloadSettings.optInt("need_head_connection", 1) == 1;
                    task.needHttpsToHttpRetry = downloadSettings.optInt("need_https_to_http_retry", 0) == 1;
                    task.needChunkDowngradeRetry = downloadSettings.optInt("need_chunk_downgrade_retry", 1) == 1;
                    task.needRetryDelay = downloadSettings.optInt("need_retry_delay", 0) == 1;
                    task.retryDelayTimeArray = downloadSettings.optString("retry_delay_time_array", "");
                    task.needReuseRunnable = downloadSettings.optInt("need_reuse_runnable", 0) == 1;
                    String url = flowHelper.modelBox.adInfo.getDownloadUrl();
                    JSONObject modelSettings = flowHelper.modelBox.adInfo.getDownloadSettings();
                    ChunkCountCalculator chunkCalculator;
                    // A per-model chunk config applies only when no global one exists.
                    if (modelSettings != null && modelSettings.has("download_chunk_config")
                            && !DownloadSettings.isGlobalKey("download_chunk_config")) {
                        chunkCalculator = new ChunkCalculators.ConfigCalculator(modelSettings);
                    } else {
                        // The global ConfigCalculator is built once and then shared by every later
                        // task; later global setting changes do not rebuild it.
                        if (ChunkCalculators.sharedConfig == null) {
                            ChunkCalculators.sharedConfig = new ChunkCalculators.ConfigCalculator(GlobalInfo.getSettings());
                        }
                        chunkCalculator = new ChunkCalculators.UrlCalculator(ChunkCalculators.sharedConfig, url);
                    }
                    task.chunkStrategy = chunkCalculator;
                    JSONObject adjustSettings = flowHelper.modelBox.adInfo.getDownloadSettings();
                    DiskSpaceHandler diskSpaceHandler = null;
                    // The adjust calculator follows the same rule as the per-model chunk config:
                    // present only with a per-model config and no global key.
                    task.chunkAdjustCalculator = adjustSettings != null && adjustSettings.has("download_chunk_config")
                            && !DownloadSettings.isGlobalKey("download_chunk_config")
                            ? new ChunkCalculators.AdjustCalculator(adjustSettings) : null;
                    task.executorGroup = executorGroup;
                    if (!TextUtils.isEmpty(flowHelper.modelBox.adInfo.getMimeType())) {
                        task.mimeType = flowHelper.modelBox.adInfo.getMimeType();
                    } else {
                        // When the ad gives no MIME type, the APK package type is used.
                        task.mimeType = "application/vnd.android.package-archive";
                    }
                    // The disk handler is created before submission, but its download id is filled
                    // in only after addDownloadTask returns.
                    if (downloadSettings.optInt("clear_space_use_disk_handler", 0) == 1) {
                        diskSpaceHandler = new DiskSpaceHandler();
                        task.diskSpaceHandler = diskSpaceHandler;
                    }
                    AdInfo taskAdInfo = flowHelper.modelBox.adInfo;
                    // Decides only which default toast text is shown; it needs package name, URL
                    // and the config's add-to-manage flag.
                    boolean addToManage = flowHelper.modelBox.adInfo != null
                            && !TextUtils.isEmpty(flowHelper.modelBox.adInfo.getPackageName())
                            && !TextUtils.isEmpty(flowHelper.modelBox.adInfo.getDownloadUrl())
                            && flowHelper.modelBox.adConfig.isAddToDownloadManage();
                    // An empty URL or missing context leaves the task unsubmitted with id 0.
                    if (!TextUtils.isEmpty(task.url) && task.context != null) {
                        downloadId = AppDownloadManager.getInstance().addDownloadTask(task);
                        DownloadSettings taskSettings = DownloadSettings.obtain(task.settingId);
                        // The toast is shown only for ads when toasts are not disabled. A
                        // non-empty download_start_toast_text replaces the default, which varies
                        // with addToManage.
                        if (!ModelChecker.isToastDisabled(taskSettings) && taskAdInfo.isAd()) {
                            String toastText = taskSettings.optString("download_start_toast_text", "");
                            String text = TextUtils.isEmpty(toastText)
                                    ? addToManage
                                    ? "\u5df2\u5f00\u59cb\u4e0b\u8f7d\uff0c\u53ef\u5728\"\u6211\u7684\"\u91cc\u67e5\u770b\u7ba1\u7406"
                                    : "\u5df2\u5f00\u59cb\u4e0b\u8f7d" : toastText;
                            GlobalInfo.getToastHelper().showToast(2, task.context, taskAdInfo, text, null, 0);
                        }
                    } else {
                        downloadId = 0;
                    }
                    if (diskSpaceHandler != null) {
                        diskSpaceHandler.downloadId = downloadId;
                    }
                }

                // The native model is registered even when submission failed, so the failure event
                // below can find it.
                AdDownloadModel adDownloadModel = buildDownloadEvent(mAdInfo, downloadId);
                ModelManager.InstanceHolder.getInstance().putNativeModel(adDownloadModel);
                adDownloadModel.downloadId = downloadId;
                adDownloadModel.startTime = System.currentTimeMillis();
                adDownloadModel.currentBytes = 0L;
                // On success, a first download goes through handleNewDownload and an existing
                // record through handleDownloadInfo.
                if (downloadId != 0) {
                    if (mDownloadInfo == null) {
                        mFlowHelper.handleNewDownload();
                    } else {
                        mFlowHelper.handleDownloadInfo(mDownloadInfo);
                    }
                } else {
                    // On failure, a synthetic info with status -1 is posted as a what=3 message,
                    // so bound listeners see the failure through the normal status path.
                    DownloadInfo downloadInfo = new DownloadInfo.Builder(mAdInfo.getDownloadUrl()).build();
                    downloadInfo.setStatus(-1);
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = downloadInfo;
                    mHandler.sendMessage(msg);
                    EventHelper.Holder.getInstance();
                    long id = mDownloadId;
                    // Error code 2 and a message with the failed id are copied into the
                    // download_failed event.
                    BaseException errorLog = new BaseException(2, "start download failed, id=" + downloadId);
                    ModelManager.ModelBox modelBox = ModelManager.InstanceHolder.getInstance().getModelBox(id);
                    JSONObject extra = new JSONObject();
                    try {
                        extra.putOpt("download_time", 0);
                        extra.putOpt("fail_status", errorLog.errorCode);
                        extra.putOpt("fail_msg", errorLog.errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventHelper.sendModelEvent(modelBox.extraInfo.getEventTag(), "download_failed", extra,
                            modelBox.adInfo, modelBox.extraInfo);
                    AdHelper.assertNotReached();
                }
                // In download mode 1, a first-time start also runs resetDownloadState.
                if (mDownloadInfo == null && mFlowHelper.modelBox.adConfig.getDownloadMode() == 1) {
                    resetDownloadState();
                }
            }
        });
    }

    /**
     * With download_event_opt above 1, records whether the package named in mAdInfo was installed
     * before this download. A missing package makes getPackageInfo throw, which is swallowed and
     * leaves installedBefore at its default.
     */
    private AdDownloadModel buildDownloadEvent(AdInfo adInfo, int downloadId) {
        AdDownloadModel adDownloadModel = new AdDownloadModel(adInfo, getExtraInfo(), getAdConfig(), downloadId);
        final int downloadEventOpt = DownloadSettings.obtain(downloadId)
                .optInt("download_event_opt", 1);
        if (downloadEventOpt > 1) {
            try {
                String pkgName = mAdInfo.getPackageName();
                if (!TextUtils.isEmpty(pkgName)) {
                    PackageInfo packageInfo = GlobalInfo.getContext().getPackageManager().getPackageInfo(pkgName, 0);
                    adDownloadModel.installedBefore = packageInfo != null;
                }
            } catch (Throwable ignore) {
            }
        }
        return adDownloadModel;
    }

    /**
     * Lazily creates the model shared by all listener callbacks; after unbind a new one is built
     * on next use.
     */
    final AdModel getDownloadModel() {

        if (mAdModel == null) {
            mAdModel = new AdModel();
        }
        return mAdModel;
    }

    @Override
    public final void releaseSoftListener2() {
        // Removes this id's ad info, extra info and config from ModelManager; native models stay
        // stored.
        ModelManager modelManager = ModelManager.InstanceHolder.getInstance();
        long downloadId = mDownloadId;
        modelManager.adInfoMap.remove(Long.valueOf(downloadId));
        modelManager.extraInfoMap.remove(Long.valueOf(downloadId));
        modelManager.adConfigMap.remove(Long.valueOf(downloadId));
    }

    @Override
    public final DownloadEventHandler setExtraInfo(ExtraInfo extraInfo) {
        mExtraInfo = extraInfo;
        // Computed from the effective extra info, which is a default when null is passed.
        mTryButtonClick = getExtraInfo().getInterceptFlag() == 0;
        ModelManager.InstanceHolder.getInstance().putExtraInfo(mDownloadId, getExtraInfo());
        return this;
    }

    @Override
    public final DownloadEventHandler setAdConfig(AdConfig adConfig) {
        mAdConfig = adConfig;
        ModelManager.InstanceHolder.getInstance().putAdConfig(mDownloadId, getAdConfig());
        return this;
    }

    @Override
    public final DownloadEventHandler setAdInfo(AdInfo adInfo) {
        // A null ad info is ignored and the current models are kept.
        if (adInfo != null) {
            ModelManager modelManager = ModelManager.InstanceHolder.getInstance();
            if (adInfo != null) {
                modelManager.adInfoMap.put(adInfo.getId(), adInfo);
                if (adInfo.getDeepLink() != null) {
                    // The deep link is stamped with the ad's id and package so it can be resolved
                    // without the ad.
                    adInfo.getDeepLink().id = adInfo.getId();
                    adInfo.getDeepLink().packageName = adInfo.getPackageName();
                }
            }
            // From here on the ad's id keys every ModelManager lookup made by this controller.
            mDownloadId = adInfo.getId();
            mAdInfo = adInfo;
            // Special models are tagged with extraValue 3 on both the ad and any stored native
            // model. The native model is saved only when its value actually changes.
            if (ModelChecker.isSpecialModel(adInfo)) {
                ((DefaultAdInfo) adInfo).extraValue = 3L;
                AdDownloadModel adDownloadModel = ModelManager.InstanceHolder.getInstance().getNativeModel(mDownloadId);
                if (adDownloadModel != null && adDownloadModel.extraValue != 3L) {
                    adDownloadModel.extraValue = 3L;
                    NativeModelStore.getInstance().save(adDownloadModel);
                }
            }
        }
        return this;
    }

    @Override
    public final DownloadEventHandler setContext(Context context) {
        // A null context keeps the previous weak reference but is still passed on to GlobalInfo.
        if (context != null) {
            mContextRef = new WeakReference<>(context);
        }
        GlobalInfo.setContext(context);
        return this;
    }

    /**
     * Callback carrying a single long id.
     */
    interface DownloadIdCallback {
        void onDownloadId(long id);
    }

    /**
     * Passed to DownloadStarter.start. Implementations check the starter's interrupted flag before
     * acting.
     */
    interface ReadyCallback {
        void onReady();
    }

    /**
     * Finds the downloader's existing record for the ad off the main thread, then reconciles
     * mDownloadInfo and listener registration on the main thread.
     */
    private final class QueryTask extends AsyncTask<String, Void, DownloadInfo> {

        @Override
        protected DownloadInfo doInBackground(String... strings) {
            if (strings != null && (strings.length <= 0 || !TextUtils.isEmpty(strings[0]))) {
                DownloadInfo downloadInfo = null;
                String url = strings[0];
                // Looks up by URL plus file path first when the ad has a path, and falls back to a
                // URL-only lookup.
                if (mAdInfo != null && !TextUtils.isEmpty(mAdInfo.getFilePath())) {
                    downloadInfo =
                            DownloadUtils.getInstance(GlobalInfo.getContext())
                                    .getDownloadInfo(url, mAdInfo.getFilePath());
                }
                if (downloadInfo == null) {
                    downloadInfo =
                            AppDownloadManager.getInstance()
                                    .getDownloadInfo(
                                            GlobalInfo.getContext(),
                                            url
                                    );
                }
                return downloadInfo;
            }
            return null;
        }

        @Override
        protected void onPostExecute(DownloadInfo downloadInfo) {
            super.onPostExecute(downloadInfo);
            // A task cancelled by onBind or onUnbind must not touch the controller's state.
            if (isCancelled()) {
                return;
            }
            if (mAdInfo == null) {
                return;
            }
            try {
                // Compares the installed package against the ad's version code and name; installed
                // state and version are read from the result.
                ApkVersionInfo apkCompat = AdHelper.checkApkVersion(
                        mAdInfo.getPackageName(),
                        mAdInfo.getVersionCode(),
                        mAdInfo.getVersionName()
                );
                AppInstallChecker.getInstance();
                int installedVersionCode = mAdInfo.getVersionCode();

                //region detect api hijack
                int versionCode = apkCompat.versionCode;
                AdDownloadModel adDownloadModel = ModelManager.InstanceHolder.getInstance().findNativeModel(downloadInfo);
                if (adDownloadModel != null) {
                    DownloadSettings downloadSettings = DownloadSettings.obtain(adDownloadModel.downloadId);
                    if (downloadSettings.optInt("report_api_hijack", 0) != 0) {
                        // codeDiff is the result's version code minus the ad's. For example, 1500
                        // versus an ad code of 900 gives 600, which exceeds the default threshold
                        // 500, so an api_hijack event is sent. An ad code of 0 or less skips the
                        // check.
                        int codeDiff = versionCode - installedVersionCode;
                        if (installedVersionCode > 0
                                && codeDiff > downloadSettings.optInt(
                                "check_api_hijack_version_code_diff", 500)) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("version_code_diff", codeDiff);
                                json.put("installed_version_code", versionCode);
                                json.put("hijack_type", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            EventHelper.Holder.getInstance();
                            EventHelper.sendEvent("api_hijack", json, adDownloadModel);
                        }
                    }
                }
                //endregion

                boolean appInstalled = apkCompat.isInstalled();

                // No usable record means null, id 0, or a missing file while the app is not
                // installed.
                if (downloadInfo == null || downloadInfo.getId() == 0
                        || (!appInstalled && DownloadUtils.getInstance(
                        GlobalInfo.getContext())
                        .isFileMissing(downloadInfo))) {
                    if (downloadInfo != null) {
                        // A missing file cancels the task's notification and drops the current
                        // info.
                        if (DownloadUtils.getInstance(GlobalInfo.getContext()).isFileMissing(downloadInfo)) {
                            DownloadNotificationManager.getInstance().cancelNotification(downloadInfo.getId());
                            mDownloadInfo = null;
                        }
                    }

                    // A previously held info keeps receiving events: its listeners are replaced by
                    // mDownloadListener.
                    if (mDownloadInfo != null) {
                        DownloadUtils.getInstance(GlobalInfo.getContext()).removeListeners(mDownloadInfo.getId());
                        if (mCallbackTwice) {
                            DownloadUtils.getInstance(getContext()).addMainThreadListener(mDownloadInfo.getId(), mDownloadListener);
                        } else {
                            DownloadUtils.getInstance(getContext()).setMainThreadListener(mDownloadInfo.getId(), mDownloadListener);
                        }
                    }

                    // An installed app is shown as finished through a synthetic info with status
                    // -3; otherwise every listener is reset via onCancel and no info is kept.
                    if (appInstalled) {
                        mDownloadInfo = new DownloadInfo.Builder(mAdInfo.getDownloadUrl()).build();
                        mDownloadInfo.setStatus(-3);
                        mFlowHelper.notifyStatus(
                                mDownloadInfo, getDownloadModel(), DownloadFlowHelper.getListeners(mListeners)
                        );
                    } else {
                        for (AdListener listener : DownloadFlowHelper.getListeners(mListeners)) {
                            listener.onCancel();
                        }
                        mDownloadInfo = null;
                    }
                } else {
                    // A real record is found: its old listeners are detached. A current info
                    // already at -4 (canceled) wins, and the record is not adopted.
                    DownloadUtils.getInstance(GlobalInfo.getContext()).removeListeners(downloadInfo.getId());
                    if (mDownloadInfo != null && mDownloadInfo.getStatus() == -4) {
                        mDownloadInfo = null;
                    } else {
                        // Adopts the record and attaches mDownloadListener so its progress reaches
                        // onMessage.
                        mDownloadInfo = downloadInfo;
                        if (mCallbackTwice) {
                            DownloadUtils.getInstance(GlobalInfo.getContext()).addMainThreadListener(mDownloadInfo.getId(), mDownloadListener);
                        } else {
                            DownloadUtils.getInstance(GlobalInfo.getContext()).setMainThreadListener(mDownloadInfo.getId(), mDownloadListener);
                        }
                    }
                    mFlowHelper.notifyStatus(
                            mDownloadInfo, getDownloadModel(), DownloadFlowHelper.getListeners(mListeners)
                    );
                }

                DownloadFlowHelper flowHelper = mFlowHelper;
                DownloadInfo currentInfo = mDownloadInfo;
                // file_status is sent once per binding for special models: 1 when the target file
                // exists, 2 otherwise.
                if (ModelChecker.isSpecialModel(flowHelper.modelBox.adInfo) && !flowHelper.fileStatusReported) {
                    int fileStatus = currentInfo != null && AdHelper.fileExists(currentInfo.getTargetFilePath()) ? 1 : 2;
                    EventHelper.Holder.getInstance();
                    ModelManager.ModelBox modelBox = flowHelper.modelBox;
                    EventHelper.sendValueEvent(modelBox.extraInfo.getEventTag(), "file_status", null, fileStatus, 2,
                            modelBox.adInfo, modelBox.extraInfo);
                    flowHelper.fileStatusReported = true;
                }

            } catch (Exception e) {
                // Any failure while reconciling is printed and swallowed, leaving state as far as
                // it got.
                e.printStackTrace();
            }
        }
    }
}
