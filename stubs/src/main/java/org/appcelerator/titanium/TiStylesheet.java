/* Stand-in for Titanium Mobile's TiStylesheet: this application has no JSS styles, so it holds none. */
package org.appcelerator.titanium;

public class TiStylesheet {
}
