/*
 * Hands the URL string straight to the drawee view, which loads and shows it.
 */
package app.net;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {
    public static void load(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }
}
