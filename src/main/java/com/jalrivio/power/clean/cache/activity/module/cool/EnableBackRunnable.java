/*
 * When run, sets canExit so back presses start taking effect; onCreate posts it one second after
 * creation.
 */
package com.jalrivio.power.clean.cache.activity.module.cool;

final class EnableBackRunnable implements Runnable {
    private final com.jalrivio.power.clean.cache.activity.module.cool.CPUCoolActivity activity;

    EnableBackRunnable(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.canExit = true;
    }
}
