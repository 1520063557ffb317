/*
 * Maps the two supported file suffixes to enum values. fromFileName checks each suffix in
 * declaration order and falls back to Json with a warning, so "anim.zip" gives Zip and "anim.txt"
 * gives Json. getTempName yields ".temp.json" or ".temp.zip".
 */
package com.airbnb.lottie.network;

public enum  FileExtension {
    Json(".json"),
    Zip(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    public String toString() {
        return this.extension;
    }

    public String getTempName() {
        return ".temp" + this.extension;
    }

    public static FileExtension fromFileName(String fileName) {
        FileExtension[] extensions = values();
        int length = extensions.length;

        for(int i = 0; i < length; ++i) {
            FileExtension e = extensions[i];
            if (fileName.endsWith(e.extension)) {
                return e;
            }
        }

        com.airbnb.lottie.L.warn("Unable to find correct extension for " + fileName);
        return Json;
    }
}
