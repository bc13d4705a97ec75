// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.rest;

import com.esri.arcgis.portal.admin.AdminLogCode;

/**
 * Failure of an admin request with an HTTP status.
 */
public class AdminRestException extends Exception {

    private final int status;

    /**
     * Create with a status and a log code.
     *
     * @param status HTTP status
     * @param code log code
     */
    public AdminRestException(int status, AdminLogCode code) {
        super(code.message());
        this.status = status;
    }
}
