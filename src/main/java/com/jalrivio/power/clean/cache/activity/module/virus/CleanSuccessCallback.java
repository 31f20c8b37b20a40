/*
 * Starts the activity's clean-success animation and passes it a callback that slides in the result
 * view. ResultAdCallback hands an instance of this class to the result popup ad's showAd.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class CleanSuccessCallback implements Task {
    private final CleanVirusActivity activity;

    @Override
    public final void execute() {
        CleanVirusActivity cleanVirusActivity = this.activity;
        cleanVirusActivity.cleanSuccessView.startSuccessAnimation(() -> cleanVirusActivity.slideInResultView());
    }

    CleanSuccessCallback(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
