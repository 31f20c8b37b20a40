/*
 * Static helpers for Android runtime permissions: checking a permission, requesting permissions
 * with a fixed request code, and opening the app's system settings page. The request path and the
 * result path are tied together by request code 101, so onRequestPermissionsResult handles only
 * results from requestPermissions. For each storage, phone-state or fine-location result it sends
 * an analytics event, then reports through the callback whether every permission was granted.
 * Below API 23 all permissions count as granted.
 */
package com.jalrivio.power.clean.cache.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

import java.util.HashMap;
import java.util.Map;

public final class RuntimePermissionHelper {
   public static boolean hasPermission(Context context, String permission) {
      // Runtime permissions exist only from API 23; on older devices they are granted at install,
      // so the check returns true.
      if (Build.VERSION.SDK_INT >= 23) {
         // 0 is PackageManager.PERMISSION_GRANTED.
         return ContextCompat.checkSelfPermission(context, permission) == 0;
      } else {
         return true;
      }
   }

   public static void requestPermissions(Activity activity, String[] permissions) {
      if (Build.VERSION.SDK_INT >= 23) {
         // Request code 101 must match the check in onRequestPermissionsResult, or the result is
         // ignored there.
         ActivityCompat.requestPermissions(activity, permissions, 101);
      }

   }

   public static void requestStoragePermission(Activity context) {
      requestPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
   }

   public static boolean openAppSettings(Context context) {
      try {
         Intent appSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         appSettings.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
         // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when the context passed in
         // is not an Activity.
         appSettings.addFlags(268435456);
         context.startActivity(appSettings);
         return true;
      } catch (Exception localException) {
         localException.printStackTrace();
         // Returns false if the settings screen could not be started, for example when no activity
         // handles the intent.
         return false;
      }
   }

   public static void onRequestPermissionsResult(Context context, int v, String[] permissions, int[] grantResults, ValueCallback<Boolean> finish) {
      // Results for other request codes are left to other handlers, and the callback is not
      // called.
      if (v != 101) {
         return;
      }
      if (Build.VERSION.SDK_INT < 23) {
         finish.onResult(true);
         return;
      }
      boolean hasDenied = false;
      // Stops at the shorter array. With both arrays empty nothing is denied, so the callback
      // receives true.
      for(int i = 0; i < grantResults.length && i < permissions.length; ++i) {
          // -1 is PackageManager.PERMISSION_DENIED; any other value is counted and logged as
          // "grant".
          if (grantResults[i] == -1) {
              hasDenied = true;
          }

          if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])) {
              Map<String, String> params = new HashMap<>();
              if (grantResults[i] == -1) {
                  params.put("result", "denied");
              } else {
                  params.put("result", "grant");
              }
              Analytics.trackEventWithParams(context, "permission_storage_result", params);
          } else if ("android.permission.READ_PHONE_STATE".equals(permissions[i])) {
              Map<String, String> params = new HashMap<>();
              if (grantResults[i] == -1) {
                  params.put("result", "denied");
              } else {
                  params.put("result", "grant");
              }
              Analytics.trackEventWithParams(context, "permission_phone_result", params);
          } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[i])) {
              Map<String, String> params = new HashMap<>();
              if (grantResults[i] == -1) {
                  params.put("result", "denied");
              } else {
                  params.put("result", "grant");
              }
              Analytics.trackEventWithParams(context, "permission_location_result", params);
          }
      }

      // Example: results {0, -1} give hasDenied true, so the callback receives false.
      finish.onResult(!hasDenied);

   }
}
