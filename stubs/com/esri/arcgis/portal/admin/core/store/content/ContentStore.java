// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.store.content;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.discovery.persistence.objectstore.IObjectStore;
import com.esri.arcgis.portal.admin.core.AdminResponse;
import com.esri.arcgis.portal.admin.core.security.SiteConfig;
import com.esri.arcgis.portal.admin.core.site.backuprestore.BackupRestoreMode;
import com.esri.arcgis.portal.admin.core.site.backuprestore.ImportSiteException;
import com.esri.arcgis.portal.util.EnhancedProperties;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A store of the site's content.
 */
public interface ContentStore {

    /** Place the template content in the content directory. */
    void configureInitialPortalContent(boolean overWrite);

    /** Unzip additional content into the content directory. */
    void configureAdditionalContent(String zipPath);

    /** Place the template content without overwriting. */
    void configureInitialPortalContent();

    /** Place the site content. */
    void configurePortalSiteContent();

    /** Point the sharing API at the content directory. */
    void configureSharingAPI();

    /** Store the archived configuration. */
    void storeArchivedPortalConfig();

    /** Delete the high-availability configuration files. */
    void deleteHAConfigFiles() throws Exception;

    /** Return the configuration properties. */
    Properties getPortalConfigProperties();

    /** Save the configuration properties. */
    void savePortalConfigProperties(Properties properties);

    /** Return the nodes properties. */
    EnhancedProperties getNodesProperties();

    /** Save the nodes properties. */
    void saveNodesProperties(EnhancedProperties properties);

    /** Return the properties JSON. */
    JSONObject getPropertiesJson() throws Exception;

    /** Save the properties JSON. */
    void SavePropertiesJson(JSONObject propertiesJson) throws Exception;

    /** Update the helper services' URLs. */
    void updateHelperServices(String sbaseURL) throws Exception;

    /** Update the items' URLs. */
    void updateItemUrls(String baseUrl, Map<String, String> patterns, String tokenManifestPath) throws Exception;

    /** Resolve the tokenized paths of a manifest. */
    Map<String, String> resolveTokens(String tokenFilePath) throws Exception;

    /** Update the items' URLs, with or without reindexing. */
    void updateItemUrls(String baseUrl, Map<String, String> patterns, boolean skipReIndex, String manifestPath) throws Exception;

    /** Validate the shared content directory. */
    void validateSharedContent() throws Exception;

    /** Update the product configuration. */
    void updateProductConfiguration() throws Exception;

    /** Validate the content store. */
    boolean validateContentStore();

    /** Save the high-availability properties. */
    void savePortalHAConfigProperties(EnhancedProperties properties);

    /** Return the high-availability properties. */
    EnhancedProperties getPortalHAConfigProperties();

    /** Return the site key JSON. */
    JSONObject getSiteKeyJson();

    /** Store the site key in the content. */
    void storeSiteKeyToContent(SiteConfig siteConfig);

    /** Export the content to another store. */
    void exportContentStore(ContentStore destContentStore, String prefix, List<String> updatedItemIds, BackupRestoreMode mode, AdminResponse response) throws Exception;

    /** Prepare an import. */
    JSONObject preImportConfiguration(String backupPath, String objectStore, BackupRestoreMode mode, String contentStoreJson) throws ImportSiteException;

    /** Import content. */
    void importContentStore(String contentImportPath, String contentStoreJson);

    /** Whether a backup's content directory differs from this one. */
    boolean isDirUpdateRequired(String backupPath);

    /** Return the database staging location. */
    String getDBStagingLocation() throws Exception;

    /** Return an item's content. */
    String getContent(String path) throws Exception;

    /** Back up the content. */
    String backupContentStore(String backupDir, String srcContentStoreJson, boolean isBackupRequired) throws Exception;

    /** Return the properties JSON of a backup. */
    JSONObject getUpgradeBackupPropertiesJson(String contentBackupLocation) throws Exception;

    /** Return the account settings. */
    JSONObject getAccountSettings() throws Exception;

    /** Save the account settings. */
    void SaveAccountSettings(JSONObject accountSettingsJson) throws Exception;

    /** Return the account settings of a backup. */
    JSONObject getUpgradeBackupAccountSettings(String contentBackupLocation) throws Exception;

    /** Return the account configuration settings. */
    JSONObject getAccountConfigSettings() throws Exception;

    /** Save the account configuration settings. */
    void SaveAccountConfigSettings(JSONObject accountConfigSettingsJson) throws Exception;

    /** Return the account configuration settings of a backup. */
    JSONObject getUpgradeBackupAccountConfigSettings(String contentBackupLocation) throws Exception;

    /** Store an item's content. */
    void putContent(String path, String content) throws Exception;

    /** Return the content store JSON. */
    JSONObject getContentStoreJson() throws Exception;

    /** Set the content store JSON. */
    void setContentStoreJson(JSONObject contentStoreJson) throws Exception;

    /** Return the object store. */
    IObjectStore getObjectStore();

    /** Stage a database directory. */
    void putDBStaging(String srcDBStaging) throws Exception;

    /** Restore a database from staging. */
    void restoreDBFromStaging(String dbDir) throws Exception;

    /** Roll the content back to a backup. */
    void rollbackContentStore(String backupKeyPrefix, JSONObject backupContentStoreJson) throws ImportSiteException, Exception;
}
