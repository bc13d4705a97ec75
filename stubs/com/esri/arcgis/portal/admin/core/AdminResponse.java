// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of an admin operation.
 */
public class AdminResponse {

    private final List<String> messages = new ArrayList<String>();

    private ResponseStatus status;

    /**
     * Add a message.
     *
     * @param message message
     */
    public void addMessage(String message) {
        messages.add(message);
    }

    /**
     * Set the status.
     *
     * @param status status
     */
    public void setStatus(ResponseStatus status) {
        this.status = status;
    }
}
