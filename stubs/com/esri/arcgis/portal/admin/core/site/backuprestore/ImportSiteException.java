// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.site.backuprestore;

/**
 * Failure of a site import.
 */
public class ImportSiteException extends Exception {
}
