// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the registry serves it only with AndroidX and
// okio 3, which clash with this build). Opens the system picker or camera instead of its own screens.
package com.luck.picture.lib.config;

/** Selection modes and the default request code of a selection. */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
