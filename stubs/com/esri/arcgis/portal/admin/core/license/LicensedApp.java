// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.license;

/**
 * An app licensed through an item.
 */
public class LicensedApp {

    private final String itemId;

    private final String appId;

    /**
     * Create a licensed app.
     *
     * @param itemId item id
     * @param appId app id
     */
    public LicensedApp(String itemId, String appId) {
        this.itemId = itemId;
        this.appId = appId;
    }

    /**
     * Return the app id.
     *
     * @return the app id
     */
    public String getAppId() {
        return appId;
    }
}
