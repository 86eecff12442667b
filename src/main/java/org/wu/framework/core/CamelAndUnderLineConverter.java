/*
 * Static helper that turns camelCase identifiers into lowercase hyphenated keys.
 */
package org.wu.framework.core;

public class CamelAndUnderLineConverter {

    /**
     * 驼峰转中划线 maxPoolSize -> max-pool-size
     */
    public static String humpToMidLine2(String hump) {
        // Each capital letter gets a hyphen before it, so a leading capital also gives a leading
        // hyphen: MaxPool becomes -max-pool.
        return hump.replaceAll("([A-Z])", "-$1").toLowerCase();
    }
}
