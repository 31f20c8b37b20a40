/*
 * Platform-neutral view of one ad's texts, icon and image URLs, landing link, tags and button
 * text, so one renderer can serve ads from different platforms.
 */
package com.jalrivio.power.clean.cache.common.ad.data;

import java.util.List;

/**
 * 对广告平台数据的抽象封装，用于做统一渲染.
 */
public interface AdMetadata {

    String getTitle();

    String getDescription();

    String getIconUrl();

    List<String> getImageUrls();

    String getLandingUrl();

    String getCallToAction();

    String getAdvertiser();

    List<String> getTagList();

    String getButtonText();


}
