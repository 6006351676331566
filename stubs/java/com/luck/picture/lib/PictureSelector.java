// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the registry serves it only with AndroidX and
// okio 3, which clash with this build). Opens the system picker or camera instead of its own screens.
package com.luck.picture.lib;

import android.app.Activity;

/** Entry point of a selection: PictureSelector.create(activity).openGallery(...)...forResult(code). */
public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }
}
