/*
 * A Task that starts the clean-success animation on the given NotificationCleanView and hands it
 * showResultView as its callback.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class CleanSuccessAction implements Task {

    private final NotificationCleanView cleanView;

    CleanSuccessAction(NotificationCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void execute() {
        cleanView.mCleanSuccessView.start(cleanView::showResultView);
    }
}
