// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.system;

/**
 * Licence types of an app.
 */
public enum LicenseType {
    /** Licensed by authorization. */
    AUTHORIZATION
}
