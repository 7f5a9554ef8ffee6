// Stand-in for PictureSelector's PictureMimeType (not served by any registry here).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Media type of a mime type: 1 image, 2 video, 3 audio. */
    public static int isPictureType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return 2;
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
