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
     * @param keyStore keystore
     * @param password keystore password
     * @param validity days of validity
     * @param san subject alternative names
     * @return the tool's output
     */
    public String generateSelfSignedCertificate(String alias, String keyAlg, int keySize, String sigAlg, String dname,
            String keyStore, String password, int validity, String san) {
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
     * @param keyStore keystore
     * @return the certificate
     */
    public List<String> listCertificate(String alias, String keyStore) {
        throw new UnsupportedOperationException();
    }

    /**
     * Generate a certificate signing request.
     *
     * @param alias alias
     * @param keyStore keystore
     * @return the request
     */
    public String generateCSR(String alias, String keyStore) {
        throw new UnsupportedOperationException();
    }

    /**
     * Export a certificate.
     *
     * @param alias alias
     * @param keyStore keystore
     * @param password keystore password
     * @return the export
     */
    public List<Object> exportCertificate(String alias, String keyStore, String password) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delete a certificate.
     *
     * @param alias alias
     * @param keyStore keystore
     * @param password keystore password
     * @return the tool's output
     */
    public String deleteCertificate(String alias, String keyStore, String password) {
        throw new UnsupportedOperationException();
    }

    /**
     * Import a certificate signed by a CA.
     *
     * @param alias alias
     * @param keyStore keystore
     * @param certificate certificate
     * @param fileName certificate file name
     * @return the tool's output
     */
    public String importCertificateFromCA(String alias, String keyStore, InputStream certificate, String fileName) {
        throw new UnsupportedOperationException();
    }

    /**
     * Import a keystore.
     *
     * @param keyStore target keystore
     * @param alias alias
     * @param source source keystore
     * @param fileName source file name
     * @param srcFormat source format
     * @param password source password
     * @param destFormat target format
     * @return the tool's output
     */
    public String importKeyStore(String keyStore, String alias, InputStream source, String fileName, String srcFormat,
            String password, String destFormat) {
        throw new UnsupportedOperationException();
    }
}
