/* Stand-in for the Tencent GDT ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.qq.e.ads.cfg;

public final class VideoOption {
    public int autoPlayPolicy;
    public boolean autoPlayMuted;

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
