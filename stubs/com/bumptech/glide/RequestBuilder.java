// Stands in for Glide's request: decodes a picture, or a video's frame, into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes synchronously on the calling thread inside into(), unlike Glide, which loads in the
 * background and sets the view later; pictures are cached only in memory, and only when a keeping
 * strategy is given.
 */
public class RequestBuilder {
    private static final LruCache<String, Bitmap> kept = new LruCache<String, Bitmap>(16 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    private final Context context;
    private final Object model;
    private boolean centerCrop;
    private int placeholderId;
    private int errorId;
    private DiskCacheStrategy strategy;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** Centre-crop: fill the view, cutting off what overflows. */
    public RequestBuilder centerCrop() {
        this.centerCrop = true;
        return this;
    }

    /** Shown while loading. */
    public RequestBuilder placeholder(int drawableId) {
        this.placeholderId = drawableId;
        return this;
    }

    /** Shown when the picture can't be decoded. */
    public RequestBuilder error(int drawableId) {
        this.errorId = drawableId;
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        File file = file();
        // The strategy keeps a file's picture until the file changes.
        String key = file != null && strategy != null && strategy.keep ? file.getPath() + ":" + file.lastModified() + ":" + file.length() : null;
        Bitmap bitmap = key != null ? kept.get(key) : null;
        if (bitmap == null) {
            bitmap = decode(file);
            if (bitmap != null && key != null) {
                kept.put(key, bitmap);
            }
        }
        if (bitmap != null) {
            // Only sets the view's scale type, whereas Glide crops the bitmap itself.
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        } else if (placeholderId == 0) {
            view.setImageDrawable(null);
        }
    }

    private File file() {
        if (model instanceof File) {
            return (File) model;
        }
        if (model instanceof String) {
            return new File((String) model);
        }
        if (model instanceof Uri && "file".equals(((Uri) model).getScheme())) {
            return new File(((Uri) model).getPath());
        }
        return null;
    }

    /** The picture, or a video's frame; null when neither can be had. */
    private Bitmap decode(File file) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            if (file != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(file, options);
                options.inSampleSize = 1;
                // Doubles the sample size until the longer side is at most 1024, e.g. 4000 px
                // gives 4 (1000 px); Glide sizes to the target view instead.
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = decode(file, options);
                if (bitmap != null) {
                    return bitmap;
                }
                retriever.setDataSource(file.getPath());
            } else if (model instanceof Uri) {
                try (InputStream in = context.getContentResolver().openInputStream((Uri) model)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
                retriever.setDataSource(context, (Uri) model);
            } else {
                return null;
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
