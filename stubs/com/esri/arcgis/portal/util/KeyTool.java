// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import java.io.InputStream;
import java.util.List;

/**
 * Keystore tool; the larger server's work.
 */
public class KeyTool {

    /**
     * Generate a self-signed certificate.
     *
     * @param alias alias
     * @param keyAlg key algorithm
     * @param keySize key size
     * @param sigAlg signature algorithm
     * @param dname distinguished name
     * @param storePassword keystore password
     * @param keyPassword key password
     * @param validity days of validity
     * @param san subject alternative names
     * @return the tool's output
     */
    public String generateSelfSignedCertificate(String alias, String keyAlg, int keySize, String sigAlg, String dname,
            String storePassword, String keyPassword, int validity, String san) {
        throw new UnsupportedOperationException();
    }

    /**
     * List the certificates of a keystore.
     *
     * @param keyStore keystore
     * @return the certificates
     */
    public List<String> listCertificates(String keyStore) {
        throw new UnsupportedOperationException();
    }

    /**
     * List one certificate of a keystore.
     *
     * @param alias alias
     * @param storePassword keystore password
     * @return the certificate
     */
    public List<String> listCertificate(String alias, String storePassword) {
        throw new UnsupportedOperationException();
    }

    /**
     * Generate a certificate signing request.
     *
     * @param alias alias
     * @param storePassword keystore password
     * @return the request
     */
    public String generateCSR(String alias, String storePassword) {
        throw new UnsupportedOperationException();
    }

    /**
     * Export a certificate.
     *
     * @param alias alias
     * @param storePassword keystore password
     * @param keyPassword key password
     * @return the export
     */
    public List<Object> exportCertificate(String alias, String storePassword, String keyPassword) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delete a certificate.
     *
     * @param alias alias
     * @param storePassword keystore password
     * @param keyPassword key password
     * @return the tool's output
     */
    public String deleteCertificate(String alias, String storePassword, String keyPassword) {
        throw new UnsupportedOperationException();
    }

    /**
     * Import a certificate signed by a CA.
     *
     * @param alias alias
     * @param storePassword keystore password
     * @param certificate certificate
     * @param fileName certificate file name
     * @return the tool's output
     */
    public String importCertificateFromCA(String alias, String storePassword, InputStream certificate, String fileName) {
        throw new UnsupportedOperationException();
    }

    /**
     * Import a keystore.
     *
     * @param storePassword target keystore password
     * @param alias alias
     * @param source source keystore
     * @param fileName source file name
     * @param srcFormat source format
     * @param srcPassword source password
     * @param destFormat target format
     * @return the tool's output
     */
    public String importKeyStore(String storePassword, String alias, InputStream source, String fileName, String srcFormat,
            String srcPassword, String destFormat) {
        throw new UnsupportedOperationException();
    }
}
