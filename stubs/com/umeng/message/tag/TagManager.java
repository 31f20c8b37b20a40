/* Stand-in for the Umeng push SDK's TagManager: keeps the tags added and answers the callback. */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    public final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        ITagManager.Result result = new ITagManager.Result();
        result.remain = Math.max(0, 1024 - tags.size());
        callBack.onMessage(true, result);
    }
}
