/*
 * Subclasses the support FileProvider without adding anything, giving a separate class to register
 * as a provider.
 */
package com.jaldalin.xingzuo.views.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
