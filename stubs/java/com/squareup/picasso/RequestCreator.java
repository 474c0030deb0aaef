package com.squareup.picasso;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for Picasso's request builder: placeholder, error image, resize and center crop, into a view or a target. */
public class RequestCreator {
    private final Picasso picasso;
    private final Uri uri;
    private int placeholderResId;
    private int errorResId;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;

    RequestCreator(Picasso picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /**
     * Zero is taken here as no placeholder, unlike Picasso, which throws IllegalArgumentException
     * for zero.
     */
    public RequestCreator placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    /**
     * Zero is taken here as no error image, where Picasso throws IllegalArgumentException for it.
     */
    public RequestCreator error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * Any size is taken here, unlike Picasso, which throws for a negative size or both zero and
     * keeps the aspect ratio when one side is zero. Here, transform leaves the image as loaded in
     * those cases.
     */
    public RequestCreator resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    /**
     * Without resize, center crop is skipped in transform here, unlike Picasso, which throws
     * IllegalStateException for it when the request is built.
     */
    public RequestCreator centerCrop() {
        centerCrop = true;
        return this;
    }

    public void into(ImageView target) {
        into(target, null);
    }

    /** Shows the placeholder, then the image or else the error image, and tells the callback. */
    public void into(ImageView target, Callback callback) {
        // Any thread may call this here, unlike Picasso, whose into throws unless it is called on
        // the main thread.
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        } else {
            target.setImageDrawable(null);
        }
        fetch(target, target.getContext(), bitmap -> {
            target.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        }, e -> {
            if (errorResId != 0) {
                target.setImageResource(errorResId);
            }
            if (callback != null) {
                callback.onError(e);
            }
        });
    }

    public void into(Target target) {
        Context context = ActivityThread.currentApplication();
        target.onPrepareLoad(placeholderResId == 0 ? null : context.getDrawable(placeholderResId));
        Picasso.LoadedFrom from = uri != null && uri.toString().startsWith("http") ? Picasso.LoadedFrom.NETWORK : Picasso.LoadedFrom.DISK;
        fetch(target, context, bitmap -> target.onBitmapLoaded(bitmap, from),
                e -> target.onBitmapFailed(e, errorResId == 0 ? null : context.getDrawable(errorResId)));
    }

    /** Reads and decodes the image on a worker thread and hands the result over on the main thread. */
    private void fetch(Object target, Context context, Consumer<Bitmap> loaded, Consumer<Exception> failed) {
        picasso.requests.put(target, this);
        if (uri == null) {
            return;
        }
        picasso.executor.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = transform(decode(context));
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            Exception cause = error;
            picasso.mainHandler.post(() -> {
                if (picasso.requests.get(target) != this) {
                    return;
                }
                picasso.requests.remove(target);
                if (result != null) {
                    loaded.accept(result);
                } else {
                    failed.accept(cause);
                }
            });
        });
    }

    private Bitmap decode(Context context) throws IOException {
        String scheme = uri.getScheme();
        byte[] bytes;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try (Response response = picasso.client.newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + uri);
                }
                bytes = response.body().bytes();
            }
        } else {
            try (InputStream in = "file".equals(scheme) ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("No stream for " + uri);
                }
                bytes = in.readAllBytes();
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return bitmap;
    }

    /** Scales to the resize size; with center crop the middle of the image fills it at its own ratio. */
    private Bitmap transform(Bitmap bitmap) {
        if (targetWidth <= 0 || targetHeight <= 0) {
            return bitmap;
        }
        if (centerCrop) {
            float scale = Math.max((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
            int width = Math.min(bitmap.getWidth(), Math.max(1, Math.round(targetWidth / scale)));
            int height = Math.min(bitmap.getHeight(), Math.max(1, Math.round(targetHeight / scale)));
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }
}
