/*
 * Turns one ImageOptions request into a request on the image library and runs it into an
 * ImageView. The public load and refresh share the private load method and differ only by its
 * flag, which picks the final call. Along the way, size, scale type and shape choose which library
 * calls and transformation objects are applied. Placeholder and error images are added when given,
 * and a decrypting decoder is added for encrypted URIs.
 */
package com.sankuai.xm.integration.picassov1;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.xm.integration.imageloader.IImageModelLoader;
import com.sankuai.xm.integration.imageloader.ImageOptions;
import com.sankuai.xm.integration.imageloader.shape.ShapeOptions;
import com.sankuai.xm.integration.imageloader.utils.ImageUtils;
import com.sankuai.xm.integration.picassov1.transformation.CircleCropTransformation;
import com.sankuai.xm.integration.picassov1.transformation.RoundedCornersTransformation;
import com.squareup.picasso.ae;
import com.squareup.picasso.ak;
import com.squareup.picasso.bitmap.b;
import com.squareup.picasso.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PicassoModelLoader implements IImageModelLoader {

    @Override
    public void load(Context context, View target, ImageOptions modelOptions) {
        load(context, target, modelOptions, false);
    }

    @Override
    public void refresh(Context context, View target, ImageOptions modelOptions) {
        load(context, target, modelOptions, true);
    }

    /**
     * The target must be an ImageView; any other View makes the casts at the end throw
     * ClassCastException.
     */
    private void load(Context context, View target, ImageOptions modelOptions, boolean refresh) {
        Context analyzeContext = context;
        // On SDK level 20 or lower, the application context is used for the whole request instead
        // of the caller's context.
        if (Build.VERSION.SDK_INT <= 20) {
            analyzeContext = context.getApplicationContext();
        }
        ae requestCreator = ImageLoader.j(analyzeContext).a(modelOptions.uri);
        // Both sides must be positive to pass an explicit size; for example 200 by 0 falls through
        // to the no-argument call, and that only runs if a scale type or a shape is set.
        if (modelOptions.width > 0 && modelOptions.height > 0) {
            requestCreator.a(modelOptions.width, modelOptions.height);
        } else {
            if (modelOptions.scaleType != -1 || modelOptions.shape != null) {
                requestCreator.b();
            }
        }

        // Raw list that gathers every transformation chosen below, so all of them are passed
        // together in one call.
        List transformations = new ArrayList<>();

        if (modelOptions.scaleType != -1) {
            // Only scale types 0 and 1 have a case; any other value besides -1 adds nothing here.
            switch (modelOptions.scaleType) {
                case 0:
                    requestCreator.f();
                    transformations.add(new b(analyzeContext));
                    break;
                case 1:
                    requestCreator.c();
                    transformations.add(new com.squareup.picasso.bitmap.a(analyzeContext));
                    break;
            }
        }

        if (modelOptions.shape != null) {
            ak transformation = null;
            switch (modelOptions.shape.type) {
                case 1:
                    // Type 1 is cast to ShapeOptions to read its radius, which goes in with 0 as
                    // the second argument.
                    ShapeOptions roundRectShapeOptions = (ShapeOptions) modelOptions.shape;
                    transformation = new RoundedCornersTransformation(
                                    roundRectShapeOptions.radius,
                                    0);
                    break;
                case 2:
                    transformation = new CircleCropTransformation();
                    break;
            }
            // An unknown shape type leaves transformation null, so nothing is added.
            if (transformation != null) {
                requestCreator.a(transformation);
                transformations.add(transformation);
            }
        }

        requestCreator.a(transformations);

        // A resource id of -1 skips the drawable; any other id is resolved through ContextCompat
        // with the chosen context.
        if (modelOptions.placeholderResId != -1) {
            requestCreator.a(android.support.v4.content.ContextCompat.getDrawable(analyzeContext, modelOptions.placeholderResId));
        }

        if (modelOptions.errorResId != -1) {
            requestCreator.b(android.support.v4.content.ContextCompat.getDrawable(analyzeContext, modelOptions.errorResId));
        }

        // Two separate decoder instances are passed, one to each of the two library calls.
        if (ImageUtils.isEncrypted(modelOptions.uri)) {
            requestCreator.a(new DecryptingBitmapDecoder(analyzeContext));
            requestCreator.b(new DecryptingBitmapDecoder(analyzeContext));
        }

        if (refresh) {
            if (modelOptions.animate) {
                // A negative animationDuration is passed as -1, so 0 and any positive duration go
                // through unchanged.
                requestCreator.d().a((ImageView) target, modelOptions.animationDuration >= 0 ? modelOptions.animationDuration : -1);
            } else {
                requestCreator.e().a((ImageView) target);
            }
        } else {
            requestCreator.a((ImageView) target);
        }
    }
}
