/* Stand-in for the ad SDK's download part, which is not rebuilt: event settings built with defaults. */
package com.ss.android.downloadsdk.api.model;

public class DefaultExtraInfo implements ExtraInfo {
    private final int interceptFlag;
    private final String eventTag;

    public DefaultExtraInfo(Builder builder, byte ignored) {
        interceptFlag = builder.interceptFlag;
        eventTag = builder.eventTag;
    }

    @Override
    public int getInterceptFlag() {
        return interceptFlag;
    }

    @Override
    public String getEventTag() {
        return eventTag;
    }

    public static class Builder {
        int interceptFlag;
        String eventTag = "embeded_ad";
    }
}
