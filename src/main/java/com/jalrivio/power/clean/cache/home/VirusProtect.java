package com.jalrivio.power.clean.cache.home;

import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.common.util.ClipboardUtils;
import com.tencent.mmkv.MMKV;

public class VirusProtect {
    private static volatile VirusProtect instance;

    public static VirusProtect getInstance() {
        if (instance == null) {
            synchronized (VirusProtect.class) {
                if (instance == null) {
                    instance = new VirusProtect();
                }
            }
        }
        return instance;
    }

    private VirusProtect() {
    }

    public static int getStatus() {
        getInstance();
        int status = hasDeviceIdentity() ? 1 : 0;
        getInstance();
        return isVirusProtectEnabled() ? status : status + 1;
    }

    public static boolean hasDeviceIdentity() {
        return !TextUtils.isEmpty(ClipboardUtils.getClipboardText(CleanApp.getInstance()));
    }

    private final static String KEY_VIRUS_PROTECT = "qlql_virus_protect";

    public static boolean isVirusProtectEnabled() {
        return MMKV.defaultMMKV().decodeBool(KEY_VIRUS_PROTECT, false);
    }

    public static void enableVirusProtect() {
        MMKV.defaultMMKV().encode(KEY_VIRUS_PROTECT, true);
    }
}
