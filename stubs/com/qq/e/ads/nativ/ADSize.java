/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.nativ;

public final class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
