// Stand-in for a type of the maker's libraries, not held here: this code names only the type.
package com.esri.arcgis.discovery.persistence.objectstore;

/**
 * An object store.
 */
public interface IObjectStore {
}
