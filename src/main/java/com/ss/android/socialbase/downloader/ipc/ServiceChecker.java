/*
 * Checks whether a named service in another package is exported, enabled and needs no permission.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * 服务可用性工具
 *
 */
public final class ServiceChecker {

    /**
     * 判断目标应用（包名）的服务（类名）是否可用
     * 该服务需要已导出、已启用且未设置访问权限
     */
    public static boolean isServiceExported(Context context, String packageName, String className) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // 在目标 apk 的服务列表中寻找指定类名的服务信息
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            // A package that cannot be found, or a null services array, throws inside the try and
            // ends in false.
            ServiceInfo[] serviceInfos = packageInfo.services;
            for (ServiceInfo serviceInfo : serviceInfos) {
                // 条件涉及“导出”、“启用”和该服务的 permission
                if (serviceInfo.exported && serviceInfo.enabled && serviceInfo.permission == null && serviceInfo.name.equals(className)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This is reached when no service matches and after any caught exception.
        return false;
    }
}
