/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.adnet.face.IHttpStack;

public final class TTAdConfig {
    public String appId;
    public String appName;
    public boolean debug;
    public int[] directDownloadNetworkType;
    public IHttpStack httpStack;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * This setter and the others here that only return this drop their argument. The SDK's
         * builder keeps it.
         */
        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public Builder httpStack(IHttpStack stack) {
            config.httpStack = stack;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
