// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.client;

/**
 * JSON of a server site mode.
 */
public class ServerSiteModeJson {

    private final String json;

    /**
     * Keep the JSON.
     *
     * @param json JSON text
     */
    public ServerSiteModeJson(String json) {
        this.json = json;
    }
}
