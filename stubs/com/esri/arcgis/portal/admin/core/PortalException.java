// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core;

import com.esri.arcgis.portal.admin.AdminLogCode;

/**
 * Failure of an admin operation.
 */
public class PortalException extends RuntimeException {

    /**
     * Create with a message.
     *
     * @param message message
     */
    public PortalException(String message) {
        super(message);
    }

    /**
     * Create with a log code.
     *
     * @param code log code
     */
    public PortalException(AdminLogCode code) {
        super(code.message());
    }

    /**
     * Create with a cause.
     *
     * @param cause cause
     */
    public PortalException(Throwable cause) {
        super(cause);
    }

    /**
     * Create with a message and a cause.
     *
     * @param message message
     * @param cause cause
     */
    public PortalException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Create with a log code and a cause.
     *
     * @param code log code
     * @param cause cause
     */
    public PortalException(AdminLogCode code, Throwable cause) {
        super(code.message(), cause);
    }
}
