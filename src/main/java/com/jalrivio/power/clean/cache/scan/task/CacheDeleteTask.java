package com.jalrivio.power.clean.cache.scan.task;

import android.os.AsyncTask;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.FolderItem;
import com.jalrivio.power.clean.cache.model.JunkGroup;
import com.jalrivio.power.clean.cache.model.ListItem;

import java.io.File;
import java.util.List;

public final class CacheDeleteTask extends AsyncTask<Void, Void, Void> {

    private Task callback;
    private List<JunkGroup> items;

    public CacheDeleteTask(List<JunkGroup> items, Task callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (items != null && !items.isEmpty()) {
            for (final JunkGroup group : items) {
                if (group.items != null && !group.items.isEmpty()) {
                    for (final ListItem item : group.items) {
                        if (item.selectable) {
                            if (item.type != 0) {
                                if (item.type == 1) {
                                    final FileItem info = (FileItem) item.data;
                                    FileUtil.deletePath(info.path);
                                } else if (item.type == 2) {
                                    final File file = (File) item.data;
                                    FileUtil.deleteFile(file);
                                } else if (item.type == 3) {
                                    // entries of this kind are left untouched
                                } else if (item.type == 4) {
                                    final FolderItem info = (FolderItem) item.data;
                                    if (info.files != null) {
                                        for (final File file : info.files) {
                                            FileUtil.deleteFile(file);
                                        }
                                    }
                                }
                            }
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
        if (callback != null) {
            callback.execute();
        }
    }
}
