// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.license.impl;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.portal.admin.core.license.LicensedApp;

/**
 * Manages the licences; the larger server's work.
 */
public class LicenseManager {

    /**
     * Return the current licences.
     *
     * @return the licences
     */
    public LicenseInfos getCurrentLicenseInfos() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the licences provisioned for the future.
     *
     * @return the licences
     */
    public Object getFutureProvisionInfos() {
        throw new UnsupportedOperationException();
    }

    /**
     * Check a licence file's extension.
     *
     * @param fileName file name
     */
    public void validateLicenseFileExtension(String fileName) {
        throw new UnsupportedOperationException();
    }

    /**
     * Validate a licence.
     *
     * @param license licence JSON
     * @return the validation result
     */
    public JSONObject validateLicense(JSONObject license) {
        throw new UnsupportedOperationException();
    }

    /**
     * List the administrator user types of a licence.
     *
     * @param license licence JSON
     * @return the user types
     */
    public JSONObject listAdministratorUserTypes(JSONObject license) {
        throw new UnsupportedOperationException();
    }

    /**
     * Import a licence.
     *
     * @param license licence JSON
     */
    public void importLicense(JSONObject license) {
        throw new UnsupportedOperationException();
    }

    /**
     * Populate the licences.
     */
    public void populateLicense() {
        throw new UnsupportedOperationException();
    }

    /**
     * Release a user's licence of an app.
     *
     * @param username user name
     * @param appId app id
     */
    public void releaseLicense(String username, String appId) {
        throw new UnsupportedOperationException();
    }

    /**
     * Update a licensed app.
     *
     * @param app licensed app
     * @return whether it was updated
     */
    public boolean updateLicensedApp(LicensedApp app) {
        throw new UnsupportedOperationException();
    }
}
