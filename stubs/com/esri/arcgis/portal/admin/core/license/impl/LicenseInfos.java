// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.license.impl;

import com.esri.arcgis.portal.admin.core.system.LicenseManagerInfo;

/**
 * The current licences.
 */
public class LicenseInfos {

    private LicenseManagerInfo licenseManagerInfo;

    /**
     * Set the licence manager information.
     *
     * @param licenseManagerInfo licence manager information
     */
    public void setLicenseManagerInfo(LicenseManagerInfo licenseManagerInfo) {
        this.licenseManagerInfo = licenseManagerInfo;
    }
}
