/*
 * Helpers that append SQL fragments to a caller's StringBuilder and return that builder, so calls
 * can be chained.
 */
package com.ss.android.socialbase.downloader.ipc;

/**
 * SQL 生成器
 *
 */
public final class SqlUtils {

    /**
     * 拼接为 "?,?,?,?" 样式，其中变量长度已确定
     */
    public static StringBuilder appendPlaceholders(StringBuilder stringBuilder, int n) {
        for (int i = 0; i < n; i++) {
            // Every placeholder but the last gets a trailing comma. Example: n = 3 appends ?,?,?
            // and n <= 0 appends nothing.
            if (i < n - 1) {
                stringBuilder.append("?,");
            } else {
                stringBuilder.append('?');
            }
        }
        return stringBuilder;
    }

    /**
     * 拼接为 "column1"=?,"column2"=?,"column3"=? 样式
     */
    public static StringBuilder appendEqualsPlaceholders(StringBuilder stringBuilder, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            // Each column is wrapped in double quotes as given. Example: {a, b} appends
            // "a"=?,"b"=?.
            stringBuilder.append('"').append(column).append('"');
            stringBuilder.append("=?");
            if (i < columns.length - 1) {
                stringBuilder.append(',');
            }
        }
        return stringBuilder;
    }

    /**
     * 拼接为 tableName."column1"=?,tableName."column2"=?,tableName."column3"=? 样式
     */
    public static StringBuilder appendQualifiedEquals(StringBuilder stringBuilder, String tableName,
                                                      String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            // The table name is written unquoted before the dot. Example: table t with {a} appends
            // t."a"=?.
            stringBuilder.append(tableName).append(".\"").append(column).append('"');
            stringBuilder.append("=?");
            if (i < columns.length - 1) {
                stringBuilder.append(',');
            }
        }
        return stringBuilder;
    }

    /**
     * 拼接为 "column1","column2","column3" 样式
     */
    public static StringBuilder appendQuotedValues(StringBuilder stringBuilder, String[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            // Example: {x, y} appends "x","y"; an empty array appends nothing.
            stringBuilder.append('"').append(array[i]).append('"');
            if (i < length - 1) {
                stringBuilder.append(',');
            }
        }
        return stringBuilder;
    }
}
