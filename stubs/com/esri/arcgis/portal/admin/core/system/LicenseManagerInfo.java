// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.system;

/**
 * Settings of the licence manager; the larger server's work.
 */
public class LicenseManagerInfo {

    /**
     * Read the settings from JSON.
     *
     * @param json JSON text
     * @return the settings
     */
    public static LicenseManagerInfo fromJSONString(String json) {
        throw new UnsupportedOperationException();
    }
}
