/*
 * Bound Android service that decodes an image file with the magick library and returns it as a
 * Bitmap reduced to a maximum dimension, handing clients the IBitmapDecoderService binder from
 * onBind.
 */
package info.evlevex.yukari.magickdecoder;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import magick.ImageInfo;
import magick.MagickException;
import magick.MagickImage;
import magick.util.MagickBitmap;

import peldedor.yukari.service.IBitmapDecoderService;

public class MagickDecoderService extends Service {
    private final IBitmapDecoderService binder = new IBitmapDecoderService.Stub() {
        @Override
        public Bitmap decodeFromFile(String filename, int maxDimension) throws RemoteException {
            MagickImage image = null;
            try {
                image = new MagickImage(new ImageInfo(filename));
                return MagickBitmap.ToReducedBitmap(image, maxDimension);
            } catch (MagickException e) {
                e.printStackTrace();
                // A decoding failure reaches the caller as a null Bitmap, not as an exception.
                return null;
            } finally {
                // Releases the image on both success and failure paths; image stays null if
                // construction threw.
                if (image != null) image.destroyImages();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder.asBinder();
    }
}
