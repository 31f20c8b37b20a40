package com.jalrivio.power.clean.cache.analytics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.jalrivio.power.clean.cache.common.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtils {

  /**
   * Writes JPEG at quality 90. The stream is closed in every case, and false is returned on any
   * failure.
   */
  public static boolean saveBitmapAsJpeg(Bitmap bitmap, File bitmapFile) {
    boolean success = false;

    FileOutputStream fos = null;

    try {
      fos = new FileOutputStream(bitmapFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
      fos.flush();
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(fos);
    }

    return success;
  }

  /**
   * Scales to cover the target size, then crops the centre. Example: 200x100 to 50x50 gives scale
   * 0.5, a 100x100 crop at left 50, top 0.
   */
  public static Bitmap scaleCenterCrop(Bitmap source, int newWidth, int newHeight) {
    int sourceWidth = source.getWidth();
    int sourceHeight = source.getHeight();

    // Same size returns the source instance itself, not a copy.
    if (newWidth == sourceWidth && newHeight == sourceHeight) {
      return source;
    }

    // Compute the scaling factors to fit the new height and width, respectively.
    // To cover the final image, the final scaling will be the bigger
    // of these two.
    Matrix matrix = new Matrix();
    float xScale = (float) newWidth / sourceWidth;
    float yScale = (float) newHeight / sourceHeight;
    float scale = Math.max(xScale, yScale);
    matrix.setScale(scale, scale);

    // Source region that maps onto the new size, centered and clamped to the source bounds
    int cropWidth = Math.round(newWidth / scale);
    int cropHeight = Math.round(newHeight / scale);
    int left = (int) (sourceWidth * 0.5F - cropWidth / 2);
    int top = (int) (sourceHeight * 0.5F - cropHeight / 2);

    // Clamping keeps the crop rectangle inside the source so createBitmap does not throw.
    return Bitmap.createBitmap(source, Math.max(Math.min(left, sourceWidth - cropWidth), 0),
        Math.max(Math.min(top, sourceHeight - cropHeight), 0), cropWidth, cropHeight, matrix, true);
  }
}
