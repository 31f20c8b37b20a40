/* Stand-in for the ByteDance (Pangle) ad SDK, which is not rebuilt: no network; each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

/** Native data with a title and description. */
public class TTNativeAd {
    final String codeId;
    TTAppDownloadListener downloadListener;

    TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    /** 2: a browser page, never a download. */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public String getTitle() {
        return "Ad " + codeId;
    }

    public String getDescription() {
        return "A placeholder ad";
    }
}
