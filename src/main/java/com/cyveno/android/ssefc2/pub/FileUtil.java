/*
 * Declares an empty public utility class with no members.
 */
package com.cyveno.android.ssefc2.pub;

public class FileUtil {
}
