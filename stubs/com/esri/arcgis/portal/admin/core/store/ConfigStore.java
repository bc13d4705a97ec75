// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.store;

import com.esri.arcgis.portal.admin.core.security.SSLConfig;

/**
 * The config store.
 */
public interface ConfigStore {

    /**
     * Store a machine's SSL settings.
     *
     * @param host machine
     * @param config settings
     */
    void putSSLConfig(String host, SSLConfig config);

    /**
     * Return a machine's SSL settings.
     *
     * @param host machine
     * @return the settings
     */
    SSLConfig getSSLConfig(String host);

    /**
     * Store a machine's keystore.
     *
     * @param host machine
     * @param keyStore keystore content
     */
    void putKeyStore(String host, byte[] keyStore);
}
