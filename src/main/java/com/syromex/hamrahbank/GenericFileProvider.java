/*
 * Subclasses androidx FileProvider, which serves files through content URIs, with no added
 * behaviour.
 */
package com.syromex.hamrahbank;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
