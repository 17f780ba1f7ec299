/*
 * Reads a whole GIF stream into memory, decodes it with Glide's StandardGifDecoder and adds each
 * frame as a bitmap with its own delay, so it plays as a frame animation.
 */
package com.tordemex.jiasuqi.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 由 GIF 数据流逐帧解码而成的帧动画
 */
public class GifAnimationDrawable extends AnimationDrawable {

    public GifAnimationDrawable(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in 4 KB chunks until read returns -1, then closes it.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        StandardGifDecoder decoder = new StandardGifDecoder(new FrameProvider());
        // A bad decode status or zero frames becomes an IOException, so callers see one failure
        // type.
        if (decoder.read(bytes.toByteArray()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("not a GIF");
        }
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance moves to the next frame before its delay and bitmap are read, so the first
            // pass reads frame 0.
            decoder.advance();
            int delay = decoder.getNextDelay();
            Bitmap frame = decoder.getNextFrame();
            // A copy of each frame is stored, so every frame keeps its own bitmap apart from the
            // one the decoder returned.
            addFrame(new BitmapDrawable(null, frame.copy(Bitmap.Config.ARGB_8888, false)), delay);
        }
    }

    /**
     * Gives the decoder fresh bitmaps and arrays, and its release methods do nothing, leaving
     * unused buffers to the garbage collector.
     */
    private static class FrameProvider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
