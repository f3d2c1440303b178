// Stand-in for ImageMagick's Java API (JMagick): names the file to read.
package magick;

public class ImageInfo {
    final String fileName;

    public ImageInfo(String fileName) {
        this.fileName = fileName;
    }
}
