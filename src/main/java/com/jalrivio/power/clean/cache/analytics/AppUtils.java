/*
 * Static helpers over PackageManager and external storage. They read an installed app's version,
 * label, icon and system flag, and an APK archive's label, version, package and icon. They also
 * list launcher packages, start the install and uninstall screens, and find a package's external
 * cache files. Other helpers read the current process name, the install channel and the device
 * brand. Most of them catch every exception and return null, false or an empty list instead, so
 * callers handle those results rather than exceptions.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class AppUtils {

  /**
   * 读取清单文件中的 Meta 字符串数据
   */
  private static String readMetaData(Context context, String packageName, String key) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,
          PackageManager.GET_META_DATA);
      // metaData is null when the manifest has no meta-data; the resulting NullPointerException is
      // caught and gives null, as an unknown package does.
      return info.metaData.getString(key);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 获取自身app的版本名称
   */
  public static String getOwnVersionName(Context context) {
    return getVersionName(context, context.getPackageName());
  }

  /**
   * 获取指定包名对应app的版本名称
   */
  public static String getVersionName(Context context, String packageName) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo info = pm.getPackageInfo(packageName, 0);
      return info.versionName;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 获取指定包名对应app的名字
   */
  public static String getAppLabel(Context context, String packageName) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo info = pm.getPackageInfo(packageName, 0);
      return info.applicationInfo.loadLabel(pm).toString();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 指定包名对应的 app 是否安装了
   */
  private static boolean isPackageInstalled(Context context, String packageName) {
    if (context == null) {
      return false;
    }

    if (TextUtils.isEmpty(packageName)) {
      return false;
    }

    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(packageName, 0);
      // getPackageInfo throws NameNotFoundException for an absent package, so the catch is the
      // usual not-installed path.
      if (packageInfo != null) {
        return true;
      }
    } catch (Exception e) {
      return false;
    }

    return false;
  }

  /**
   * Fills a MediaItem for an installed package: name is the label, version the versionName, id the
   * package name, and selected marks a system app. A failure while filling still returns the
   * partly filled item; an unknown package gives null.
   */
  public static MediaItem getInstalledAppInfo(Context context, String packageName) {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
      if (info == null) {
        return null;
      } else {

        MediaItem appInfo = null;

        try {
          appInfo = new MediaItem();

          appInfo.name = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
          appInfo.version = info.versionName;
          appInfo.id = packageName;
          // Masking keeps only the FLAG_SYSTEM bit, so other flags set beside it do not change the
          // result.
          appInfo.selected = ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM);
        } catch (Exception e) {
        }

        return appInfo;
      }
    } catch (Exception e) {
    }

    return null;
  }

  /**
   * 获取指定包名对应的 app 的图标对象
   */
  public static Drawable getAppIcon(Context context, String packageName) {
    try {
      PackageManager pm = context.getPackageManager();

      PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
      return packageInfo != null ? packageInfo.applicationInfo.loadIcon(pm) : null;
    } catch (Exception e) {
      return null;
    }
  }

  public static Drawable getApkIcon(Context context, FileItem fileItem) {
    try {
      PackageManager pm = context.getPackageManager();

      PackageInfo packageInfo = pm.getPackageArchiveInfo(fileItem.path, 0);
      if (packageInfo != null) {
        // The archive is not installed, so these paths point the package manager at the APK file
        // to read its icon resources.
        packageInfo.applicationInfo.sourceDir = fileItem.path;
        packageInfo.applicationInfo.publicSourceDir = fileItem.path;
        return pm.getApplicationIcon(packageInfo.applicationInfo);
      }

      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Collects the package name of each activity matching intent. A package with several matching
   * activities appears more than once. A failure returns whatever was collected before it, which
   * may be an empty list.
   */
  private static List<String> queryActivityPackages(Context context, Intent intent) {
    List<String> packageList = new ArrayList<>();

    try {
      final PackageManager packageManager = context.getPackageManager();

      List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
      for (ResolveInfo ri : list) {
        if (ri != null) {
          if (ri.activityInfo != null && ri.activityInfo.packageName != null) {
            packageList.add(ri.activityInfo.packageName);
          }
        }
      }
    } catch (Exception e) {
    }

    return packageList;
  }

  /**
   * 获取所有在Launcher中的app的包名列表
   */
  public static List<String> getLauncherPackages(Context context) {
    // ACTION_MAIN with CATEGORY_LAUNCHER matches the entry activities that a launcher lists.
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    return queryActivityPackages(context, intent);
  }

  /**
   * Reads an APK archive into a FileItem: label, version, package name, size in bytes, and
   * selected2 telling whether that package is installed. An unparsable file gives null. A later
   * failure returns the partial item, or null if it struck before the FileItem existed.
   */
  public static FileItem getApkInfo(Context context, String filePath) {
    try {
      PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
      if (info == null) {
        return null;
      } else {
        FileItem fileItem = null;

        try {
          // Pointing the paths at the file lets loadLabel read the label from the archive's
          // resources.
          info.applicationInfo.sourceDir = filePath;
          info.applicationInfo.publicSourceDir = filePath;

          fileItem = new FileItem(filePath);
          fileItem.name = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
          fileItem.version = info.versionName;
          fileItem.packageName = info.packageName;
          fileItem.size = new File(filePath).length();
          fileItem.selected2 = isPackageInstalled(context, fileItem.packageName);
        } catch (Exception e) {
        }

        return fileItem;
      }
    } catch (Exception e) {
    }

    return null;
  }

  /**
   * true only means the viewer activity was started, not that the app got installed.
   */
  public static boolean installApk(Context context, File apkFile) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri apkUri = FileProvider.getUriForFile(context,
            context.getPackageName() + ".FileProvider", apkFile);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
      } else {
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
      }
      context.startActivity(intent);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 卸载app
   */
  public static boolean uninstallPackage(Context context, String packageName) {
    try {
      Intent intent = new Intent(Intent.ACTION_DELETE);
      intent.setData(Uri.parse("package:" + packageName));
      // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * True only for a directory whose name has at least two dot-separated segments, each starting
   * with a letter, underscore or hyphen. For example "a.b_c" matches, while "cache" (no dot) and
   * "a.1b" (segment starts with a digit) do not.
   */
  public static boolean isPackageDirName(File packageDir) {
    if (packageDir != null) {
      if (packageDir.isDirectory()) {
        Pattern packagePatten =
            Pattern.compile("^[a-zA-Z_\\-][a-zA-Z0-9_\\-]*([.][a-zA-Z_\\-][a-zA-Z0-9_\\-]*)+$");

        String packageName = packageDir.getName();
        if (packagePatten.matcher(packageName).matches()) {
          return true;
        }
      }
    }

    return false;
  }

  public static List<File> getPackageCacheFiles(String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      // For package "a.b" this looks in <external storage>/Android/data/a.b/cache; an empty name
      // or a missing directory gives null.
      File root = Environment.getExternalStorageDirectory();

      File dataDir = new File(root, "Android");
      dataDir = new File(dataDir, "data");
      dataDir = new File(dataDir, packageName);

      File cacheDir = new File(dataDir, "cache");
      if (FileUtil.isExist(cacheDir)) {
        return FileUtil.listFiles(cacheDir);
      }
    }
    return null;
  }

  public static String getCurrentProcessName(Context context) {
    int pid = android.os.Process.myPid();

    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    // Finds the entry whose pid equals this process's pid; no match gives null.
    for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
      try {
        if (appProcess.pid == pid) {
          return appProcess.processName;
        }
      } catch (Exception e) {
      }
    }

    return null;
  }

  public static String getInstallChannel(Context context) {
    // An absent or empty AF_STORE meta-data value, including any lookup failure, is reported as
    // "unknown".
    String channel = AppUtils.readMetaData(context, context.getPackageName(), "AF_STORE");
    return TextUtils.isEmpty(channel) ? "unknown" : channel;
  }

  public static String getDeviceBrand() {
    // Lower-cases with the default locale; a null or empty brand gives "unknown".
    String brand = TextUtils.isEmpty(Build.BRAND) ? null : Build.BRAND.toLowerCase();
    return TextUtils.isEmpty(brand) ? "unknown" : brand;
  }
}
