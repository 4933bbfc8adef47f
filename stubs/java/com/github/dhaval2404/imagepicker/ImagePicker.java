/*
 * Stand-in for com.github.dhaval2404:imagepicker, which only JitPack serves. Same entry points the
 * code uses: ImagePicker.with(fragment).galleryOnly().start(requestCode), and RESULT_ERROR. It opens
 * the system's image picker for the fragment; the picked image's Uri comes back as the result
 * Intent's data in the fragment's onActivityResult, as the library returns it.
 */
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    /** Result code the library gives when picking failed. */
    public static final int RESULT_ERROR = 64;

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private boolean galleryOnly;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder galleryOnly() {
            this.galleryOnly = true;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpg", "image/jpeg"});
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
