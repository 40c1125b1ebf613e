/*
 * Recursively empties a directory, keeping the root itself; subdirectories are emptied before
 * their own delete, and failed deletes are ignored.
 */
package com.common.myapplibrary.utils;

import java.io.File;

public class FileUtils {

    /** 删除目录下的所有文件（含子目录） */
    public static void deleteAllFiles(File root) {
        File[] files = root.listFiles();
        // listFiles returns null when root isn't a directory or can't be read.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteAllFiles(f);
            }
            f.delete();
        }
    }
}
