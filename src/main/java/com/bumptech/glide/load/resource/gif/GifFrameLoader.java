package com.bumptech.glide.load.resource.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Responsible for requesting the next frame of the GIF from the decoder based on timing
 * information and queuing loading of the next frame. Also responsible for eventually returning
 * loaded frames to the given listener.
 */

class GifFrameLoader {
    /**
     * Listener that is told the index of each frame as it becomes current.
     */
    private final FrameCallback callback;
    private final GifDecoder gifDecoder;
    private final Handler handler;
    private boolean isLoadPending;
    private boolean isRunning;
    private DelayTarget current;

    private boolean isCleared;
    private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder;

    public GifFrameLoader(Context context, FrameCallback frameListener, GifDecoder gifDecoder, int width, int height) {
        this(frameListener, gifDecoder, null, getRequestBuilder(context, gifDecoder, width, height, Glide.get(context).getBitmapPool()));
    }

    GifFrameLoader(FrameCallback frameListener, GifDecoder gifDecoder, Handler handler,
                GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder) {
        this.isRunning = false;
        this.isLoadPending = false;
        // With no handler given, a main-looper handler is made, so frame delivery and release both
        // run on the main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback());
        }
        this.callback = frameListener;
        this.gifDecoder = gifDecoder;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
    }

    public void setFrameTransformation(Transformation<Bitmap> transformation) {
        if(transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        } else {
            this.requestBuilder = this.requestBuilder.transform(transformation);
        }
    }

    /**
     * Clears isCleared so frames that arrive after an earlier clear() are shown again and not
     * dropped.
     */
    public void start() {
        if(!this.isRunning) {
            this.isRunning = true;
            this.isCleared = false;
            this.loadNextFrame();
        }

    }

    public void stop() {
        this.isRunning = false;
    }

    /**
     * Stops loading and releases the current frame. Setting isCleared makes any load still in
     * flight be released on arrival instead of shown.
     */
    public void clear() {
        this.stop();
        if(this.current != null) {
            Glide.clear(this.current);
            this.current = null;
        }

        this.isCleared = true;
    }


    public Bitmap getCurrentFrame() {
        return this.current != null?this.current.getResource():null;
    }

    /**
     * Only one load runs at a time. isLoadPending blocks re-entry and is cleared only when a frame
     * is delivered in onFrameReady(DelayTarget). Nothing is queued unless isRunning is true.
     */
    private void loadNextFrame() {
        if(this.isRunning && !this.isLoadPending) {
            this.isLoadPending = true;
            this.gifDecoder.advance();
            // The target time is fixed before the load starts, so load time is absorbed into the
            // frame delay and not added to it.
            long targetTime = SystemClock.uptimeMillis() + this.gifDecoder.getNextDelay();
            DelayTarget next = new DelayTarget(this.handler, this.gifDecoder.getCurrentFrameIndex(), targetTime);
            // A new FrameSignature for each request gives every frame load its own signature, so no
            // two loads share a cache entry.
            this.requestBuilder.signature(new FrameSignature()).into(next);
        }

    }

    /**
     * Called from the main-looper handler at the frame's target time.
     */
    void onFrameReady(DelayTarget delayTarget) {
        // After clear(), a delivered frame is never shown. It is released at once with message 2.
        if(this.isCleared) {
            this.handler.obtainMessage(2, delayTarget).sendToTarget();
        } else {
            DelayTarget previous = this.current;
            // The new frame becomes current before the old one is released, so getCurrentFrame()
            // never returns a frame queued for release.
            this.current = delayTarget;
            this.callback.onFrameReady(delayTarget.index);
            if(previous != null) {
                // The previous frame is released only after the listener has the new index.
                this.handler.obtainMessage(2, previous).sendToTarget();
            }

            // isLoadPending must be cleared before loadNextFrame(), which returns early while it is
            // true.
            this.isLoadPending = false;
            this.loadNextFrame();
        }

    }

    private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> getRequestBuilder(Context context, GifDecoder gifDecoder, int width, int height, BitmapPool bitmapPool) {
        return Glide.with(context).using(new GifFrameModelLoader(), GifDecoder.class).load(gifDecoder).as(Bitmap.class).sourceEncoder(NullEncoder.<GifDecoder>get()).decoder(new GifFrameResourceDecoder(bitmapPool)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(width, height);
    }


    public interface FrameCallback {
        void onFrameReady(int frameIndex);
    }

    static class FrameSignature implements Key {
        private final UUID uuid;

        public FrameSignature() {
            this(UUID.randomUUID());
        }

        FrameSignature(UUID id) {
            this.uuid = id;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash depend only on the UUID.
            return o instanceof FrameSignature?((FrameSignature)o).uuid.equals(this.uuid):false;
        }

        @Override
        public int hashCode() {
            return this.uuid.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    static class DelayTarget extends SimpleTarget<Bitmap> {
        private final Handler handler;
        private final int index;
        private final long targetTime;
        private Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        public Bitmap getResource() {
            return this.resource;
        }

        @Override
        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // The bitmap is kept for getResource() and the target is posted for its target time. A
            // time already past is delivered as soon as the queue allows.
            this.resource = resource;
            Message msg = this.handler.obtainMessage(1, this);
            this.handler.sendMessageAtTime(msg, this.targetTime);
        }
    }

    private class FrameLoaderCallback implements Handler.Callback {
        private FrameLoaderCallback() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            boolean handled;
            // Message 1 means a frame is ready. Message 2 releases a target.
            if(msg.what == 1) {
                GifFrameLoader.this.onFrameReady((DelayTarget)msg.obj);
                handled = true;
            } else {
                if(msg.what == 2) {
                    Glide.clear((DelayTarget)msg.obj);
                }

                handled = false;
            }

            return handled;
        }
    }

}
