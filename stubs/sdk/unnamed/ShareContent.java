package unnamed;

import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the share SDK's web-page content (no registry serves the SDK): a link with a title,
 * a text and an image.
 */
public class ShareContent {

    private final String url;
    private String title;
    private String text;
    private UMImage image;

    public ShareContent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(UMImage image) {
        this.image = image;
    }
}
