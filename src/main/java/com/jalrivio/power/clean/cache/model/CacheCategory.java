/*
 * Sorts the file lists from a WeChatFileScanner.ScanResultSet into eight named categories for
 * display. Each category holds one or two FileGroups, and their byte sizes are added into a total
 * that is then formatted as sizeText. The constructor is private, so buildCategories is the only
 * way to create one. It returns the categories in a fixed order, from cache and temporary files
 * through to favourites, and marks only the first as selected.
 */
package com.jalrivio.power.clean.cache.model;

import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.scan.WeChatFileScanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CacheCategory {
    public final static String[] DIR_NAMES = {
            "diskcache",
            "CheckResUpdate",
            "wxacache",
            "wxanewfiles",
            "xlog",
    };
    /**
     * The static block at the end of the class fills these with lowercase extensions that have no
     * leading dot. The sets stay mutable, so anything added to them is seen by every reader.
     */
    public final static Set<String> IMAGE_EXTENSIONS = new HashSet<String>();
    public final static Set<String> VIDEO_EXTENSIONS = new HashSet<String>();

    /**
     * Adds each group's size into totalSize; for example, groups of 3,000,000 and 1,500,000 bytes
     * give 4,500,000. An empty list gives 0, and a null list throws at size(). The list is stored
     * as given, so later changes to it do not update totalSize.
     */
    private CacheCategory(String name, List<FileGroup> groups) {
        this.name = name;
        this.groups = groups;
        long size = 0;
        if (groups.size() > 0) {
            for (FileGroup group : groups) {
                size += group.size;
            }
        }
        this.totalSize = size;
    }

    public String name;
    public List<FileGroup> groups;
    public long totalSize;
    /**
     * The constructor leaves this null; buildCategories fills it from totalSize through
     * FileSizeFormatter.
     */
    public String sizeText;
    /**
     * Only the first category built below is set to true; every other one keeps the default false.
     */
    public boolean selected;
    public String tip;

    /**
     * Each block wraps one or two scan lists in FileGroups, builds the category, sets its tip,
     * formats its size and then appends it, so the order of the list is the display order. Neither
     * the scan result nor any of its lists may be null, because FileGroup loops over them.
     */
    public static List<CacheCategory> buildCategories(WeChatFileScanner.ScanResultSet files) {

        List<CacheCategory> categories = new ArrayList<>();

        FileGroup otherFiles = new FileGroup("缓存文件", files.otherFiles);
        List<FileGroup> fileGroups = new ArrayList<FileGroup>(1);
        fileGroups.add(otherFiles);
        CacheCategory otherCategory = new CacheCategory("缓存和临时文件", fileGroups);
        otherCategory.tip = "可放心删除，不影响使用";
        otherCategory.sizeText = FileSizeFormatter.formatSize(otherCategory.totalSize);
        // This category's tip says deletion does not affect use, and it is the only one
        // preselected. Every later category carries a warning that deleted content can't be
        // viewed, recovered or may affect use.
        otherCategory.selected = true;

        categories.add(otherCategory);

        FileGroup thumbnailFiles = new FileGroup("缩略图", files.thumbnailFiles);
        FileGroup bigImageFiles = new FileGroup("大图", files.imageFiles);
        List<FileGroup> imageGroups = new ArrayList<FileGroup>(2);
        imageGroups.add(thumbnailFiles);
        imageGroups.add(bigImageFiles);

        CacheCategory chatImageCategory = new CacheCategory("聊天图片", imageGroups);
        chatImageCategory.tip = "删除后无法查看，请谨慎清理";
        chatImageCategory.sizeText = FileSizeFormatter.formatSize(chatImageCategory.totalSize);
        categories.add(chatImageCategory);

        // The preview group takes files.videoFiles, while the video group takes
        // files.videoCacheFiles.
        FileGroup videoPreviewImageFiles = new FileGroup("视频预览图", files.videoFiles);
        FileGroup videoCacheFiles = new FileGroup("视频", files.videoCacheFiles);
        List<FileGroup> videoCacheGroups = new ArrayList<FileGroup>(2);
        videoCacheGroups.add(videoPreviewImageFiles);
        videoCacheGroups.add(videoCacheFiles);
        CacheCategory chatVideoCategory = new CacheCategory("聊天视频", videoCacheGroups);
        chatVideoCategory.tip = "删除后无法查看，请谨慎清理";
        chatVideoCategory.sizeText = FileSizeFormatter.formatSize(chatVideoCategory.totalSize);
        categories.add(chatVideoCategory);

        FileGroup weixinImageFiles = new FileGroup("拍摄和保存的图片", files.weixinImageFiles);
        FileGroup weixinVideoFiles = new FileGroup("拍摄和保存的视频", files.weixinVideoFiles);
        List<FileGroup> weixinFileGroups = new ArrayList<FileGroup>(2);
        weixinFileGroups.add(weixinImageFiles);
        weixinFileGroups.add(weixinVideoFiles);
        CacheCategory weixinFileCategory = new CacheCategory("拍摄保存的图片和视频", weixinFileGroups);
        weixinFileCategory.tip = "删除后无法查看，请谨慎清理";
        weixinFileCategory.sizeText = FileSizeFormatter.formatSize(weixinFileCategory.totalSize);
        categories.add(weixinFileCategory);

        FileGroup emojiFileGroup = new FileGroup("表情", files.emojiFiles);
        List<FileGroup> emojiGroups = new ArrayList<FileGroup>(1);
        emojiGroups.add(emojiFileGroup);
        CacheCategory emojiCategory = new CacheCategory("表情", emojiGroups);
        emojiCategory.tip = "删除后可能影响使用，请谨慎清理";
        emojiCategory.sizeText = FileSizeFormatter.formatSize(emojiCategory.totalSize);
        categories.add(emojiCategory);

        FileGroup downloadFileGroup = new FileGroup("下载的文件", files.downloadFiles);
        List<FileGroup> downloadGroups = new ArrayList<FileGroup>(1);
        downloadGroups.add(downloadFileGroup);
        CacheCategory downloadCategory = new CacheCategory("下载的文件", downloadGroups);
        downloadCategory.tip = "删除后无法查看，请谨慎清理";
        downloadCategory.sizeText = FileSizeFormatter.formatSize(downloadCategory.totalSize);
        categories.add(downloadCategory);

        FileGroup voiceFileGroup = new FileGroup("语音文件", files.voiceFiles);
        List<FileGroup> voiceGroup = new ArrayList<FileGroup>(1);
        voiceGroup.add(voiceFileGroup);
        CacheCategory voiceCategory = new CacheCategory("语音", voiceGroup);
        voiceCategory.tip = "删除后无法恢复，请谨慎清理";
        voiceCategory.sizeText = FileSizeFormatter.formatSize(voiceCategory.totalSize);
        categories.add(voiceCategory);

        FileGroup favoriteFileGroup = new FileGroup("收藏缓存", files.favoriteFiles);
        List<FileGroup> favoriteGroups = new ArrayList<FileGroup>(1);
        favoriteGroups.add(favoriteFileGroup);
        CacheCategory favoriteCategory = new CacheCategory("收藏", favoriteGroups);
        favoriteCategory.tip = "浏览收藏产生的缓存，联网可重新加载";
        favoriteCategory.sizeText = FileSizeFormatter.formatSize(favoriteCategory.totalSize);
        categories.add(favoriteCategory);

        return categories;
    }

    static {
        IMAGE_EXTENSIONS.add("jpg");
        IMAGE_EXTENSIONS.add("jpeg");
        IMAGE_EXTENSIONS.add("png");

        VIDEO_EXTENSIONS.add("mp4");
    }
}
