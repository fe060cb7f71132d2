/*
 * Stand-in for the picture selector library (com.luck.picture.lib): MIME types of pictures.
 */
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The MIME type that a picture's file name tells; JPEG where it tells none. */
    public static String getImageMimeType(String path) {
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        int query = name.indexOf('?');
        name = query >= 0 ? name.substring(0, query) : name;
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        } else if (name.endsWith(".bmp")) {
            return "image/bmp";
        }
        return "image/jpeg";
    }

    public static boolean isJPG(String mimeType) {
        return mimeType != null && (mimeType.startsWith("image/jpeg") || mimeType.startsWith("image/jpg"));
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/gif");
    }
}
