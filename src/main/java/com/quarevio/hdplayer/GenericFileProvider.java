package com.quarevio.hdplayer;

import b.g.e.b_2;

/**
 * Generic file provider.
 */
public class GenericFileProvider extends b_2 { }
