package com.jalmevio.superphotoframer.collage;

import android.graphics.PointF;

public class Vector2D extends PointF {

    /**
     * Normalizes both vectors and returns the angle from v1 to v2 in degrees.
     */
    public static float angleBetween(Vector2D v1, Vector2D v2) {
        v1.normalize();
        v2.normalize();
        // Radians are converted to degrees. For example, v1 along +x and v2 along +y give 90.
        return (float) Math.toDegrees(Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x));
    }

    public void normalize() {
        // A zero-length vector gives mag 0, so both components become NaN.
        float mag = (float) Math.sqrt(x * x + y * y);
        x = x / mag;
        y = y / mag;
    }
}
