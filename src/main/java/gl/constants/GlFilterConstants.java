package gl.constants;

import android.opengl.GLES20;

/**
 * OpenGL texture filter values (GL_NEAREST and GL_LINEAR).
 */
public final class GlFilterConstants {

    /**
     * Stored as float so they can be passed where a float texture parameter value is expected.
     */
    public static final float NEAREST = GLES20.GL_NEAREST;
    public static final float LINEAR = GLES20.GL_LINEAR;
}
