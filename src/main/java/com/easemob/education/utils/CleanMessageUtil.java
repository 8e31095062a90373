/*
 * Formats a byte count as text with two decimals and a unit.
 */
package com.easemob.education.utils;

import java.math.BigDecimal;

public class CleanMessageUtil {

    /**
     * 格式化文件大小，如 12.35MB
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Example: 1536 divides once to 1.5 and gives 1.50KB; the unit stops at TB, so larger
        // sizes keep growing in TB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
