/*
 * Lists installed apps and opens an app's system details page when its row is checked. On view
 * creation it reuses ScanManager's cached result or starts an app scan. It then filters the apps,
 * starts cache size calculations when usage access is granted, and gives the rows to a
 * CleanAdapter. Between onCreate and onDestroy it listens on the EventBus, so package-change
 * events can remove apps from the list.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseFragment;
import com.jalrivio.power.clean.cache.adapter.CleanAdapter;
import com.jalrivio.power.clean.cache.adapter.SpacingItemDecoration;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.CacheSizeCalculator;
import com.jalrivio.power.clean.cache.model2.StringIntPair;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.home.ScanManager;
import com.jalrivio.power.clean.cache.model.ListItem;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.permission.UsageAccessUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnInstallAppFragment extends BaseFragment implements CleanAdapter.CheckListener{

    @BindView(R.id.uninstall_app_recycler)
    RecyclerView recycler;
    @BindView(R.id.uninstall_now)
    Button uninstall_now;

    private CleanAdapter adapter;
    /**
     * Package-private so that AppSizeCallback can write size text into rows by index; it is null
     * until loadApps runs with a non-null result.
     */
    List<ListItem> apps;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive for the whole fragment
        // lifetime, even while its view is recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_un_install_app, container, false);
        ButterKnife.bind(this, view);
        context = CleanApp.getInstance();
        adapter = new CleanAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpacingItemDecoration(context));
        recycler.setAdapter(adapter);
        adapter.checkListener = this;

        // 检索结果
        ScanManager.ScanResult result = ScanManager.getInstance().result;
        // A cached scan result is reused; otherwise scanApps runs and later passes its result to
        // loadApps.
        if (result != null) {
            loadApps(result);
        } else {
            // 扫描应用
            ScanManager.getInstance().scanApps(this::loadApps);
        }
        return view;
    }

    final void loadApps(ScanManager.ScanResult scanResult) {
        // Returns with no change on a null result, or before createContentView has built the
        // adapter.
        if (scanResult != null && adapter != null) {
            List<MediaItem> result = scanResult.apps;
            List<MediaItem> unSystemApps = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                // Keeps apps whose selected flag is false and whose id is not this app's own
                // package name, so the cleaner never lists itself.
                if (!result.get(i).selected && !result.get(i).id.equals(context.getPackageName())) {
                    unSystemApps.add(result.get(i));
                }
            }
            apps = ListItem.fromMedia(unSystemApps);
            for (int i = 0; i < apps.size(); i++) {
                apps.get(i).selectable = false;
                // 对apps计算大小
                if (UsageAccessUtil.hasUsageAccess(context)) {
                    CacheSizeCalculator calculator = CacheSizeCalculator.getInstance();
                    calculator.callback = new AppSizeCallback(this, i);
                    calculator.calculateCacheSize(context, ((MediaItem)apps.get(i).data).id);
                }
            }
            // 处理完毕填充adapter
            adapter.setApps(apps);
        }
    }

    @Override
    public final void onCheckChanged(ListItem app) {
        String packageName = ((MediaItem) app.data).id;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
            // context is the application context, not an Activity, so NEW_TASK is added; starting
            // an activity from a non-Activity context without it throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.uninstall_now)
    public void onClickUninstallNow() {
        // The popup is requested before the empty check, so it appears even when there is nothing
        // to uninstall.
        AdPopupScheduler.getInstance().showPopup(true);

        if (apps == null || apps.isEmpty()) return;

        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).selectable) {
                AppUtils.uninstallPackage(context, ((MediaItem)apps.get(i).data).id);
            }
        }
        // Runs for any non-empty list, whether or not an uninstall was requested.
        CleanRecord.getInstance().recordCleanTime(10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageChanged(StringIntPair event) {
        // Only events with value 1 are handled, and key holds the package name. Only the first
        // matching row is removed, and the adapter is refreshed even if no row matched.
        if (event.value == 1) {
            String packageName = event.key;
            if (apps == null || adapter == null) return;
            for (int i = 0; i < apps.size(); i++) {
                if (((MediaItem)apps.get(i).data).id.equals(packageName)) {
                    apps.remove(apps.get(i));
                    break;
                }
            }
            adapter.setApps(apps);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
