/*
 * Stand-in for Firebase Crashlytics' FileStore (Firebase is served only by Google's own
 * repository): the directory under the app's files dir where Crashlytics keeps its files.
 */
package com.google.firebase.crashlytics.internal.persistence;

import android.content.Context;

import java.io.File;

public class FileStore {
    private final File rootDir;

    public FileStore(Context context) {
        rootDir = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v1");
        rootDir.mkdirs();
    }

    public File getCommonFile(String filename) {
        return new File(rootDir, filename);
    }
}
