/*
 * Checks the decoder service and the launcher activity under Robolectric, starting each through
 * ViewerExample's helpers the way the manifest declares them. The decode test writes a half-black,
 * half-blue PNG, then calls one service object directly and again through an AIDL proxy, so
 * passing the bitmap through a Parcel is tested too.
 */
package info.evlevex.yukari.magickdecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import peldedor.yukari.service.IBitmapDecoderService;

@RunWith(RobolectricTestRunner.class)
public class MagickDecoderTest {
    @Test
    public void serviceDecodesReducedImageStraightAndAcrossParcel() throws Exception {
        // New TYPE_INT_RGB pixels start black, and the loop turns only the right half blue.
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 200; x < 400; x++)
            for (int y = 0; y < 200; y++) image.setRGB(x, y, 0x0000FF);
        File png = File.createTempFile("wide", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);

        IBinder local = ViewerExample.bindDecoder().asBinder();
        // This binder has no attached interface, so Stub.asInterface wraps it in a Proxy that
        // packs each call into a Parcel, and onTransact forwards that Parcel to the local Stub.
        IBinder remote = new Binder() { // not local: through the Proxy and onTransact
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
        for (IBinder client : new IBinder[] {local, remote}) {
            IBitmapDecoderService decoder = IBitmapDecoderService.Stub.asInterface(client);
            Bitmap bitmap = decoder.decodeFromFile(png.getPath(), 100);
            assertEquals("100x50", bitmap.getWidth() + "x" + bitmap.getHeight());
            // In the 100x50 result, x=10 maps back to the black half and x=90 maps back to source
            // x=360 in the blue half.
            assertEquals(Color.BLACK, bitmap.getPixel(10, 25));
            assertEquals(Color.BLUE, bitmap.getPixel(90, 25));
            assertNull(decoder.decodeFromFile("pom.xml", 100)); // not an image
        }
    }

    @Test
    public void launcherOpensAboutPageFromAssets() throws Exception {
        Activity activity = ViewerExample.openLauncherActivity();
        assertEquals("Magick Decoder", activity.getTitle().toString());
        String url = ViewerExample.loadedUrl(activity);
        assertEquals("file:///android_asset/about.html", url);
        // Opening the asset throws if about.html is not among the app's assets.
        activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }
}
