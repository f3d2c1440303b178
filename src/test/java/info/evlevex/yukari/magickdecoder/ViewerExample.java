/*
 * Starts the app's components the way Android finds them from the manifest, for the tests and for
 * a demo run by hand. openLauncherActivity follows the package's launch intent and drives the
 * activity through setup. loadedUrl reads, through the Robolectric shadow, the URL that the
 * activity's WebView last loaded. bindDecoder finds the service that answers the AIDL interface
 * name as its action, creates it and wraps the binder from onBind. run prints the about page and
 * then decodes each file named in the images property.
 */
package info.evlevex.yukari.magickdecoder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import peldedor.yukari.service.IBitmapDecoderService;

/** The start (see README.md): plays the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ViewerExample {
    static Activity openLauncherActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the package declares no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> type = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
    }

    static String loadedUrl(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity's content view must have a WebView as its first child, or this cast throws
        // ClassCastException.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    static IBitmapDecoderService bindDecoder() throws Exception {
        Intent intent = new Intent(IBitmapDecoderService.class.getName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
        return IBitmapDecoderService.Stub.asInterface(service.onBind(intent));
    }

    @Test
    public void run() throws Exception {
        Activity about = openLauncherActivity();
        System.out.println(about.getTitle() + ": " + loadedUrl(about));
        IBitmapDecoderService decoder = bindDecoder();
        for (String file : System.getProperty("images", "").split(",")) {
            Bitmap bitmap = decoder.decodeFromFile(file, Integer.getInteger("maxDimension", 200));
            System.out.println(file + ": " + (bitmap == null ? "not decoded" : bitmap.getWidth() + "x" + bitmap.getHeight()));
        }
    }
}
