/*
 * Supplies the application's stylesheet as a plain Titanium stylesheet subclass.
 */
package com.ALTERIO.phrasebook;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
