/*
 * Turns a byte count into short text such as 1.50KB, either joined into one string or split into
 * number and unit.
 */
package com.jalrivio.power.clean.cache.analytics;

public final class FileSizeFormatter {
    public static final class FormattedSize {
        public String number;
        public String unit;
    }

    public static String formatSize(long size) {
        FormattedSize sz = splitSize(size);
        return String.format("%s%s", sz.number, sz.unit);
    }

    /**
     * Divides by 1024 until the value drops below 1000, then shows about three significant
     * figures: a whole number from 100, one decimal from 10, two decimals below that. The decimals
     * come from previous, the value one unit down, divided by 1024. Example: 1536 gives previous
     * 1536 and size 1, printing 1.50KB; 2000000 reaches 1953 KB, then 1 MB, printing 1953/1024 as
     * 1.91MB. Values 1000 to 1023 move up a unit, so 1023 bytes prints 1.00KB.
     */
    public static FormattedSize splitSize(long size) {
        if (size < 1000L) {
            FormattedSize result = new FormattedSize();
            result.unit = "B";
            result.number = String.valueOf(size);
            return result;
        }
        final String[] units = new String[] {"KB", "MB", "GB", "TB", "PB", "EB"};
        // value one unit below the current one, used for the fractional part
        long previous = size;
        size /= 1024;
        FormattedSize result = null;
        for (int i = 0; i < units.length; ++i) {
            if (size < 1000L) {
                float fsize = previous;
                String sizePart = null;
                if (size > 99) {
                    sizePart = String.valueOf(size);
                } else if (size > 9) {
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    sizePart = String.format("%.1f", fsize / 1024);
                } else {
                    sizePart = String.format("%.2f", fsize / 1024);
                }
                result = new FormattedSize();
                result.unit = units[i];
                result.number = sizePart;
                break;
            }
            previous = size;
            size /= 1024L;
        }
        if (result == null) {
            // out of range;
            result = new FormattedSize();
            result.unit = units[units.length - 1];
            result.number = String.valueOf(previous);
        }
        return result;
    }
}
