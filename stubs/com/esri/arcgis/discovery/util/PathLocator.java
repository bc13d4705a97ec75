// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.discovery.util;

/**
 * Locates the server's directories; the larger server's work.
 */
public class PathLocator {

    /**
     * Return the log directory.
     *
     * @return the directory
     */
    public static String getDefaultLogHomeDir() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the configuration directory.
     *
     * @param create whether to create it
     * @return the directory
     */
    public static String getEtcDir(boolean create) {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the statistics directory.
     *
     * @return the directory
     */
    public static String getDefaultStatsDir() {
        throw new UnsupportedOperationException();
    }
}
