// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.commons.web.rest;

/**
 * Response formats.
 */
public enum Format {
    /** HTML page. */
    HTML
}
