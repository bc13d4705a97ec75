// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

/**
 * Operating system helpers.
 */
public class OSUtil {

    /**
     * Whether this is Windows.
     *
     * @return true when it is
     */
    public static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }
}
