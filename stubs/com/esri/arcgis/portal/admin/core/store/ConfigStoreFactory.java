// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.store;

/**
 * Opens the config store; the larger server's work.
 */
public class ConfigStoreFactory {

    /**
     * Return the config store.
     *
     * @return the config store
     */
    public static ConfigStore getConfigStore() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return a connection to the config store.
     *
     * @return the connection
     */
    public static Object getConfigStoreConnection() {
        throw new UnsupportedOperationException();
    }
}
