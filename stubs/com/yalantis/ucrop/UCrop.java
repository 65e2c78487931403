// Stand-in for uCrop's UCrop (com.github.yalantis:ucrop, served by no registry): only the crop options the
// app builds. Options keeps each setting in a Bundle under its own key, as extras for a crop request.
package com.yalantis.ucrop;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class UCrop {
    private UCrop() {}

    public static class Options {
        public static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.yalantis.ucrop.CompressionFormatName";
        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() { return optionBundle; }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }
    }
}
