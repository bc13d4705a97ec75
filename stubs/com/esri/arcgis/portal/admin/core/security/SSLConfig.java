// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.security;

/**
 * SSL settings of a machine; the larger server's work.
 */
public class SSLConfig {

    /**
     * Create SSL settings.
     *
     * @param keyStoreFile keystore file
     * @param sslEnabled whether SSL is on
     * @param keyStorePassword keystore password
     * @param protocols protocols
     */
    public SSLConfig(String keyStoreFile, Boolean sslEnabled, String keyStorePassword, String protocols) {
    }

    /**
     * Read SSL settings from JSON.
     *
     * @param json JSON text
     * @return the settings
     */
    public static SSLConfig fromJSONString(String json) {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the web server certificate alias.
     *
     * @return the alias
     */
    public String getWebServerCertificateAlias() {
        throw new UnsupportedOperationException();
    }
}
