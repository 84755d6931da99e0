// Stands in for the image loader's request: decodes a picture, or a video's frame, into an ImageView.
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class j extends c.c.a.s.a {
    private static final LruCache<String, Bitmap> kept = new LruCache<String, Bitmap>(16 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    public final Context f;
    public final Object g;

    j(Context context, Object model) {
        this.f = context;
        this.g = model;
    }

    /** Centre-crop: fill the view, cutting off what overflows. */
    public j a() {
        this.b = true;
        return this;
    }

    /** Shown while loading. */
    public j b(int drawableId) {
        this.c = drawableId;
        return this;
    }

    /** Shown when the picture can't be decoded. */
    public j a(int drawableId) {
        this.d = drawableId;
        return this;
    }

    public void a(ImageView view) {
        if (c != 0) {
            view.setImageResource(c);
        }
        File file = file();
        // The strategy keeps a file's picture until the file changes.
        String key = file != null && e != null && e.b ? file.getPath() + ":" + file.lastModified() + ":" + file.length() : null;
        Bitmap bitmap = key != null ? kept.get(key) : null;
        if (bitmap == null) {
            bitmap = decode(file);
            if (bitmap != null && key != null) {
                kept.put(key, bitmap);
            }
        }
        if (bitmap != null) {
            if (b) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageBitmap(bitmap);
        } else if (d != 0) {
            view.setImageResource(d);
        } else if (c == 0) {
            view.setImageDrawable(null);
        }
    }

    private File file() {
        if (g instanceof File) {
            return (File) g;
        }
        if (g instanceof String) {
            return new File((String) g);
        }
        if (g instanceof Uri && "file".equals(((Uri) g).getScheme())) {
            return new File(((Uri) g).getPath());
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
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = decode(file, options);
                if (bitmap != null) {
                    return bitmap;
                }
                retriever.setDataSource(file.getPath());
            } else if (g instanceof Uri) {
                try (InputStream in = f.getContentResolver().openInputStream((Uri) g)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
                retriever.setDataSource(f, (Uri) g);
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
