/*
 * Loads an image from a drawable resource into a drawee view through the image pipeline.
 */
package image;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageUtil {
    /**
     * Shows the drawable res resized to width by height pixels, playing it if it is animated.
     */
    public static void setLoadingImage(SimpleDraweeView view, int res, int width, int height) {
        // The resize options decode the image at the given size rather than full size. Passing the
        // old controller lets the view reuse it instead of building a new one.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(res).setResizeOptions(new ResizeOptions(width, height)).build())
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }
}
