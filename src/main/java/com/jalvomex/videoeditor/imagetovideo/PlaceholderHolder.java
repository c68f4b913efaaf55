/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalvomex.videoeditor.imagetovideo;

public final class PlaceholderHolder {
}
