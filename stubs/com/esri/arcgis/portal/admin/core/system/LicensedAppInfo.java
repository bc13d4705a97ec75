// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.system;

/**
 * A licensed app; the larger server's work.
 */
public class LicensedAppInfo {

    /**
     * Return the licence type.
     *
     * @return the licence type
     */
    public LicenseType getLicenseType() {
        throw new UnsupportedOperationException();
    }
}
