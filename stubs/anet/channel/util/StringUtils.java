/* Stand-in for the network channel library's string helpers (the library cannot be had here). */
package anet.channel.util;

public final class StringUtils {
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Joins the parts, leaving out null ones. */
    public static String concatString(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
