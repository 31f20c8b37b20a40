/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.comm.pi;

public interface AdData {
    /** 1 picture, 2 video. */
    int getAdPatternType();
}
