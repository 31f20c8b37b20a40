/*
 * Callback given to the Umeng tag manager's addTags. It receives whether adding the brand, version
 * and channel tags succeeded, along with the result object.
 */
package com.jalrivio.power.clean.cache.push;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

final class TagCallback implements TagManager.TCallBack {
    private final UmengPushManager owner;

    @Override
    public final void onMessage(boolean isSuccess, ITagManager.Result result) {
        new StringBuilder("addTags result: isSuccess = ").append(isSuccess).append(", result = ").append(result);
    }

    TagCallback(UmengPushManager owner) {
        this.owner = owner;
    }
}
