/*
 * Subclass of the support FileProvider that adds no behavior of its own.
 */
package com.jalrivio.power.clean.cache.provider;

import android.support.v4.content.FileProvider;

public class CleanFileProvider extends FileProvider {

}
