/*
 * Wraps the Universal Image Loader singleton: one call configures it, and a set of loadImage
 * overloads request a bitmap for an ImageView while toggling an optional progress view and, in
 * some overloads, swapping a low-resolution view for a high-resolution one.
 * initUniversalImageLoader must run before any load, since every load goes through
 * ImageLoader.getInstance(). The two-URL overloads load the low-resolution image first and, once
 * it arrives, chain into the four-argument overload that takes a View. That overload shows the
 * high-resolution image and hides the low-resolution view and the progress view. The callbacks
 * reach the views through captured final parameters.
 */
package com.pelrador.iitls.cravrrimageloader.universalImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class UniversalImageLoaderUtil {

    /**
     * Call before any loadImage overload. The defaults set here only apply where displayImage gets
     * no options, and every loader below passes its options explicitly.
     */
    public static void initUniversalImageLoader(Context context) {


        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(universalImageLoaderDisplayOptionWithOutDefaultImage())
                .diskCacheFileCount(100)
                .denyCacheImageMultipleSizesInMemory()
                .build();

        ImageLoader.getInstance().init(config);
    }


    /**
     * Shared options: the view is cleared before loading and results are cached in memory and on
     * disk. Images are decoded to exactly the target size in RGB_565, which uses 2 bytes per pixel
     * instead of 4 for ARGB_8888. EXIF orientation is honoured, and each request waits 1000 ms
     * before it starts.
     */
    public static DisplayImageOptions universalImageLoaderDisplayOptionWithOutDefaultImage() {

        return new DisplayImageOptions.Builder().resetViewBeforeLoading()
                .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
                .displayer(new SimpleBitmapDisplayer()).considerExifParams(true).build();

    }

    /**
     * Same as the options above, plus the given drawable resource shown while loading and when the
     * URI is empty.
     */
    public static DisplayImageOptions universalImageLoaderDisplayOptionWithDefaultImage(int defaultImageDrawable) {

        return new DisplayImageOptions.Builder().showStubImage(defaultImageDrawable)
                .showImageForEmptyUri(defaultImageDrawable).resetViewBeforeLoading()
                .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
                .displayer(new SimpleBitmapDisplayer()).considerExifParams(true).build();

    }

    /**
     * Single-image load: the progress view appears when loading starts and is hidden on completion
     * or cancellation; progressBar may be null.
     */
    public static void loadImage(String url, final ImageView imageView, final View progressBar) {

        DisplayImageOptions options = UniversalImageLoaderUtil.universalImageLoaderDisplayOptionWithOutDefaultImage();

        ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUrl, View view) {
                showPB(progressBar);
            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
                showPB(progressBar);
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap bmp) {
                try {
                    hidePB(progressBar);
                    if (bmp != null) {
                        imageView.setImageBitmap(bmp);
                    }
                } catch (OutOfMemoryError e) {
                    Log.d("Image Loader", "OOM");
                } catch (Exception e) {
                    Log.d("Image Loader", "Error in loading image", e);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUrl, View view) {
                hidePB(progressBar);
            }

        });
    }

    /**
     * Loads into hresImageView with no progress view; only on a non-null bitmap is the
     * high-resolution view shown and lresImageView hidden, so the low-resolution view stays on
     * screen if loading fails or is cancelled.
     */
    public static void loadImage(String url, final ImageView hresImageView, final ImageView lresImageView) {

        DisplayImageOptions options = UniversalImageLoaderUtil.universalImageLoaderDisplayOptionWithOutDefaultImage();

        ImageLoader.getInstance().displayImage(url, hresImageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUrl, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap bmp) {
                if (bmp != null) {
                    try {
                        hresImageView.setImageBitmap(bmp);
                        lresImageView.setVisibility(View.GONE);
                        hresImageView.setVisibility(View.VISIBLE);
                    } catch (OutOfMemoryError e) {
                        Log.d("Image Loader", "OOM");
                    } catch (Exception e) {
                        Log.d("Image Loader", "Error in loading image", e);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUrl, View view) {
            }

        });
    }

    /**
     * Like the first loader, but defaultDrawableId is shown as the stub and as the empty-URI
     * image.
     */
    public static void loadImageWithDefaultImage(String url, final ImageView imageView,
                                                 final View progressBar, final int defaultDrawableId) {
        DisplayImageOptions options = UniversalImageLoaderUtil
                .universalImageLoaderDisplayOptionWithDefaultImage(defaultDrawableId);

        ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUrl, View view) {
                showPB(progressBar);
            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
                showPB(progressBar);
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap bmp) {
                try {
                    hidePB(progressBar);

                    if (bmp != null) {
                        imageView.setImageBitmap(bmp);
                    }
                } catch (OutOfMemoryError e) {
                    Log.d("Image Loader", "OOM");

                } catch (Exception e) {
                    Log.d("Image Loader", "Error in loading image", e);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUrl, View view) {
                hidePB(progressBar);
            }

        });

    }

    /**
     * Same swap as the three-argument overload, with defaultImage shown in hresImageView while it
     * loads; the int parameter is what selects this overload rather than the one taking a progress
     * View.
     */
    public static void loadImage(String url, final ImageView hresImageView,
                                 final ImageView lresImageView, final int defaultImage) {

        DisplayImageOptions options = UniversalImageLoaderUtil
                .universalImageLoaderDisplayOptionWithDefaultImage(defaultImage);

        ImageLoader.getInstance().displayImage(url, hresImageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUrl, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap bmp) {
                if (bmp != null) {
                    try {
                        hresImageView.setImageBitmap(bmp);
                        lresImageView.setVisibility(View.GONE);
                        hresImageView.setVisibility(View.VISIBLE);
                    } catch (OutOfMemoryError e) {
                        Log.d("Image Loader", "OOM");
                    } catch (Exception e) {
                        Log.d("Image Loader", "Error in loading image", e);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUrl, View view) {
            }

        });
    }

    /* Loads the low-resolution image first, then the high-resolution one over it */
    public static void loadImage(String lresUrl, final String hresUrl, final ImageView lresImageView,
                                 final ImageView hresImageView, final View progressView) {
        DisplayImageOptions options = UniversalImageLoaderUtil
                .universalImageLoaderDisplayOptionWithOutDefaultImage();

        ImageLoader.getInstance().displayImage(lresUrl, lresImageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUrl, View view) {
                // Here view is the lresImageView passed to displayImage, not progressView.
                showPB(view);
            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap bmp) {
                // The high-resolution request starts only after a non-null low-resolution bitmap;
                // if the first load fails or is cancelled, hresUrl is never requested and
                // progressView keeps its state.
                if (bmp != null) {
                    try {
                        lresImageView.setImageBitmap(bmp);
                        // Resolves to the overload taking (String, ImageView, ImageView, View)
                        // because progressView is declared as View; the argument order makes
                        // hresImageView receive the bitmap and lresImageView the view that is
                        // hidden.
                        loadImage(hresUrl, hresImageView, lresImageView, progressView);
                    } catch (OutOfMemoryError e) {
                        Log.d("Image Loader", "OOM");
                    } catch (Exception e) {
                        Log.d("Image Loader", "Error in loading image", e);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUrl, View view) {
            }

        });

    }

    /**
     * Final stage of the progressive load, also callable alone: it hides progressView on
     * completion even when the bitmap is null, and on a non-null bitmap shows hresImageView and
     * sets lresImageView to GONE.
     */
    public static void loadImage(String hresUrl, final ImageView hresImageView,
                                 final ImageView lresImageView, final View progressView) {
        DisplayImageOptions options = UniversalImageLoaderUtil
                .universalImageLoaderDisplayOptionWithOutDefaultImage();

        ImageLoader.getInstance().displayImage(hresUrl, hresImageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUrl, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap bmp) {
                try {
                    hidePB(progressView);
                    if (bmp != null) {
                        hresImageView.setImageBitmap(bmp);
                        lresImageView.setVisibility(View.GONE);
                        hresImageView.setVisibility(View.VISIBLE);
                    }
                } catch (OutOfMemoryError e) {
                    Log.d("Image Loader", "OOM");
                } catch (Exception e) {
                    Log.d("Image Loader", "Error in loading image", e);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUrl, View view) {
            }

        });
    }

    /**
     * Null-tolerant, so loaders can be called without a progress view.
     */
    private static void showPB(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    private static void hidePB(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same chain as the five-argument overload, but defaultImage applies only to the
     * low-resolution request.
     */
    public static void loadImage(String lresUrl, final String hresUrl, final ImageView lresImageView,
                                 final ImageView hresImageView, final View progressView, final int defaultImage) {

        DisplayImageOptions options = UniversalImageLoaderUtil
                .universalImageLoaderDisplayOptionWithDefaultImage(defaultImage);

        ImageLoader.getInstance().displayImage(lresUrl, lresImageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUrl, View view) {
                showPB(view);
            }

            @Override
            public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap bmp) {
                if (bmp != null) {
                    try {
                        lresImageView.setImageBitmap(bmp);
                        // Chains into the View overload, so the high-resolution request uses the
                        // options without a default image and progressView is hidden when it
                        // completes.
                        loadImage(hresUrl, hresImageView, lresImageView, progressView);
                    } catch (OutOfMemoryError e) {
                        Log.d("Image Loader", "OOM");
                    } catch (Exception e) {
                        Log.d("Image Loader", "Error in loading image", e);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUrl, View view) {
            }

        });

    }

}
