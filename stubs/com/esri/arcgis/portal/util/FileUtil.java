// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Read a file.
     *
     * @param path file
     * @return the bytes
     * @throws IOException when reading fails
     */
    public static byte[] readFileAsBytes(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    /**
     * Whether a file can be written.
     *
     * @param path file
     * @return true when it can
     */
    public static boolean canWrite(String path) {
        return new File(path).canWrite();
    }

    /**
     * Read a file as UTF-8 text.
     *
     * @param path file
     * @return the text
     * @throws IOException when reading fails
     */
    public static String readFileAsString(String path) throws IOException {
        return Files.readString(Paths.get(path));
    }

    /**
     * Write text to a file as UTF-8.
     *
     * @param path file
     * @param content text
     * @param overwrite whether an existing file is replaced
     * @throws IOException when writing fails
     */
    public static void writeStringToFile(String path, String content, boolean overwrite) throws IOException {
        Files.writeString(Paths.get(path), content, overwrite ? new OpenOption[0] : new OpenOption[] {StandardOpenOption.CREATE_NEW});
    }

    /**
     * Copy a file.
     *
     * @param src source
     * @param dest target
     * @param overwrite whether an existing file is replaced
     * @throws IOException when copying fails
     */
    public static void copyFile(String src, String dest, boolean overwrite) throws IOException {
        Files.copy(Paths.get(src), Paths.get(dest), overwrite ? new CopyOption[] {StandardCopyOption.REPLACE_EXISTING} : new CopyOption[0]);
    }

    /**
     * Rename a file or directory.
     *
     * @param src current path
     * @param dest new path
     * @throws IOException when renaming fails
     */
    public static void renameTo(String src, String dest) throws IOException {
        Files.move(Paths.get(src), Paths.get(dest));
    }

    /**
     * Whether two paths are the same directory.
     *
     * @param first first path
     * @param second second path
     * @return true when they are
     * @throws IOException when a path cannot be resolved
     */
    public static boolean isSameDir(File first, File second) throws IOException {
        return first.getCanonicalFile().equals(second.getCanonicalFile());
    }
}
