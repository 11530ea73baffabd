/*
 * A plain holder for one public, mutable path string, with no behavior.
 */
package com.customGallery;

public class CustomGallery {
    public String sdcardPath;
}
