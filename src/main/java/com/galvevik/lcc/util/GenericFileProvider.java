/*
 * Support-library FileProvider subclass that adds no behavior of its own.
 */
package com.galvevik.lcc.util;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
