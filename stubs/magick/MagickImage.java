// Stand-in for ImageMagick's Java API (JMagick): reads the image with the JDK's javax.imageio.
package magick;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

public class MagickImage {
    public BufferedImage image;

    public MagickImage(ImageInfo info) throws MagickException {
        try {
            image = ImageIO.read(new File(info.fileName));
        } catch (IOException e) {
            throw new MagickException(e.toString());
        }
        if (image == null) throw new MagickException("no decoder for " + info.fileName);
    }

    public void destroyImages() {
        image = null;
    }
}
