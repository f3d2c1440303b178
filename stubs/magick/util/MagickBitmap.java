// Stand-in for ImageMagick's Java API (JMagick) on Android: turns a MagickImage into a Bitmap.
package magick.util;

import android.graphics.Bitmap;
import java.awt.image.BufferedImage;
import magick.MagickImage;

public class MagickBitmap {
    public static Bitmap ToReducedBitmap(MagickImage image, int maxDimension) {
        BufferedImage source = image.image;
        int width = source.getWidth(), height = source.getHeight();
        float scale = Math.min(1, maxDimension / (float) Math.max(width, height));
        int[] pixels = source.getRGB(0, 0, width, height, null, 0, width);
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }
}
