/*
 * Empty subclass of the support-library FileProvider that adds no behavior of its own.
 */
package com.mellarex.dajiaxiaojia.utils.galleryPick;

public class FileProvider extends android.support.v4.content.FileProvider {

}
