// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import java.util.Map;

/**
 * SSL settings of the web server; the larger server's work.
 */
public class TomcatUtil {

    /**
     * Return the SSL settings.
     *
     * @return the settings
     */
    public static Map<String, String> getSSLConfig() {
        throw new UnsupportedOperationException();
    }

    /**
     * Update the SSL settings.
     *
     * @param config the settings
     */
    public static void updateSSLConfig(Map<String, String> config) {
        throw new UnsupportedOperationException();
    }
}
