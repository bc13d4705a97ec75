// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.rest;

import com.esri.commons.web.rest.Format;
import com.esri.commons.web.rest.JspObject;

/**
 * Context of a request: its page object and format; the larger server's work.
 */
public class RequestContext {

    /**
     * Return the page object.
     *
     * @return the page object
     */
    public JspObject getJspObject() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the requested format.
     *
     * @return the format
     */
    public Format getFormat() {
        throw new UnsupportedOperationException();
    }
}
