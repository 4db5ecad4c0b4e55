/*
 * Stand-in for the camera device view, which no registry serves. Its preview is a plain colour
 * that shows the facing (green back, blue front); a picture is that frame rendered as JPEG.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_TORCH = 3;

    public final List<Callback> callbacks = new ArrayList<Callback>();
    public int facing = FACING_BACK;
    public int flash = FLASH_OFF;
    public boolean started;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFacing(int facing) {
        this.facing = facing;
        invalidate();
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Only sets a flag; the library opens the camera here.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Takes a picture of the current frame and hands it to each callback. */
    public void takePicture() {
        if (!started) {
            return;
        }
        // Renders this view's colour, not a camera frame, and calls callbacks before returning;
        // the library delivers the JPEG once the device captures.
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] data = jpeg.toByteArray();
        for (Callback callback : callbacks) {
            callback.onPictureTaken(this, data);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(facing == FACING_FRONT ? 0xFF1E88E5 : 0xFF43A047);
    }

    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
