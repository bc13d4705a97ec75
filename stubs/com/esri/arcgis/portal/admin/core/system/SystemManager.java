// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.system;

/**
 * Manages the system; the larger server's work.
 */
public class SystemManager {

    /**
     * Return the licence manager settings.
     *
     * @return the settings
     */
    public LicenseManagerInfo getLicenseManagerInfo() {
        throw new UnsupportedOperationException();
    }

    /**
     * Update the licence manager settings.
     *
     * @param info the settings
     */
    public void updateLicenseManager(LicenseManagerInfo info) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reindex the content.
     *
     * @param options options
     * @param target what to reindex
     * @param path content path
     * @param firstOption first reindex switch
     * @param secondOption second reindex switch
     */
    public void reindex(IndexOptions options, Object target, String path, boolean firstOption, boolean secondOption) {
        throw new UnsupportedOperationException();
    }
}
