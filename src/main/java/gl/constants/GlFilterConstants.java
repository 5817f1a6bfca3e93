package gl.constants;

/**
 * OpenGL texture filter values (GL_NEAREST and GL_LINEAR).
 */
public final class GlFilterConstants {

    /**
     * Stored as float so they can be passed where a float texture parameter value is expected.
     */
    public static final float NEAREST = 9728;
    public static final float LINEAR = 9729;
}
