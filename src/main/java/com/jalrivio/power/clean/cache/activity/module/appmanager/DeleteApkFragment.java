/*
 * Shows APK files in a list found by a WeChatCleaner scan, whose results come back through
 * ApkListCallback. It lets the user install or delete the items flagged selectable. Delete copies
 * the selected items and their total size into the host AppManagerActivity and opens that
 * activity's confirm dialog. The dialog's callback, ResultEnterAnimator, carries the flow on from
 * there.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.app.Activity;
import android.content.Context;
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
import com.jalrivio.power.clean.cache.dialog.DeleteApkDialog;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;
import com.jalrivio.power.clean.cache.home.CleanRecord;
import com.jalrivio.power.clean.cache.scan.WeChatCleaner;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.ListItem;

import java.io.File;
import java.util.List;

public class DeleteApkFragment extends BaseFragment implements CleanAdapter.CheckListener {

    @BindView(R.id.delete_apk_recycler) RecyclerView recycler;
    @BindView(R.id.install_now) Button install_now;
    @BindView(R.id.delete_now) Button delete_now;
    @BindView(R.id.no_apk_view) View no_apk_view;

    CleanAdapter adapter;
    private Context context;
    List<ListItem> items;

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_delete_apk, container,false);
        ButterKnife.bind(this,view);

        // Uses the application instance, not the activity, as the context for the adapter, the
        // layout manager and installs.
        context = CleanApp.getInstance();
        adapter = new CleanAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpacingItemDecoration(context));
        recycler.setAdapter(adapter);
        // Routes the adapter's check events to onCheckChanged below.
        adapter.checkListener = this;
        WeChatCleaner.getInstance().scan(new ApkListCallback(this));
        return view;
    }
    @Override
    public final void onCheckChanged(ListItem listItem) {
        if(listItem == null || listItem.data == null){
            return;
        }
        AppUtils.installApk(context,new File(((FileItem)listItem.data).path));
    }
    @OnClick(R.id.install_now)
    public void onClickInstallNow(){
        // The clean time and the popup are recorded before the empty check, so they happen even
        // when nothing is listed.
        CleanRecord.getInstance().recordCleanTime(10);
        AdPopupScheduler.getInstance().showPopup(true);
        if(items == null || items.isEmpty()){
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // The selectable flag is used as the selection mark, and every flagged item gets its
            // own install request.
            if (items.get(i).selectable) {
                AppUtils.installApk(context,new File(((FileItem)items.get(i).data).path));
            }
        }
    }
    @OnClick(R.id.delete_now)
    public void onClickDeleteNow(){
        AdPopupScheduler.getInstance().showPopup(true);
        CleanRecord.getInstance().recordCleanTime(10);
        if(items == null){
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if(items == null || items.isEmpty()){
            return;
        }
        // Counts the flagged items first, so zero selected leaves the activity's fields untouched
        // and opens no dialog.
        int selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selectable) {
                selectedCount++;
            }
        }
        if (selectedCount != 0) {
            // Requires the host to be AppManagerActivity, because the cast throws for any other
            // activity.
            AppManagerActivity activity1 = (AppManagerActivity) activity;
            List<ListItem> datas = items;
            // Resets the totals before summing so earlier presses do not add up. For example,
            // flagged items of 3 MB and 2 MB with an unflagged 5 MB item give a count of 2 and a
            // size of 5 MB.
            activity1.selectedSize = 0;
            activity1.selectedItems.clear();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).selectable) {
                    activity1.selectedSize += ((FileItem) datas.get(i).data).size;
                    activity1.selectedItems.add(datas.get(i));
                }
            }
            // The dialog is created once and reused; its title shows the current count each time.
            if (activity1.confirmDialog == null) {
                activity1.confirmDialog = new DeleteApkDialog(activity1);
                activity1.confirmDialog.callback = new ResultEnterAnimator(activity1);
            }
            activity1.confirmDialog.setTitle(selectedCount);
            activity1.confirmDialog.show();

        }

    }
}
