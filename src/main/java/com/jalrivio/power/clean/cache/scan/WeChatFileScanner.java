/*
 * Finds WeChat files under external storage on a background AsyncTask, splits them into eleven
 * category lists, and deletes the files of selected cache categories. startScan, gated by the
 * storage permission and the scanning flag, runs ScanTask, whose doInBackground walks each folder
 * with scanFiles, either directly or per account via listMd5Dirs and scanSubDirs. onPostExecute
 * stores the ScanResultSet in lastResult, hands it to ScanFlagResetCallback, which clears the
 * flag, and posts an EmptyPlaceholder event. DeleteTask works on whatever CacheCategory list it is
 * given.
 */
package com.jalrivio.power.clean.cache.scan;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.home.AppIdentity;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;
import com.jalrivio.power.clean.cache.model2.EmptyPlaceholder;
import com.jalrivio.power.clean.cache.model.CacheCategory;
import com.jalrivio.power.clean.cache.model.FileGroup;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class WeChatFileScanner {
    private static WeChatFileScanner instance;
    private ClassTag logger = ClassTag.forClass(getClass());
    public Context context;
    /**
     * Set on the main thread by ScanTask.onPostExecute before its callback runs; null until the
     * first scan finishes.
     */
    public ScanResultSet lastResult;
    public boolean scanning = false;

    /**
     * Holds the eleven lists from one scan, each sorted oldest first by lastModified; a list with
     * no matches is empty, not null.
     */
    public final class ScanResultSet {
        public List<File> downloadFiles;
        public List<File> emojiFiles;
        public List<File> favoriteFiles;
        public List<File> imageFiles;
        public List<File> otherFiles;
        public List<File> thumbnailFiles;
        public List<File> videoCacheFiles;
        public List<File> videoFiles;
        public List<File> voiceFiles;
        public List<File> weixinImageFiles;
        public List<File> weixinVideoFiles;
    }

    
    /**
     * Walks the WeChat folders on the executor thread and delivers the ScanResultSet on the main
     * thread.
     */
    public final class ScanTask extends AsyncTask<Void, File, ScanResultSet> {
        private Context context;
        private ValueCallback<ScanResultSet> callback;
        private FileFoundListener listener;

        public ScanTask(Context context, ValueCallback valueCallback) {
            this.context = context;
            this.callback = valueCallback;
            this.listener = null;
        }

        
        @Override
        protected final ScanResultSet doInBackground(Void... params) {
            long startTime = System.currentTimeMillis();
            // Matches reach a set listener through publishProgress, so onProgressUpdate reports
            // them on the main thread rather than the worker thread.
            FileFoundListener fileFoundListener = this.listener != null ? (file) -> publishProgress(file) : null;
            // Download, WeiXin and the CacheCategory.DIR_NAMES folders sit directly under this
            // root; the other categories are read from each account directory.
            File weChatDir = new File(new File(Environment.getExternalStorageDirectory(), "Tencent"), "MicroMsg");
            List<File> accountDirs = listMd5Dirs(weChatDir);
            List<File> downloadFiles = scanFiles(new File(weChatDir, "Download"), null, null, fileFoundListener);
            List<File> emojiFiles = scanSubDirs(accountDirs, "emoji", null, null, fileFoundListener);
            List<File> favoriteFiles = scanSubDirs(accountDirs, "favorite", null, null, fileFoundListener);
            List<File> voiceFiles = scanSubDirs(accountDirs, "voice2", null, null, fileFoundListener);
            // Thumbnails are image2 files whose names start with th_, of any extension; the next
            // line takes image2 files by extension whatever their prefix, so a th_ file with a
            // listed extension lands in both lists.
            List<File> thumbnailFiles = scanSubDirs(accountDirs, "image2", "th_", null, fileFoundListener);
            List<File> imageFiles = scanSubDirs(accountDirs, "image2", null, CacheCategory.IMAGE_EXTENSIONS, fileFoundListener);
            List<File> videoFiles = scanSubDirs(accountDirs, "video", null, CacheCategory.IMAGE_EXTENSIONS, fileFoundListener);
            List<File> videoCacheFiles = scanSubDirs(accountDirs, "video", null, CacheCategory.VIDEO_EXTENSIONS, fileFoundListener);
            List<File> weixinImageFiles = scanFiles(new File(weChatDir, "WeiXin"), null, CacheCategory.IMAGE_EXTENSIONS, fileFoundListener);
            List<File> weixinVideoFiles = scanFiles(new File(weChatDir, "WeiXin"), null, CacheCategory.VIDEO_EXTENSIONS, fileFoundListener);
            List<File> otherFiles = new ArrayList<>();
            for (String dirName : CacheCategory.DIR_NAMES) {
                otherFiles.addAll(scanFiles(new File(weChatDir, dirName), null, null, fileFoundListener));
            }
            // Each list is sorted ascending by lastModified: times 200 and 100 put the 100 file
            // first, and equal times keep scan order since Collections.sort is stable. The isEmpty
            // checks only skip sorting when nothing was found.
            if (!downloadFiles.isEmpty()) {
                Collections.sort(downloadFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!emojiFiles.isEmpty()) {
                Collections.sort(emojiFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!favoriteFiles.isEmpty()) {
                Collections.sort(favoriteFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!voiceFiles.isEmpty()) {
                Collections.sort(voiceFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!thumbnailFiles.isEmpty()) {
                Collections.sort(thumbnailFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!imageFiles.isEmpty()) {
                Collections.sort(imageFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!videoFiles.isEmpty()) {
                Collections.sort(videoFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!videoCacheFiles.isEmpty()) {
                Collections.sort(videoCacheFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!weixinImageFiles.isEmpty()) {
                Collections.sort(weixinImageFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!weixinVideoFiles.isEmpty()) {
                Collections.sort(weixinVideoFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            if (!otherFiles.isEmpty()) {
                Collections.sort(otherFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            }
            ScanResultSet scanResultSet = new ScanResultSet();
            scanResultSet.downloadFiles = downloadFiles;
            scanResultSet.emojiFiles = emojiFiles;
            scanResultSet.favoriteFiles = favoriteFiles;
            scanResultSet.voiceFiles = voiceFiles;
            scanResultSet.thumbnailFiles = thumbnailFiles;
            scanResultSet.imageFiles = imageFiles;
            scanResultSet.videoFiles = videoFiles;
            scanResultSet.videoCacheFiles = videoCacheFiles;
            scanResultSet.weixinImageFiles = weixinImageFiles;
            scanResultSet.weixinVideoFiles = weixinVideoFiles;
            scanResultSet.otherFiles = otherFiles;
            long endTime = System.currentTimeMillis();
            new StringBuilder("duration = ").append(endTime - startTime);
            return scanResultSet;
        }

        @Override
        protected final void onProgressUpdate(File... progress) {
            super.onProgressUpdate(progress);
            if (progress != null && progress.length > 0 && this.listener != null) {
                this.listener.onFileFound(progress[0]);
            }
        }

        @Override
        protected final void onPostExecute(ScanResultSet scanResultSet) {
            super.onPostExecute(scanResultSet);
            WeChatFileScanner.this.lastResult = scanResultSet;
            if (this.callback != null) {
                this.callback.onResult(scanResultSet);
            }
            EventBus.getDefault().post(new EmptyPlaceholder());
        }
    }

    /**
     * Deletes, off the main thread, every file in the groups of each selected CacheCategory, then
     * runs the completion task, if set, on the main thread.
     */
    public final class DeleteTask extends AsyncTask<Void, File, Void> {
        private Task completion;
        private List<CacheCategory> rules;

        public DeleteTask(List list) {
            this.rules = list;
            this.completion = null;
        }

        
        @Override
        protected final Void doInBackground(Void... params) {
            // Unselected categories and those with null groups are skipped, and a group with null
            // or empty files adds nothing.
            for (CacheCategory category : this.rules) {
                if (category.selected && category.groups != null) {
                    for (FileGroup group : category.groups) {
                        if (group.files != null && group.files.size() > 0) {
                            for (File file : group.files) {
                                FileUtil.deleteFile(file);
                            }
                        }
                    }
                }
            }
            return null;
        }

        
        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.completion != null) {
                this.completion.execute();
            }
        }
    }

    /** Scans the WeChat folders when storage may be read, one scan at a time. */
    public final void startScan() {
        if (scanning || !RuntimePermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // Setting the flag before the task is queued makes a repeated call return at once;
        // ScanFlagResetCallback clears it from onPostExecute.
        scanning = true;
        new ScanTask(context, new ScanFlagResetCallback(this)).executeOnExecutor(AppIdentity.getInstance().getExecutor());
    }

    public interface FileFoundListener {
        void onFileFound(File file);
    }

    /**
     * Creates the single instance lazily, checking again inside the class lock so two first
     * callers still share one object.
     */
    public static WeChatFileScanner getInstance() {
        if (instance == null) {
            synchronized (WeChatFileScanner.class) {
                if (instance == null) {
                    instance = new WeChatFileScanner();
                }
            }
        }
        return instance;
    }

    private WeChatFileScanner() {
        this.context = CleanApp.getInstance();
    }

    // Per-account directories are named by a 32-character hash.
    private static List<File> listMd5Dirs(File file) {
        List<File> result = new ArrayList<>();
        // An inaccessible or empty root yields an empty list, so every per-account scan then finds
        // nothing.
        if (!FileUtil.isAccessibleDir(file)) {
            return result;
        }
        File[] children = file.listFiles();
        if (children == null || children.length == 0) {
            return result;
        }
        for (File child : children) {
            // Only immediate children are checked, and any directory whose name has exactly 32
            // characters qualifies; deeper levels are not searched.
            if (child.isDirectory() && child.getName().length() == 32) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Concatenates scanFiles results for subDirName under each account directory, in account
     * order, passing the prefix and extension filters through; an empty account list yields an
     * empty list.
     */
    private static List<File> scanSubDirs(List<File> list, String subDirName, String prefix, Set<String> set, FileFoundListener fileFoundListener) {
        List<File> result = new ArrayList<>();
        for (File file : list) {
            result.addAll(scanFiles(new File(file, subDirName), prefix, set, fileFoundListener));
        }
        return result;
    }

    /**
     * Collects non-empty files under the root that pass the filters, walking directories with a
     * queue instead of recursion and reporting each match to the listener, if any, as it is found;
     * a missing root yields an empty list.
     */
    private static List<File> scanFiles(File file, String prefix, Set<String> set, FileFoundListener fileFoundListener) {
        List<File> result = new ArrayList<>();
        if (!file.exists()) {
            return result;
        }
        LinkedList pending = new LinkedList();
        // pop takes from the head and add appends to the tail, so directories are visited breadth
        // first; any that FileUtil.isAccessibleDir rejects are skipped with all their contents.
        pending.add(file);
        while (!pending.isEmpty()) {
            File dir = (File) pending.pop();
            if (FileUtil.isAccessibleDir(dir)) {
                File[] children = dir.listFiles();
                if (!(children == null || children.length == 0)) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            pending.add(child);
                        } else {
                            String absolutePath = child.getAbsolutePath();
                            String name = child.getName();
                            // A null or empty prefix accepts every name; with prefix th_, a file
                            // named th_abc matches but abc_th does not.
                            if (child.length() > 0 && !TextUtils.isEmpty(absolutePath) && !TextUtils.isEmpty(name) && (TextUtils.isEmpty(prefix) || name.startsWith(prefix))) {
                                if (set == null) {
                                    result.add(child);
                                    if (fileFoundListener != null) {
                                        fileFoundListener.onFileFound(child);
                                    }
                                } else {
                                    // The extension is the text after the last dot, so a.b.jpg
                                    // gives jpg; a name with no dot, or ending in one such as
                                    // photo., splits into one part because split drops trailing
                                    // empty strings, and is rejected.
                                    String[] parts = name.split("\\.");
                                    if (parts.length > 1 && set.contains(parts[parts.length - 1])) {
                                        result.add(child);
                                        if (fileFoundListener != null) {
                                            fileFoundListener.onFileFound(child);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
