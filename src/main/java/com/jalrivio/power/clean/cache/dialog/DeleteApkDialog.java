/*
 * Confirmation dialog for deleting files. The positive button forwards to callback, the negative
 * button dismisses the dialog, and the content text comes from a string resource.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.content.Context;

import com.jalrivio.power.clean.cache.R;

public final class DeleteApkDialog extends CommonAlertDialog {

  public BaseDialog.DialogCallback callback;

  public DeleteApkDialog(Context context) {
    super(context);
    tvContent.setText(R.string.delete_apk_dialog_content);
    setPositiveButton("删除", new BaseDialog.DialogCallback() {
      @Override public void onConfirm() {
        if (callback != null) {
          callback.onConfirm();
        }
      }
    });
    setNegativeButton("取消", new BaseDialog.DialogCallback() {
      @Override public void onConfirm() {
        dismiss();
      }
    });
  }

  /**
   * Builds the title from the count, so 3 yields "删除3个文件", and passes it to the String overload of
   * setTitle.
   */
  @Override public void setTitle(int count) {
    String titleText = "删除" + count + "个文件";
    setTitle(titleText);
  }
}
