// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin;

import org.apache.commons.lang.StringUtils;

/**
 * Admin log codes; a code's message is its name followed by its values.
 */
public final class AdminLogCode {

    /** Code CONTENTSTORE_VALIDATION_FAILURE. */
    public static final AdminLogCode CONTENTSTORE_VALIDATION_FAILURE = new AdminLogCode("CONTENTSTORE_VALIDATION_FAILURE");
    /** Code CONTENT_ITEM_NOT_FOUND. */
    public static final AdminLogCode CONTENT_ITEM_NOT_FOUND = new AdminLogCode("CONTENT_ITEM_NOT_FOUND");
    /** Code CONTENT_ITEM_NOT_FOUND_LIST. */
    public static final AdminLogCode CONTENT_ITEM_NOT_FOUND_LIST = new AdminLogCode("CONTENT_ITEM_NOT_FOUND_LIST");
    /** Code COPYING_DIRECTORY_INACCESSIBLE. */
    public static final AdminLogCode COPYING_DIRECTORY_INACCESSIBLE = new AdminLogCode("COPYING_DIRECTORY_INACCESSIBLE");
    /** Code COPY_CONTENT_FAILED. */
    public static final AdminLogCode COPY_CONTENT_FAILED = new AdminLogCode("COPY_CONTENT_FAILED");
    /** Code DIR_PATH_EMPTY. */
    public static final AdminLogCode DIR_PATH_EMPTY = new AdminLogCode("DIR_PATH_EMPTY");
    /** Code EMPTY_PARAMETER. */
    public static final AdminLogCode EMPTY_PARAMETER = new AdminLogCode("EMPTY_PARAMETER");
    /** Code ERROR_AT_CHECK_UPDATE_URL. */
    public static final AdminLogCode ERROR_AT_CHECK_UPDATE_URL = new AdminLogCode("ERROR_AT_CHECK_UPDATE_URL");
    /** Code FAILED_TO_REGISTER_PORTAL_DIR. */
    public static final AdminLogCode FAILED_TO_REGISTER_PORTAL_DIR = new AdminLogCode("FAILED_TO_REGISTER_PORTAL_DIR");
    /** Code GENERATE_CERTIFICATE_FAILED. */
    public static final AdminLogCode GENERATE_CERTIFICATE_FAILED = new AdminLogCode("GENERATE_CERTIFICATE_FAILED");
    /** Code GET_PORTAL_CONTENT_FAIL. */
    public static final AdminLogCode GET_PORTAL_CONTENT_FAIL = new AdminLogCode("GET_PORTAL_CONTENT_FAIL");
    /** Code INVALID_WEBSERVER_CERT. */
    public static final AdminLogCode INVALID_WEBSERVER_CERT = new AdminLogCode("INVALID_WEBSERVER_CERT");
    /** Code LICENSE_FILE_NULL. */
    public static final AdminLogCode LICENSE_FILE_NULL = new AdminLogCode("LICENSE_FILE_NULL");
    /** Code LICENSE_JSON_FORMAT_ERROR. */
    public static final AdminLogCode LICENSE_JSON_FORMAT_ERROR = new AdminLogCode("LICENSE_JSON_FORMAT_ERROR");
    /** Code LICESEN_ADD_LICENSED_APP_FAIL. */
    public static final AdminLogCode LICESEN_ADD_LICENSED_APP_FAIL = new AdminLogCode("LICESEN_ADD_LICENSED_APP_FAIL");
    /** Code PATH_NOT_FOUND. */
    public static final AdminLogCode PATH_NOT_FOUND = new AdminLogCode("PATH_NOT_FOUND");
    /** Code PRIVILEGE_FORBIDDEN_EXCEPTION. */
    public static final AdminLogCode PRIVILEGE_FORBIDDEN_EXCEPTION = new AdminLogCode("PRIVILEGE_FORBIDDEN_EXCEPTION");
    /** Code RENAME_DIR_FAILED. */
    public static final AdminLogCode RENAME_DIR_FAILED = new AdminLogCode("RENAME_DIR_FAILED");
    /** Code SAVE_PORTAL_CONTENT_FAIL. */
    public static final AdminLogCode SAVE_PORTAL_CONTENT_FAIL = new AdminLogCode("SAVE_PORTAL_CONTENT_FAIL");
    /** Code SHARED_CONTENT_FOLDER_EMPTY. */
    public static final AdminLogCode SHARED_CONTENT_FOLDER_EMPTY = new AdminLogCode("SHARED_CONTENT_FOLDER_EMPTY");
    /** Code SHARED_CONTENT_FOLDER_HAS_NO_ITEMS_FOLDER. */
    public static final AdminLogCode SHARED_CONTENT_FOLDER_HAS_NO_ITEMS_FOLDER = new AdminLogCode("SHARED_CONTENT_FOLDER_HAS_NO_ITEMS_FOLDER");
    /** Code SHARED_CONTENT_FOLDER_HAS_NO_WRITE_ACCESS. */
    public static final AdminLogCode SHARED_CONTENT_FOLDER_HAS_NO_WRITE_ACCESS = new AdminLogCode("SHARED_CONTENT_FOLDER_HAS_NO_WRITE_ACCESS");
    /** Code SHARED_CONTENT_FOLDER_NOT_EXISTS. */
    public static final AdminLogCode SHARED_CONTENT_FOLDER_NOT_EXISTS = new AdminLogCode("SHARED_CONTENT_FOLDER_NOT_EXISTS");
    /** Code SSL_CERTIFICATE_ALIAS_NOT_MATCH. */
    public static final AdminLogCode SSL_CERTIFICATE_ALIAS_NOT_MATCH = new AdminLogCode("SSL_CERTIFICATE_ALIAS_NOT_MATCH");
    /** Code SSL_CERTIFICATE_ALIAS_NULL. */
    public static final AdminLogCode SSL_CERTIFICATE_ALIAS_NULL = new AdminLogCode("SSL_CERTIFICATE_ALIAS_NULL");
    /** Code SSL_CERTIFICATE_FAILED_TO_IMPORT. */
    public static final AdminLogCode SSL_CERTIFICATE_FAILED_TO_IMPORT = new AdminLogCode("SSL_CERTIFICATE_FAILED_TO_IMPORT");
    /** Code SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PASSWORD. */
    public static final AdminLogCode SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PASSWORD = new AdminLogCode("SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PASSWORD");
    /** Code SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PKCS12. */
    public static final AdminLogCode SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PKCS12 = new AdminLogCode("SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PKCS12");
    /** Code SSL_EXPORT_CERTIFICATE_PERFORMED. */
    public static final AdminLogCode SSL_EXPORT_CERTIFICATE_PERFORMED = new AdminLogCode("SSL_EXPORT_CERTIFICATE_PERFORMED");
    /** Code SSL_GENERATE_CERTIFICATE_PERFORMED. */
    public static final AdminLogCode SSL_GENERATE_CERTIFICATE_PERFORMED = new AdminLogCode("SSL_GENERATE_CERTIFICATE_PERFORMED");
    /** Code SSL_IMPORT_EXISTING_SERVER_CERT_PERFORMED. */
    public static final AdminLogCode SSL_IMPORT_EXISTING_SERVER_CERT_PERFORMED = new AdminLogCode("SSL_IMPORT_EXISTING_SERVER_CERT_PERFORMED");
    /** Code SSL_IMPORT_ROOT_OR_INTERMED_CERT_PERFORMED. */
    public static final AdminLogCode SSL_IMPORT_ROOT_OR_INTERMED_CERT_PERFORMED = new AdminLogCode("SSL_IMPORT_ROOT_OR_INTERMED_CERT_PERFORMED");
    /** Code UNABLE_TO_UNZIP_ADDITIONAL_CONTENT. */
    public static final AdminLogCode UNABLE_TO_UNZIP_ADDITIONAL_CONTENT = new AdminLogCode("UNABLE_TO_UNZIP_ADDITIONAL_CONTENT");
    /** Code UNABLE_TO_UNZIP_PORTAL_CONTENT. */
    public static final AdminLogCode UNABLE_TO_UNZIP_PORTAL_CONTENT = new AdminLogCode("UNABLE_TO_UNZIP_PORTAL_CONTENT");
    /** Code UNZIPPING_TEMPLATE_CONTENT. */
    public static final AdminLogCode UNZIPPING_TEMPLATE_CONTENT = new AdminLogCode("UNZIPPING_TEMPLATE_CONTENT");
    /** Code VALIDATE_EXPORTED_CONTENT. */
    public static final AdminLogCode VALIDATE_EXPORTED_CONTENT = new AdminLogCode("VALIDATE_EXPORTED_CONTENT");

    private static int[] flags;

    private final String name;

    private final Object[] values;

    private AdminLogCode(String name, Object... values) {
        this.name = name;
        this.values = values;
    }

    /**
     * Return this code carrying the given values.
     *
     * @param args values
     * @return the code with the values
     */
    public AdminLogCode params(Object... args) {
        return new AdminLogCode(name, args);
    }

    /**
     * Return the message of this code.
     *
     * @return the message
     */
    public String message() {
        return (name + " " + StringUtils.join(values, ' ')).trim();
    }

    /**
     * Return the shared flags.
     *
     * @return the flags
     */
    public static int[] b() {
        return flags;
    }

    /**
     * Set the shared flags.
     *
     * @param newFlags the flags
     */
    public static void b(int[] newFlags) {
        flags = newFlags;
    }
}
