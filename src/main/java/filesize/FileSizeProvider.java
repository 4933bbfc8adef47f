/*
 * SizeProvider returning File.length() on each call, which is 0 for a missing file.
 */
package filesize;

import java.io.File;

public final class FileSizeProvider extends SizeProvider {
    public File file;

    public FileSizeProvider(File file) {
        this.file = file;
    }

    @Override
    public final long size() {
        return file.length();
    }
}
