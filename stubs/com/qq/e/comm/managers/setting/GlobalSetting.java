/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    public static int channel;

    public static void setChannel(int value) {
        channel = value;
    }
}
