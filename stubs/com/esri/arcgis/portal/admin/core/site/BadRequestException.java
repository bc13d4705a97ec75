// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.site;

import com.esri.commons.web.rest.HttpException;

import java.net.HttpURLConnection;

/**
 * A request that the server refused as bad.
 */
public class BadRequestException extends HttpException {

    /**
     * Create with a message, a cause and details.
     *
     * @param message message
     * @param cause cause
     * @param details details
     */
    public BadRequestException(String message, Throwable cause, String[] details) {
        super(message, cause, HttpURLConnection.HTTP_BAD_REQUEST, details);
    }
}
