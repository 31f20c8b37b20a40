/*
 * Given to the popup ad view, it hides the success view and then slides in the result through
 * animateResultIn.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class ShowResultCallback implements Task {
    private final BatterySaveActivity activity;

    @Override
    public void execute() {
        final BatterySaveActivity act = activity;
        act.mCleanSuccessView.hide(act::animateResultIn);
    }

    ShowResultCallback(BatterySaveActivity activity) {
        this.activity = activity;
    }
}
