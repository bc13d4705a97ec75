// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.system;

import java.util.Map;

/**
 * The licensed apps; the larger server's work.
 */
public class LicensedAppsProperties {

    /**
     * Return the licensed apps by sorted name.
     *
     * @return the apps
     */
    public static Map<String, LicensedAppInfo> getLicensedAppInfoSortedNames() {
        throw new UnsupportedOperationException();
    }
}
