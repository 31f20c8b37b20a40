package com.jalrivio.power.clean.cache.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.FileSizeFormatter;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.common.util.MemoryUtils;
import com.jalrivio.power.clean.cache.common.view.BlinkButton;
import com.jalrivio.power.clean.cache.home.BatteryMonitor;
import com.jalrivio.power.clean.cache.model.JunkGroup;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * The popup content showing icon, title, description and positive button.
 */

public class PopupContentView extends RelativeLayout {

    private Context context;

    @BindView(R.id.popup_content_icon)
    public ImageView ivPopupIcon;
    @BindView(R.id.popup_content_title)
    public TextView tvPopupTitle;
    @BindView(R.id.popup_content_desc)
    public TextView tvPopupDesc;
    @BindView(R.id.popup_content_positive)
    BlinkButton buttonPositive;
    @BindView(R.id.popup_content_close)
    Button buttonClose;

    private OnActionListener actionListener;

    public PopupContentView(Context context) {
        this(context, null);
    }

    public PopupContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_popup_content, this, true);
        ButterKnife.bind(this, this);
        if (!buttonPositive.animating) {
            buttonPositive.animating = true;
            if (buttonPositive.blinkAnimator != null) {
                buttonPositive.blinkAnimator.start();
            }
        }
        if (!buttonPositive.isBlinking) {
            buttonPositive.isBlinking = true;
            buttonPositive.shake();
        }
    }

    @OnClick({R.id.popup_content_close, R.id.popup_content_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_content_close:
                if (actionListener != null) {
                    actionListener.onClose();
                }
                break;
            case R.id.popup_content_positive:
                if (actionListener != null) {
                    actionListener.onPositiveClick();
                }
                break;
            default:
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public void setViewTypeApp(MediaItem mediaItem) {
        String packageName = mediaItem.id;
        Drawable icon = AppUtils.getAppIcon(context, packageName);
        ivPopupIcon.setImageDrawable(icon);
        tvPopupTitle.setText(mediaItem.name);
        tvPopupDesc.setText("发现新安装应用，立即扫描病毒");
        buttonPositive.setText("一键扫描");
    }

    public void setUninstallAppPackage(String packageName) {

        List<File> listFiles = AppUtils.getPackageCacheFiles(packageName);
        long cacheSize = 0;
        if (listFiles != null && listFiles.size() > 0) {
            for (File file : listFiles) {
                cacheSize += file.length();
            }
        }

        if (cacheSize < 1024 * 1024 * 10) {
            int size = (int) (Math.random() * (30 * 1024 - 20 * 1024)) + 20 * 1024; /*20MB~30MB*/
            cacheSize = size * 1024;
        }

        String formatSize = FileSizeFormatter.formatSize(cacheSize);
        ivPopupIcon.setImageResource(R.drawable.ic_popup_view_clean);
        Spanned title = Html.fromHtml("发现<font color='#FF0000'>" + formatSize + "</font>卸载残留垃圾");
        tvPopupTitle.setText(title);
        tvPopupDesc.setText("卸载后发现残留垃圾，建议清理");
        buttonPositive.setText("立即清理");
    }

    public void setViewType(int viewType) {

        Context context = getContext();
        Spanned title;
        String desc;
        String positiveText;
        int resId;

        switch (viewType) {
            default: {
                // 剪贴板清理
                resId = R.drawable.ic_popup_view_virus;
                title = Html.fromHtml("剪贴板有<font color='#FF0000'>隐私泄漏</font>的风险");
                desc = "剪贴板有残留内容，建议清理";
                positiveText = "立即清理";
                break;
            }

            case 2: {
                // 文件清理
                resId = R.drawable.ic_popup_view_clean;
                final String garbage;

                ScanResult scanResult = WeChatCleaner.getInstance().scanResult;
                long total = scanResult != null ? JunkGroup.getTotalSize(JunkGroup.createGroups(scanResult)) : 0;
                if (total > 0) {
                    garbage = FileSizeFormatter.formatSize(total);
                } else {
                    garbage = "568MB";
                }

                boolean random = new Random().nextBoolean();
                if (random) {
                    title = Html.fromHtml("发现<font color='#FF0000'>" + garbage + "</font>垃圾文件");
                    desc = context.getString(R.string.notification_clean_subtitle1);
                    positiveText = context.getString(R.string.notification_btn_clean);
                } else {
                    title = Html.fromHtml("<font color='#FF0000'>" + garbage + "</font>垃圾文件待清理");
                    desc = context.getString(R.string.notification_clean_subtitle2);
                    positiveText = context.getString(R.string.notification_btn_clean);
                }
                break;
            }

            case 1: {
                resId = R.drawable.ic_popup_view_speed;
                boolean random = new Random().nextBoolean();
                if (random) {
                    long useSize = MemoryUtils.getUsedMemory(context);
                    long totalSize = MemoryUtils.getTotalMemory(context);
                    int p = (int) (useSize * 100 / totalSize);
                    if (p < 70) {
                        p = RandomUtils.randomInt(60, 80);
                    }
                    title = Html.fromHtml("手机内存占用超过<font color='#FF0000'>" + p + "%</font>");
                    desc = context.getString(R.string.notification_speed_subtitle1);
                    positiveText = context.getString(R.string.notification_btn_release);
                } else {
                    int i = RandomUtils.randomInt(3, 10);
                    title = Html.fromHtml("<font color='#FF0000'>" + i + "</font>个进程正在后台运行");
                    desc = context.getString(R.string.notification_speed_subtitle2);
                    positiveText = context.getString(R.string.notification_btn_speed);
                }
                break;
            }

            case 3: {
                resId = R.drawable.ic_popup_view_cpu;
                boolean random = new Random().nextBoolean();
                if (random) {
                    int cpuUsage = RandomUtils.randomInt(60, 90);
                    title = Html.fromHtml("CPU占用<font color='#FF0000'>" + cpuUsage + "%</font>");
                    desc = context.getString(R.string.notification_cool_subtitle1);
                    positiveText = context.getString(R.string.notification_btn_optimize);
                } else {
                    int cpuTemp = RandomUtils.randomInt(38, 43);
                    title = Html.fromHtml("CPU温度<font color='#FF0000'>" + cpuTemp + "℃</font>");
                    desc = context.getString(R.string.notification_cool_subtitle2);
                    positiveText = context.getString(R.string.notification_btn_cool);
                }
                break;
            }

            case 7:
                resId = R.drawable.ic_popup_view_cpu;
                BatteryMonitor monitor = BatteryMonitor.getInstance();
                int level = monitor.getLevel();
                title = Html.fromHtml("手机电量只剩<font color='#FF0000'>" + level + "%</font>");
                desc = "清理后台耗电进程，延长待机时间";
                positiveText = "一键省电";
                break;
        }

        ivPopupIcon.setImageResource(resId);
        tvPopupTitle.setText(title);
        tvPopupDesc.setText(desc);
        buttonPositive.setText(positiveText);
    }

    public interface OnActionListener {

        void onPositiveClick();

        void onClose();

    }

}
