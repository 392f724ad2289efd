/* Stand-in for MD360Player4Android's bitmap texture (see com.asha.vrlib.MDVRLibrary). */
package com.asha.vrlib.texture;

import android.graphics.Bitmap;

public class MD360BitmapTexture {
    /** Receives the panorama bitmap, and tells the largest size the texture takes. */
    public interface Callback {
        void texture(Bitmap bitmap);

        int getMaxTextureSize();
    }
}
