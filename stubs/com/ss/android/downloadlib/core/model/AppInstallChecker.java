/* Stand-in for the ad SDK's download part, which is not rebuilt: watches installs; nothing more is asked of it here. */
package com.ss.android.downloadlib.core.model;

public final class AppInstallChecker {
    private static final AppInstallChecker INSTANCE = new AppInstallChecker();

    public static AppInstallChecker getInstance() {
        return INSTANCE;
    }
}
