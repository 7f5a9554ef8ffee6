// Stand-in for PictureSelector's LocalMedia (not served by any registry here): only the members
// this project calls.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;
    private final boolean compressed;
    private final String mimeType;

    public LocalMedia(String path, String compressPath, boolean compressed, String mimeType) {
        this.path = path;
        this.compressPath = compressPath;
        this.compressed = compressed;
        this.mimeType = mimeType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return mimeType;
    }
}
