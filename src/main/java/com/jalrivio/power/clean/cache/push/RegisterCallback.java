/*
 * Umeng registration callback. On success it uploads the token as type 2 through the owning
 * manager, then refreshes the device tags.
 */
package com.jalrivio.power.clean.cache.push;

import com.umeng.message.IUmengRegisterCallback;

public final class RegisterCallback implements IUmengRegisterCallback {
    private final UmengPushManager owner;

    public RegisterCallback(UmengPushManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String token) {
        // The value 2 goes into the "type" field of the token upload request.
        owner.uploadToken(2, token);
        owner.updateTags();
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        new StringBuilder("注册失败：-------->  s:").append(errorCode).append(",s1:").append(errorMessage);
    }
}
