package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Encoder;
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

class f {
    /**
     * Listener that is told the index of each frame as it becomes current.
     */
    private final b a_3;
    private final GifDecoder b;
    private final Handler c;
    private boolean e;
    private boolean d;
    private a g;

    private boolean h;
    private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> f_3;

    public f(Context context, b frameListener, GifDecoder gifDecoder, int width, int height) {
        this(frameListener, gifDecoder, null, a(context, gifDecoder, width, height, Glide.get(context).getBitmapPool()));
    }

    f(b frameListener, GifDecoder gifDecoder, Handler handler,
                GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder) {
        this.d = false;
        this.e = false;
        // With no handler given, a main-looper handler is made, so frame delivery and release both
        // run on the main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c());
        }
        this.a_3 = frameListener;
        this.b = gifDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    public void a(Transformation<Bitmap> transformation) {
        if(transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        } else {
            this.f_3 = this.f_3.transform(transformation);
        }
    }

    /**
     * Clears h so frames that arrive after an earlier c() are shown again and not dropped.
     */
    public void a() {
        if(!this.d) {
            this.d = true;
            this.h = false;
            this.e();
        }

    }

    public void b() {
        this.d = false;
    }

    /**
     * Stops loading and releases the current frame. Setting h makes any load still in flight be
     * released on arrival instead of shown.
     */
    public void c() {
        this.b();
        if(this.g != null) {
            Glide.clear(this.g);
            this.g = null;
        }

        this.h = true;
    }


    public Bitmap d() {
        return this.g != null?this.g.a():null;
    }

    /**
     * Only one load runs at a time. e blocks re-entry and is cleared only when a frame is
     * delivered in a(a). Nothing is queued unless d is true.
     */
    private void e() {
        if(this.d && !this.e) {
            this.e = true;
            this.b.advance();
            // The target time is fixed before the load starts, so load time is absorbed into the
            // frame delay and not added to it.
            long targetTime = SystemClock.uptimeMillis() + (long)this.b.getNextDelay();
            a next = new a(this.c, this.b.getCurrentFrameIndex(), targetTime);
            // A new d for each request gives every frame load its own signature, so no two loads
            // share a cache entry.
            this.f_3.signature(new d()).into(next);
        }

    }

    /**
     * Called from the main-looper handler at the frame's target time.
     */
    void a(a delayTarget) {
        // After c(), a delivered frame is never shown. It is released at once with message 2.
        if(this.h) {
            this.c.obtainMessage(2, delayTarget).sendToTarget();
        } else {
            a previous = this.g;
            // The new frame becomes current before the old one is released, so d() never returns a
            // frame queued for release.
            this.g = delayTarget;
            this.a_3.b(delayTarget.b);
            if(previous != null) {
                // The previous frame is released only after the listener has the new index.
                this.c.obtainMessage(2, previous).sendToTarget();
            }

            // e must be cleared before e(), which returns early while e is true.
            this.e = false;
            this.e();
        }

    }

    private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> a(Context context, GifDecoder gifDecoder, int width, int height, BitmapPool bitmapPool) {
        h frameTransformation = new h(bitmapPool);
        g frameModelLoader = new g();
        Encoder<GifDecoder> signature = NullEncoder.get();
        return Glide.with(context).using(frameModelLoader, GifDecoder.class).load(gifDecoder).as(Bitmap.class).sourceEncoder(signature).decoder(frameTransformation).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(width, height);
    }


    public interface b {
        void b(int frameIndex);
    }

    static class d implements Key {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID id) {
            this.a = id;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash depend only on the UUID.
            return o instanceof d?((d)o).a.equals(this.a):false;
        }

        @Override
        public int hashCode() {
            return this.a.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    static class a extends SimpleTarget<Bitmap> {
        private final Handler a;
        private final int b;
        private final long c;
        private Bitmap d;

        public a(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a() {
            return this.d;
        }

        @Override
        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // The bitmap is kept for a() and the target is posted for its target time. A time
            // already past is delivered as soon as the queue allows.
            this.d = resource;
            Message msg = this.a.obtainMessage(1, this);
            this.a.sendMessageAtTime(msg, this.c);
        }
    }

    private class c implements Handler.Callback {
        private c() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            boolean handled;
            // Message 1 means a frame is ready. Message 2 releases a target.
            if(msg.what == 1) {
                a target = (a)msg.obj;
                f.this.a(target);
                handled = true;
            } else {
                if(msg.what == 2) {
                    a target1 = (a)msg.obj;
                    Glide.clear(target1);
                }

                handled = false;
            }

            return handled;
        }
    }

}
