// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core;

import com.esri.arcgis.portal.admin.core.store.ConfigStore;

/**
 * A manager that is set up with the config store.
 */
public interface ResourceManager {

    /**
     * Set up the manager.
     *
     * @param configStore config store
     */
    void initialize(ConfigStore configStore);
}
