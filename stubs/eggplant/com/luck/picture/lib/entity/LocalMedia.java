// Stand-in for PictureSelector's LocalMedia (not served by any registry here), keeping the short
// member names the callers use: j = compressed?, a = compressed path, f = path, g = mime type.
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

    public boolean j() {
        return compressed;
    }

    public String a() {
        return compressPath;
    }

    public String f() {
        return path;
    }

    public String g() {
        return mimeType;
    }
}
