package com.quarevio.hdplayer;

import androidx.core.content.FileProvider;

/**
 * Generic file provider.
 */
public class GenericFileProvider extends FileProvider { }
