/*
 * Strips a base folder from the front of a path.
 */
package com.tallavel.photocut.uitl;

public class FilePathUtil {
    /**
     * 取得 path 相对于 base 的路径，如 /storage/emulated/0/a/b.png 相对于 /storage/emulated/0 为 /a/b.png；
     * path 不在 base 之下时原样返回
     */
    public static String getRelativePath(String path, String base) {
        // The appended "/" stops a base of /a/b from matching /a/bc/x.png. The returned part keeps
        // its leading slash.
        if (path.startsWith(base + "/")) {
            return path.substring(base.length());
        }
        return path;
    }
}
