// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core;

/**
 * Status of an admin response.
 */
public enum ResponseStatus {
    /** Done with warnings. */
    warnings
}
