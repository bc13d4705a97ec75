// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.common.util;

/**
 * Keystore helpers.
 */
public class KeyStoreUtil {

    /**
     * Read a certificate from a keystore; the keystore's work.
     *
     * @param alias certificate alias
     * @param keyStorePath keystore file
     * @param password keystore password
     * @return the certificate
     */
    public static Certificate getCertificate(String alias, String keyStorePath, String password) {
        throw new UnsupportedOperationException();
    }
}
