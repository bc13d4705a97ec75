// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * A properties file.
 */
public class EnhancedProperties extends PropertiesConfiguration {

    /**
     * Load a properties file.
     *
     * @param path file
     * @throws ConfigurationException when the file cannot be read
     */
    public EnhancedProperties(String path) throws ConfigurationException {
        super(path);
    }
}
