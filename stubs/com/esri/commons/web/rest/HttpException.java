// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.commons.web.rest;

import java.util.Arrays;
import java.util.List;

/**
 * Failure of an HTTP request.
 */
public class HttpException extends Exception {

    private final int errorCode;

    private final List<String> details;

    /**
     * Create with a message, a cause, a status and details.
     *
     * @param message message
     * @param cause cause
     * @param errorCode HTTP status
     * @param details details
     */
    public HttpException(String message, Throwable cause, int errorCode, String... details) {
        super(message, cause);
        this.errorCode = errorCode;
        this.details = Arrays.asList(details);
    }

    /**
     * Return the HTTP status.
     *
     * @return the status
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Return the details.
     *
     * @return the details
     */
    public List<String> getDetails() {
        return details;
    }
}
