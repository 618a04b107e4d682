/*
 * Provides the launch activity by reusing Titanium's root activity unchanged.
 */
package com.ALTERIO.phrasebook;

import org.appcelerator.titanium.TiRootActivity;

public final class TranslatorActivity extends TiRootActivity {
}
