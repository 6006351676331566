// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the registry serves it only with AndroidX and
// okio 3, which clash with this build). Opens the system picker or camera instead of its own screens.
package com.luck.picture.lib.config;

/** The kinds of media a selection may show. */
public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
