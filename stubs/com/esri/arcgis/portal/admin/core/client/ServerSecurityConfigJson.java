// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.client;

/**
 * JSON of a server security config.
 */
public class ServerSecurityConfigJson {

    private final String json;

    /**
     * Keep the JSON.
     *
     * @param json JSON text
     */
    public ServerSecurityConfigJson(String json) {
        this.json = json;
    }
}
