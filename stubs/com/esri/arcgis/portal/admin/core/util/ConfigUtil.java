// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.util;

import com.esri.arcgis.portal.admin.core.store.content.ContentStore;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Configuration helpers; the larger server's work.
 */
public class ConfigUtil {

    /**
     * Validate a content directory.
     *
     * @param dir directory
     */
    public static void validateContentDir(String dir) {
        throw new UnsupportedOperationException();
    }

    /**
     * Read a properties file.
     *
     * @param path file
     * @return the properties
     */
    public static Properties readPropertiesFromPropertiesFile(String path) {
        throw new UnsupportedOperationException();
    }

    /**
     * Update the product configuration.
     *
     * @param productFile product file
     * @param productFilePath product file path
     * @param first first setting
     * @param contentParentDir parent directory of the content directory
     */
    public static void updateProductConfiguration(InputStream productFile, String productFilePath, String first, String contentParentDir) {
        throw new UnsupportedOperationException();
    }

    /**
     * Validate a directory.
     *
     * @param name what the directory is
     * @param dir directory
     */
    public static void validateDir(String name, String dir) {
        throw new UnsupportedOperationException();
    }

    /**
     * Normalize a file path.
     *
     * @param base base directory
     * @param path path
     * @return the path
     */
    public static String normalizeFilePath(String base, String path) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copy a directory.
     *
     * @param src source
     * @param dest target
     * @param overwrite whether to overwrite
     */
    public static void copyDir(String src, String dest, boolean overwrite) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copy a directory, leaving files out.
     *
     * @param src source
     * @param dest target
     * @param overwrite whether to overwrite
     * @param excluded files left out
     */
    public static void copyDir(String src, String dest, boolean overwrite, List<String> excluded) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copy some paths of a directory, leaving files out.
     *
     * @param src source
     * @param dest target
     * @param overwrite whether to overwrite
     * @param paths paths to copy
     * @param excluded files left out
     */
    public static void copyDir(String src, String dest, boolean overwrite, Set<Path> paths, List<String> excluded) {
        throw new UnsupportedOperationException();
    }

    /**
     * Read the content store JSON of a backup.
     *
     * @param backupPath backup
     * @return the JSON text
     */
    public static String getContentStoreJson(String backupPath) {
        throw new UnsupportedOperationException();
    }

    /**
     * Validate and create a content store.
     *
     * @param type store type
     * @param json store JSON
     * @return the store
     */
    public static ContentStore validateAndCreateStore(String type, String json) {
        throw new UnsupportedOperationException();
    }

    /**
     * Empty a directory.
     *
     * @param dir directory
     */
    public static void cleanDir(String dir) {
        throw new UnsupportedOperationException();
    }
}
