// Stand-in for ImageMagick's Java API (JMagick): the exception the decoder catches.
package magick;

public class MagickException extends Exception {
    public MagickException(String message) {
        super(message);
    }
}
