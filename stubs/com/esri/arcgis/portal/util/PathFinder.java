// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

/**
 * Locates the server's files; the larger server's work.
 */
public class PathFinder {

    /**
     * Return the SSL directory.
     *
     * @return the directory
     */
    public static String getSSLDir() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the template directory.
     *
     * @return the directory
     */
    public static String getTemplateDir() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the sharing API properties file.
     *
     * @return the file
     */
    public static String getGwConfigPropertiesFilePath() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the sharing API XML file.
     *
     * @return the file
     */
    public static String getGWConfigPortalXmlFilePath() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the home directory.
     *
     * @return the directory
     */
    public static String getPortalHomeDir() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the configuration directory.
     *
     * @return the directory
     */
    public static String getConfigDir() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the directory of tokenized files.
     *
     * @param create whether to create it
     * @return the directory
     */
    public static String getTokenizedFilesDir(boolean create) {
        throw new UnsupportedOperationException();
    }
}
