/*
 * Returns the part of absPath before the last occurrence of imagename, e.g. ("/sdcard/DCIM/a.jpg",
 * "a.jpg") gives "/sdcard/DCIM/"; returns null on null input or no match.
 */
package com.jaldalin.xingzuo.views.activities.nativephoto;

public class StringUtils {

	public static String getBucketPath(String absPath, String imagename) {
		if (absPath == null || imagename == null || !absPath.contains(imagename)) {
			return null;
		}
		return absPath.substring(0, absPath.lastIndexOf(imagename));
	}
}
