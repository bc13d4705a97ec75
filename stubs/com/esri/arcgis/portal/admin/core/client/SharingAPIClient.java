// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.client;

/**
 * Client of the sharing API; the larger server's work.
 */
public class SharingAPIClient {

    /**
     * Create a client on a config store connection.
     *
     * @param connection connection
     */
    public SharingAPIClient(Object connection) {
    }

    /**
     * Require SSL everywhere.
     */
    public void enableAllSSL() {
        throw new UnsupportedOperationException();
    }
}
