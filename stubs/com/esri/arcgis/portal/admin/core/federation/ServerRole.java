// Stand-in for a type of the larger server, not held here: this code names only the type.
package com.esri.arcgis.portal.admin.core.federation;

/**
 * Role of a federated server.
 */
public enum ServerRole {
}
