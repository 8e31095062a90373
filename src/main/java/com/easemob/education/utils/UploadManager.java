/*
 * UploadManager declares no fields or methods, only the implicit no-argument constructor.
 */
package com.easemob.education.utils;

public class UploadManager {
}
