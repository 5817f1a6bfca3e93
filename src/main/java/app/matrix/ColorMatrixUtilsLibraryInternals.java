/*
 * Gathers static helpers and a few interface methods that share no instance state, and the static
 * fields are only read here. One group does tensor math on row-major a_2 arrays: convolution,
 * sliding max, matrix multiply with bias, ReLU, softmax, transposes, concatenation, flattening and
 * embedding lookup. Each of these returns null or leaves its input alone when guarded or when
 * anything throws. A second group handles column-major 3×3 color matrices. multiplyMatrix3,
 * multiplyVector3 and invertMatrix3 feed adaptChromatic, which toSrgb uses to move an RGB space to
 * D50. The rest are byte, bit, search, bounds and view helpers.
 */
package app.matrix;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.google.android.gms.internal.measurement.n_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.telsaza.telsaza.models.TopicGroupItem;
import com.telsaza.telsaza.models.TopicItem;

import gd.r_2;

import app.oblanex.c1_2;

import app.ads.cm0;
import app.ads.qi1;
import app.ads.tl0;
import app.ads.va0;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mb.l_2;
import mb.x_2;

import app.telsaza.utils.j0_2;
import app.telsaza.utils.j_2;
import app.telsaza.utils.k0_2;
import app.telsaza.utils.k_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.e_2;
import th.q;

import w0.f;

import y0.h_2;

import y9.f2_2;
import y9.g2_2;
import y9.h2_2;

/**
 * Library internals that were merged into TopicSubscriptionSyncListener, moved here unchanged. Out of
 * the build (pom.xml): nothing in the app calls them.
 */
public class ColorMatrixUtilsLibraryInternals implements x_2, ie.a_2, cm0, r5.c_2, f2_2 {
    /**
     * Index 0 of both NAME_ATTRS and FRAGMENT_NAME_ATTRS reads android:name. The two arrays are
     * separate objects with equal contents.
     */
    public static final int[] NAME_ATTRS = {android.R.attr.name};
    public static final int[] FRAGMENT_NAME_ATTRS = {android.R.attr.name};
    public static final int[] NAV_HOST_ATTRS = {com.telsaza.accounts.R.attr.defaultNavHost};
    public static final va0 AD_CALLBACK = new va0(1);
    /**
     * INSTANCE, DEFAULT, SHARED and SINGLETON are four distinct objects of this class, so
     * comparing any two with == gives false even though none holds state.
     */
    public static final ColorMatrixUtilsLibraryInternals INSTANCE = new ColorMatrixUtilsLibraryInternals();
    public static final tl0 AD_LISTENER = new tl0(1);
    public static final qi1 AD_STATE = new qi1();
    /**
     * Styled attribute values are returned by their position in these arrays, so reordering
     * entries changes every index read from them.
     */
    public static final int[] COLOR_STATE_LIST_ITEM_ATTRS = {android.R.attr.color, android.R.attr.alpha,
            android.R.attr.lStar, com.telsaza.accounts.R.attr.alpha, com.telsaza.accounts.R.attr.lStar};
    /**
     * The positional rule above applies here too: index 0 is fontProviderAuthority and index 6 is
     * fontProviderSystemFontFamily, and all seven come from the app's own attributes.
     */
    public static final int[] FONT_FAMILY_ATTRS = {com.telsaza.accounts.R.attr.fontProviderAuthority,
            com.telsaza.accounts.R.attr.fontProviderCerts, com.telsaza.accounts.R.attr.fontProviderFetchStrategy,
            com.telsaza.accounts.R.attr.fontProviderFetchTimeout, com.telsaza.accounts.R.attr.fontProviderPackage,
            com.telsaza.accounts.R.attr.fontProviderQuery, com.telsaza.accounts.R.attr.fontProviderSystemFontFamily};
    /**
     * Indexes 0 to 4 are framework attributes. Indexes 5 to 9 are app attributes with the same
     * five names in a different order: font, fontStyle, fontVariationSettings, fontWeight,
     * ttcIndex.
     */
    public static final int[] FONT_FAMILY_FONT_ATTRS = {android.R.attr.font, android.R.attr.fontWeight,
            android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
            com.telsaza.accounts.R.attr.font, com.telsaza.accounts.R.attr.fontStyle,
            com.telsaza.accounts.R.attr.fontVariationSettings, com.telsaza.accounts.R.attr.fontWeight,
            com.telsaza.accounts.R.attr.ttcIndex};
    /**
     * Twelve framework attributes: index 0 is startColor and index 11 is endY, with centerColor at
     * index 7, after tileMode.
     */
    public static final int[] GRADIENT_COLOR_ATTRS = {android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
            android.R.attr.endX, android.R.attr.endY};
    /**
     * Index 0 is color and index 1 is offset.
     */
    public static final int[] GRADIENT_COLOR_ITEM_ATTRS = {android.R.attr.color, android.R.attr.offset};
    public static final ColorMatrixUtilsLibraryInternals DEFAULT = new ColorMatrixUtilsLibraryInternals();
    public static final q CONDITION_FALSE = new q("CONDITION_FALSE");
    public static final ColorMatrixUtilsLibraryInternals SHARED = new ColorMatrixUtilsLibraryInternals();
    /**
     * Each is an x, y chromaticity pair, and toSrgb adapts RGB spaces toward ILLUMINANT_D50.
     */
    public static final h_2 ILLUMINANT_C = new h_2(0.31006F, 0.31616F);
    public static final h_2 ILLUMINANT_D50 = new h_2(0.34567F, 0.3585F);
    public static final h_2 ILLUMINANT_D60 = new h_2(0.32168F, 0.33767F);
    public static final h_2 ILLUMINANT_D65 = new h_2(0.31271F, 0.32902F);
    /**
     * D50 in XYZ with Y = 1: X = 0.34567 / 0.3585 ≈ 0.9642 and Z = (1 - 0.34567 - 0.3585) / 0.3585
     * ≈ 0.8252.
     */
    public static final float[] ILLUMINANT_D50_XYZ = {0.964212F, 1.0F, 0.825188F};
    public static final ColorMatrixUtilsLibraryInternals SINGLETON = new ColorMatrixUtilsLibraryInternals();

    /**
     * Sliding max over axis 1 with stride 1 and no padding, per batch and channel. Input [batch,
     * size, channels] gives [batch, size - inWidth + 1, channels]. Example: size 10, width 3 gives
     * 8 positions.
     */
    public static a_2 sliceMax(a_2 inMat, int inWidth) {
        // When t6.a_2.b reports true for this class, nothing is computed and null is returned. Any
        // Throwable is passed to t6.a_2.a and also yields null, so callers must handle null. The
        // same guard wraps every a_2 helper below.
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            // A shape with fewer than three dimensions throws inside the try, so the caller gets
            // null rather than an exception.
            int batchSize = inMat.b[0];
            int inputSize = inMat.b[1];
            int inChannels = inMat.b[2];
            int outputSize = (inputSize - inWidth) + 1;
            a_2 out = new a_2(new int[]{batchSize, outputSize, inChannels});
            float[] a = inMat.a;
            float[] c = out.a;
            for (int b = 0; b < batchSize; b++) {
                for (int c2 = 0; c2 < inChannels; c2++) {
                    for (int i = 0; i < outputSize; i++) {
                        // bestIndex is output [b][i][c2] in row-major order, and window step j
                        // reads input row i + j of the same batch and channel. Example: outputSize
                        // 8, channels 4, b 0, i 2 and c2 1 give 0 + 8 + 1 = 9.
                        int bestIndex = (b * outputSize * inChannels) + (i * inChannels) + c2;
                        c[bestIndex] = Float.MIN_VALUE;
                        for (int j = 0; j < inWidth; j++) {
                            c[bestIndex] = Math.max(c[bestIndex], a[(b * inputSize * inChannels) + ((i + j) * inChannels) + c2]);
                        }
                    }
                }
            }
            return out;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    /**
     * a is read as [r, n], with n taken from b's row count; a's own column count is never checked.
     * Output is [r, depth], stored row-major.
     */
    public static a_2 matMul(a_2 a, a_2 b) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            // Only a's row count is read from its shape. b supplies both the inner size and the
            // output width.
            int r = a.b[0];
            int n = b.b[0];
            int depth = b.b[1];
            a_2 c = new a_2(new int[]{r, depth});
            float[] av = a.a;
            float[] bv = b.a;
            float[] cv = c.a;
            for (int i = 0; i < r; i++) {
                for (int k = 0; k < depth; k++) {
                    int r1 = (i * depth) + k;
                    cv[r1] = 0.0f;
                    for (int j = 0; j < n; j++) {
                        // a is indexed with row stride n, so its data must hold at least r × n
                        // values, and b's data at least n × depth.
                        cv[r1] = cv[r1] + (av[(i * n) + j] * bv[(j * depth) + k]);
                    }
                }
            }
            return c;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    /**
     * 3×3 matrices are column-major (index = column × 3 + row). This returns lhs × rhs.
     */
    public static final float[] multiplyMatrix3(float[] lhs, float[] rhs) {
        s5.b_2.o(lhs, "lhs");
        s5.b_2.o(rhs, "rhs");
        // The entry at column c, row r is the dot product of lhs row r (lhs[r], lhs[3 + r], lhs[6
        // + r]) with rhs column c (rhs[3c] to rhs[3c + 2]). Example: index 4 (column 1, row 1) is
        // lhs[1]·rhs[3] + lhs[4]·rhs[4] + lhs[7]·rhs[5]. A new array is returned, so neither input
        // changes.
        return new float[]{(lhs[0] * rhs[0]) + (lhs[3] * rhs[1]) + (lhs[6] * rhs[2]), (lhs[1] * rhs[0]) + (lhs[4] * rhs[1]) + (lhs[7] * rhs[2]), (lhs[2] * rhs[0]) + (lhs[5] * rhs[1]) + (lhs[8] * rhs[2]), (lhs[0] * rhs[3]) + (lhs[3] * rhs[4]) + (lhs[6] * rhs[5]), (lhs[1] * rhs[3]) + (lhs[4] * rhs[4]) + (lhs[7] * rhs[5]), (lhs[2] * rhs[3]) + (lhs[5] * rhs[4]) + (lhs[8] * rhs[5]), (lhs[0] * rhs[6]) + (lhs[3] * rhs[7]) + (lhs[6] * rhs[8]), (lhs[1] * rhs[6]) + (lhs[4] * rhs[7]) + (lhs[7] * rhs[8]), (lhs[2] * rhs[6]) + (lhs[5] * rhs[7]) + (lhs[8] * rhs[8])};
    }

    /**
     * lhs holds only the three diagonal entries. Each row of rhs is scaled by the matching entry,
     * which equals diag(lhs) × rhs.
     */
    public static final float[] multiplyDiagonal(float[] lhs, float[] rhs) {
        s5.b_2.o(rhs, "rhs");
        // Entry k is scaled by lhs[k % 3], because in column-major order k % 3 is the row.
        // Example: index 5 (column 1, row 2) is lhs[2] × rhs[5].
        return new float[]{lhs[0] * rhs[0], lhs[1] * rhs[1], lhs[2] * rhs[2], lhs[0] * rhs[3], lhs[1] * rhs[4], lhs[2] * rhs[5], lhs[0] * rhs[6], lhs[1] * rhs[7], lhs[2] * rhs[8]};
    }

    /**
     * Computes lhs × rhs for a column-major 3×3 lhs and a 3-vector rhs. It writes the result into
     * rhs itself and returns that same array, so the caller's original vector is lost.
     */
    public static final float[] multiplyVector3(float[] lhs, float[] rhs) {
        s5.b_2.o(lhs, "lhs");
        s5.b_2.o(rhs, "rhs");
        // x, y and z are saved first because rhs[0] and rhs[1] are overwritten before the later
        // rows read them. Without the copies, rows 1 and 2 would use the new values.
        float x = rhs[0];
        float y = rhs[1];
        float z = rhs[2];
        rhs[0] = (lhs[0] * x) + (lhs[3] * y) + (lhs[6] * z);
        rhs[1] = (lhs[1] * x) + (lhs[4] * y) + (lhs[7] * z);
        rhs[2] = (lhs[2] * x) + (lhs[5] * y) + (lhs[8] * z);
        return rhs;
    }

    /**
     * Clamps in place across the whole backing array rather than by shape, so every stored value
     * is visited once.
     */
    public static void reluInPlace(a_2 inMat) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return;
        }
        try {
            float[] a = inMat.a;
            int len = a.length;
            for (int c = 0; c < len; c++) {
                if (a[c] < 0.0f) {
                    // NaN fails the comparison and is left as NaN.
                    a[c] = 0.0f;
                }
            }
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
        }
    }

    public static void softmaxInPlace(a_2 inMat) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return;
        }
        try {
            // Only the first two dimensions are read, so the data is treated as batchSize rows of
            // outputSize values.
            int batchSize = inMat.b[0];
            int outputSize = inMat.b[1];
            float[] a = inMat.a;
            for (int b = 0; b < batchSize; b++) {
                // Row b covers indexes begin to end − 1. Example: outputSize 5 and b 2 give
                // indexes 10 to 14.
                int begin = b * outputSize;
                int end = begin + outputSize;
                float max = Float.MIN_VALUE;
                float sum = 0.0f;
                for (int i = begin; i < end; i++) {
                    if (a[i] > max) {
                        max = a[i];
                    }
                }
                for (int i2 = begin; i2 < end; i2++) {
                    // Subtracting the row maximum keeps every exponent at or below zero, so exp
                    // cannot overflow. The ratios are unchanged. Each row of outputSize values is
                    // normalised to sum to 1. An empty row does no division.
                    a[i2] = (float) Math.exp(a[i2] - max);
                }
                for (int i3 = begin; i3 < end; i3++) {
                    sum += a[i3];
                }
                for (int i4 = begin; i4 < end; i4++) {
                    a[i4] = a[i4] / sum;
                }
            }
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
        }
    }

    /**
     * Returns a new [c, r] array with out[j][i] = in[i][j] and leaves inMat unchanged. Example:
     * for shape [2, 3], element (0, 2) at index 2 moves to index 2 × 2 + 0 = 4.
     */
    public static a_2 transpose2D(a_2 inMat) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            int r = inMat.b[0];
            int c = inMat.b[1];
            a_2 trans = new a_2(new int[]{c, r});
            float[] a = inMat.a;
            float[] b = trans.a;
            for (int i = 0; i < r; i++) {
                for (int j = 0; j < c; j++) {
                    b[(j * r) + i] = a[(i * c) + j];
                }
            }
            return trans;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    public static a_2 transpose3D(a_2 inMat) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            int d0 = inMat.b[0];
            int d1 = inMat.b[1];
            int d2 = inMat.b[2];
            // Example: shape [2, 3, 4] becomes [4, 3, 2], and the middle axis keeps its size and
            // position.
            a_2 trans = new a_2(new int[]{d2, d1, d0});
            float[] a = inMat.a;
            float[] b = trans.a;
            for (int k = 0; k < d0; k++) {
                for (int j = 0; j < d1; j++) {
                    for (int i = 0; i < d2; i++) {
                        // Reverses all three axes: out[i][j][k] = in[k][j][i], with output shape
                        // [d2, d1, d0].
                        b[(j * d0) + (i * d0 * d1) + k] = a[(j * d2) + (k * d1 * d2) + i];
                    }
                }
            }
            return trans;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    /**
     * The list holds three entries: data itself, not a copy, followed by two new 8-byte arrays
     * from longToBytes.
     */
    public static List buildPacketList(byte[] data) {
        byte b = data[10];
        // Bytes 10 and 11 are read as an unsigned 16-bit little-endian count, so data needs at
        // least 12 bytes. Example: 0x38, 0x01 gives 312, and 312 × 1,000,000,000 / 48000 =
        // 6,500,000.
        int i = ((data[11] & 255) << 8) | (b & 255);
        // Widening to long before multiplying by 1,000,000,000 avoids int overflow. The largest
        // count, 65535, gives about 6.6e13.
        long j = i;
        List packetList = new ArrayList(3);
        packetList.add(data);
        packetList.add(longToBytes(((1000000000 * j) / 48000) / 1));
        // 80000000 / 1 is an int constant widened to long, so the value passed is 80,000,000.
        packetList.add(longToBytes(80000000 / 1));
        return packetList;
    }

    /**
     * Every call allocates a new 8-byte array holding x.
     */
    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // Native order makes the byte layout depend on the device. On a little-endian device the
        // low byte comes first.
        buffer.order(ByteOrder.nativeOrder());
        buffer.putLong(x);
        return buffer.array();
    }

    public static byte[] padBlock(byte[] in) {
        int length = in.length;
        if (length < 16) {
            byte[] out = Arrays.copyOf(in, 16);
            // Byte.MIN_VALUE is 0x80, a single marker bit placed right after the data. The
            // remaining bytes stay zero from copyOf. Empty input gives 0x80 followed by fifteen
            // zeros. Input of 16 or more bytes throws.
            out[length] = Byte.MIN_VALUE;
            return out;
        }
        throw new IllegalArgumentException("x must be smaller than a block.");
    }

    // Shifts the 128-bit block left by one bit, reducing with 0x87 when the top bit was set.
    public static byte[] doubleBlock(byte[] value) {
        // The input is only read, and a new 16-byte array is built for the result.
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] out = new byte[16];
        int i = 0;
        while (i < 16) {
            // Adding the byte to itself shifts it left by one. The mask drops the bit that would
            // spill past eight bits.
            out[i] = (byte) ((value[i] + value[i]) & 254);
            if (i < 15) {
                // Byte 0 is the most significant, so each byte takes its low bit from the top bit
                // of the next byte. Byte 15 gets no carry here.
                out[i] = (byte) (((value[i + 1] >> 7) & 1) | out[i]);
            }
            i++;
        }
        // value[0] >> 7 sign-extends the byte to 0 or -1, so masking with 135 yields 0 or 0x87
        // without a branch. Example: 0x80 followed by fifteen zero bytes becomes all zeros with
        // the last byte set to 0x87.
        out[15] = (byte) ((((byte) ((value[0] >> 7) & 135)) ^ out[15]) & 255);
        return out;
    }

    public static final w0.d_2 offsetRect(long j, long j2) {
        // The first two values come from j alone. The last two add values read from j2 to those
        // same two.
        return new w0.d_2(w0.c_2.c(j), w0.c_2.d(j), w0.c_2.c(j) + f.d(j2), w0.c_2.d(j) + f.b(j2));
    }

    public static y0.c_2 toSrgb(y0.c_2 $this$toColorSpace) {
        h_2 preferredWhitePoint = ILLUMINANT_D50;
        y0.a_2 a = y0.a_2.b;
        s5.b_2.o($this$toColorSpace, "<this>");
        // The model check must pass before the cast to Rgb, so non-RGB spaces skip straight to the
        // final return.
        if (y0.b_2.a($this$toColorSpace.b, y0.b_2.b)) {
            Rgb it = (Rgb) $this$toColorSpace;
            // Only RGB spaces whose white point differs from D50 are rebuilt, with the same
            // settings and an adapted matrix. Any other space, or one already at D50, is returned
            // as is.
            if (!whitePointEquals(it.d, preferredWhitePoint)) {
                float[] it2 = preferredWhitePoint.a();
                // adaptChromatic overwrites both vectors it is given, and neither is read again
                // afterwards. Multiplying the adaptation by it.i means it.i is applied first and
                // the white-point shift after it, since (A × M) v = A (M v).
                return new Rgb(it.a, it.h, preferredWhitePoint, multiplyMatrix3(adaptChromatic(a.a, it.d.a(), it2), it.i), it.k, it.m, it.e, it.f_3, it.g, -1);
            }
        }
        return $this$toColorSpace;
    }

    /**
     * Expects inMat shaped [batch, seqLength, channels]. Only biasMat's values are used, and its
     * shape is never read.
     */
    public static void addBiasInPlace(a_2 inMat, a_2 biasMat) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return;
        }
        try {
            int batchSize = inMat.b[0];
            int seqLength = inMat.b[1];
            int channels = inMat.b[2];
            float[] inArr = inMat.a;
            float[] biasArr = biasMat.a;
            for (int b = 0; b < batchSize; b++) {
                for (int i = 0; i < seqLength; i++) {
                    for (int c = 0; c < channels; c++) {
                        // One bias value per channel, added to every batch and position. biasArr
                        // needs at least channels entries.
                        inArr[(i * channels) + (b * seqLength * channels) + c] += biasArr[c];
                    }
                }
            }
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
        }
    }

    public static final float[] adaptChromatic(float[] matrix, float[] sourceWhitePoint, float[] destinationWhitePoint) {
        s5.b_2.o(matrix, "matrix");
        // multiplyVector3 writes its result back into the vector it is given, so both white-point
        // arrays passed in are overwritten here. Callers must pass arrays they do not need
        // afterwards.
        float[] multiplyVector3 = multiplyVector3(matrix, sourceWhitePoint);
        float[] destinationVector = multiplyVector3(matrix, destinationWhitePoint);
        // diag[k] is the ratio of destination to source along each transformed channel. Example:
        // 1.1 / 0.95 ≈ 1.158. A zero source component gives Infinity or NaN rather than an
        // exception.
        float[] diag = {destinationVector[0] / sourceWhitePoint[0], destinationVector[1] / sourceWhitePoint[1], destinationVector[2] / sourceWhitePoint[2]};
        // The result is inverse(matrix) × diag × matrix: map into the matrix's space, scale per
        // channel, then map back.
        return multiplyMatrix3(invertMatrix3(matrix), multiplyDiagonal(diag, matrix));
    }

    public static final float[] invertMatrix3(float[] m) {
        s5.b_2.o(m, "m");
        float a = m[0];
        float d = m[3];
        float g = m[6];
        float b = m[1];
        float e = m[4];
        float h = m[7];
        float c = m[2];
        float f = m[5];
        float i = m[8];
        // ei_hf, hc_bi and bf_ec are the cofactors of a, d and g (indexes 0, 3 and 6), which in
        // column-major order form the matrix's first row. det is the expansion along that row, and
        // these three become the first column of the inverse.
        float ei_hf = (e * i) - (h * f);
        float hc_bi = (h * c) - (b * i);
        float bf_ec = (b * f) - (e * c);
        float det = (g * bf_ec) + (d * hc_bi) + (a * ei_hf);
        // Adjugate over determinant. A zero determinant gives Infinity or NaN entries from float
        // division rather than an exception.
        return new float[]{ei_hf / det, hc_bi / det, bf_ec / det, ((g * f) - (d * i)) / det, ((i * a) - (g * c)) / det, ((c * d) - (f * a)) / det, ((d * h) - (g * e)) / det, ((g * b) - (h * a)) / det, ((a * e) - (d * b)) / det};
    }

    public static final boolean whitePointEquals(h_2 $this$whitePointEquals, h_2 other) {
        s5.b_2.o($this$whitePointEquals, "a");
        s5.b_2.o(other, "b");
        // The identity check returns true at once when the same object is passed twice.
        if ($this$whitePointEquals == other) {
            return true;
        }
        // White points match when both chromaticity coordinates differ by less than 0.001, so
        // near-equal constants count as the same.
        return Math.abs($this$whitePointEquals.a - other.a) < 0.001f && Math.abs($this$whitePointEquals.b - other.b) < 0.001f;
    }

    public static a_2 concatColumns(a_2[] inArr) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            // Every input must have the row count of inArr[0]. Each output row is the matching
            // input rows placed side by side. An empty inArr is caught and returns null.
            int rows = inArr[0].b[0];
            int cols = 0;
            for (int i = 0; i < inArr.length; i++) {
                cols += inArr[i].b[1];
            }
            a_2 out = new a_2(new int[]{rows, cols});
            float[] a = out.a;
            for (int i2 = 0; i2 < rows; i2++) {
                int dstPos = i2 * cols;
                for (int i3 = 0; i3 < inArr.length; i3++) {
                    float[] b = inArr[i3].a;
                    int numB = inArr[i3].b[1];
                    // Input i3's row i2 starts at numB × i2. Example: widths 2 and 3 give cols 5,
                    // and row 1 copies elements 2–3 of the first input and 3–5 of the second into
                    // output positions 5–9.
                    System.arraycopy(b, (numB * i2) + 0, a, dstPos, numB);
                    dstPos += numB;
                }
            }
            return out;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    public static androidx.compose.ui.graphics.colorspace.a_2 connectColorSpaces(y0.c_2 $this$connect, y0.c_2 destination, int i) {
        // Bit 0 of i means destination was not supplied, so ColorSpaces.d is used.
        if ((i & 1) != 0) {
            // Only bit 0 of i is read, and the other bits have no effect.
            destination = ColorSpaces.d;
        }
        s5.b_2.o($this$connect, "$this$connect");
        s5.b_2.o(destination, "destination");
        // The same instance gets the y0.d_2 wrapper. Two RGB spaces get the RGB-specific
        // connector. Any other pair uses the general one.
        return $this$connect == destination ? new y0.d_2($this$connect) : (y0.b_2.a($this$connect.b, y0.b_2.b) && y0.b_2.a(destination.b, y0.b_2.b)) ? new androidx.compose.ui.graphics.colorspace.a_2.a_3((Rgb) $this$connect, (Rgb) destination, 0) : new androidx.compose.ui.graphics.colorspace.a_2($this$connect, destination, 0);
    }

    /**
     * Valid 1-D convolution with stride 1. The filter is laid out [width, inChannels,
     * outChannels], and inChannels comes from the input, not the filter. Output is [batch,
     * inputSize - width + 1, outChannels].
     */
    public static a_2 convolve(a_2 inMat, a_2 filter) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            int inBatchSize = inMat.b[0];
            int inputSize = inMat.b[1];
            int inChannels = inMat.b[2];
            int filterWidth = filter.b[0];
            int outputSize = (inputSize - filterWidth) + 1;
            int outChannels = filter.b[2];
            a_2 convolved = new a_2(new int[]{inBatchSize, outputSize, outChannels});
            float[] inArr = inMat.a;
            float[] outArr = convolved.a;
            float[] filterArr = filter.a;
            for (int b = 0; b < inBatchSize; b++) {
                for (int oc = 0; oc < outChannels; oc++) {
                    for (int i = 0; i < outputSize; i++) {
                        // val starts at zero for every output element, so the output array needs
                        // no clearing before the loops.
                        float val = 0.0f;
                        for (int k = 0; k < filterWidth; k++) {
                            for (int c = 0; c < inChannels; c++) {
                                // Input is read at [b][i + k][c] and the filter at [k][c][oc],
                                // both row-major. Example: inChannels 2, outChannels 3, k 1, c 0
                                // and oc 2 give filter index 6 + 0 + 2 = 8.
                                val += inArr[(b * inputSize * inChannels) + ((i + k) * inChannels) + c] * filterArr[(k * inChannels * outChannels) + (c * outChannels) + oc];
                            }
                        }
                        outArr[(b * outputSize * outChannels) + (i * outChannels) + oc] = val;
                    }
                }
            }
            return convolved;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    /**
     * Computes inMat × filterMat through matMul, then adds biasMat's values to each row of that
     * product in place and returns the product itself.
     */
    public static a_2 linearWithBias(a_2 inMat, a_2 filterMat, a_2 biasMat) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            int inMatRows = inMat.b[0];
            // The bias length sets the output width, so it must equal filterMat's column count. If
            // matMul returns null, the resulting exception is caught here and null is returned.
            int outDims = biasMat.b[0];
            a_2 linear = matMul(inMat, filterMat);
            float[] biasArr = biasMat.a;
            float[] linearArr = linear.a;
            for (int i = 0; i < inMatRows; i++) {
                for (int o = 0; o < outDims; o++) {
                    // i2 is row i, column o of the product. Example: outDims 4, i 2 and o 1 give
                    // 9.
                    int i2 = (i * outDims) + o;
                    linearArr[i2] = linearArr[i2] + biasArr[o];
                }
            }
            return linear;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    public static a_2 gatherEmbeddings(String[] strings, a_2 embeddings) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return null;
        }
        try {
            int batchDim = strings.length;
            int embeddingSize = embeddings.b[1];
            // Every string produces exactly 128 rows. d_2.x must return at least 128 indices, each
            // below the embedding table's row count.
            a_2 gatheredEmbeddings = new a_2(new int[]{batchDim, 128, embeddingSize});
            float[] outArr = gatheredEmbeddings.a;
            float[] inArr = embeddings.a;
            for (int i = 0; i < batchDim; i++) {
                int[] intStringList = d_2.x(strings[i]);
                for (int j = 0; j < 128; j++) {
                    // Output row [i][j] receives table row intStringList[j], which is
                    // embeddingSize floats long. Example: embeddingSize 16 and index 5 copy floats
                    // 80 to 95 of the table.
                    System.arraycopy(inArr, intStringList[j] * embeddingSize, outArr, (i * embeddingSize * 128) + (j * embeddingSize), embeddingSize);
                }
            }
            return gatheredEmbeddings;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
            return null;
        }
    }

    public static View findViewByIdDeep(View v, int resid) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            // Only the children are searched, never v itself. The first match in child order wins.
            for (int i = 0; i < childCount; i++) {
                // View.findViewById checks the child itself before its descendants, so every level
                // below v is reached.
                View v2 = vg.getChildAt(i).findViewById(resid);
                if (v2 != null) {
                    return v2;
                }
            }
            return null;
        }
        // A plain View has no children, so the result here is always null, even when v's own id
        // matches.
        return null;
    }

    public static void flattenShape(a_2 mat) {
        if (t6.a_2.b(ColorMatrixUtilsLibraryInternals.class)) {
            return;
        }
        try {
            // Keeps dimension 0 and multiplies the rest. Example: [2, 3, 4] becomes [2, 12].
            // Shapes with fewer than two dimensions are left untouched. Row-major order means the
            // data keeps its order.
            if (1 >= mat.b.length) {
                return;
            }
            // Example: shape [2, 3, 4] gives flatSize 12, and then newCapacity 2 × 12 = 24.
            int flatSize = 1;
            for (int i = 1; i < mat.b.length; i++) {
                flatSize *= mat.b[i];
            }
            int[] newShape = new int[2];
            for (int i2 = 0; i2 < 1; i2++) {
                newShape[i2] = mat.b[i2];
            }
            newShape[1] = flatSize;
            mat.b = newShape;
            int newCapacity = 1;
            for (int i3 = 0; i3 < 2; i3++) {
                newCapacity *= newShape[i3];
            }
            float[] newBuf = new float[newCapacity];
            // The old capacity bounds the copy, so any slots past it stay zero in the new buffer.
            // The shape, buffer and capacity are all replaced on mat itself.
            System.arraycopy(mat.a, 0, newBuf, 0, Math.min(mat.c, newCapacity));
            mat.a = newBuf;
            mat.c = newCapacity;
        } catch (Throwable th) {
            t6.a_2.a(th, ColorMatrixUtilsLibraryInternals.class);
        }
    }

    /**
     * Any argument that is not an e_2 gets a new holder built with mode 1, which is never null, so
     * only an e_2 can reach the mode 2 fallback.
     */
    public static final k_2 resolveHolder(zg.c_2 $this$resolveHolder) {
        k_2 reusable;
        if ($this$resolveHolder instanceof e_2) {
            k_2 h = ((e_2) $this$resolveHolder).h();
            if (h == null) {
                reusable = null;
            } else {
                // An existing holder is reused only if z() is true. Otherwise a new holder is
                // built with mode 2.
                reusable = h.z() ? h : null;
            }
        } else {
            reusable = new k_2($this$resolveHolder, 1);
        }
        k_2 holder = reusable;
        if (holder != null) {
            return holder;
        }
        return new k_2($this$resolveHolder, 2);
    }

    public static final CancellationException newCancellation(String $this$newCancellation, Throwable cause) {
        // initCause succeeds because the message-only constructor leaves the cause unset, and a
        // second initCause call would throw IllegalStateException. A null cause is accepted.
        CancellationException $this$newCancellation2 = new CancellationException($this$newCancellation);
        $this$newCancellation2.initCause(cause);
        return $this$newCancellation2;
    }

    // Number of trailing zero bits, or -1 when the value is zero.
    public static final int trailingZeroBits(long $this$trailingZeroBits) {
        // Halves the search window at each step: 32, 16, 8, 4 bits, then the last bits directly.
        // Example: 0x100 has nonzero low 32 and low 16 bits, zero low 8 bits (a = 8). After the
        // shift the value is 1, so the result is 8. The arithmetic shifts only affect high bits,
        // which are never inspected.
        int a = 32;
        // For nonzero input this matches Long.numberOfTrailingZeros. For zero, that method gives
        // 64 where this gives -1.
        if ((0xffffffffL & $this$trailingZeroBits) == 0L) {
            $this$trailingZeroBits >>= 32;
        } else {
            a = 0;
        }
        if ((0xffffL & $this$trailingZeroBits) == 0L) {
            a += 16;
            $this$trailingZeroBits >>= 16;
        }
        if ((0xffL & $this$trailingZeroBits) == 0L) {
            a += 8;
            $this$trailingZeroBits >>= 8;
        }
        if ((0xfL & $this$trailingZeroBits) == 0L) {
            a += 4;
            $this$trailingZeroBits >>= 4;
        }
        if ((1L & $this$trailingZeroBits) == 0L) {
            if ((2L & $this$trailingZeroBits) != 0L) {
                a++;
            } else if ((4L & $this$trailingZeroBits) != 0L) {
                a += 2;
            } else if ((8L & $this$trailingZeroBits) != 0L) {
                a += 3;
            } else {
                // Reached only when every inspected bit is zero, which happens only for input 0.
                a = -1;
            }
        }
        return a;
    }

    public static final void checkRangeBounds(int toIndex, int size) {
        // toIndex is an exclusive end, so toIndex == size passes. Only the upper bound is checked.
        if (toIndex <= size) {
            return;
        }
        throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
    }

    public static final void attachObserver(j_2 $this$attachObserver, j0_2 listener) {
        // Each call wraps the listener in a new k0_2. The cast requires the j_2 passed to be a k_2
        // and throws ClassCastException otherwise.
        k0_2 handle = new k0_2(listener);
        ((k_2) $this$attachObserver).I(handle);
    }

    public static final int fontHeight(Paint.FontMetricsInt $this$fontHeight) {
        s5.b_2.o($this$fontHeight, "<this>");
        // FontMetricsInt.ascent is negative, so this gives the full height. Example: ascent -30
        // and descent 8 give 38.
        return $this$fontHeight.descent - $this$fontHeight.ascent;
    }

    /**
     * The array must be sorted ascending. Returns the index of a match (any one, if duplicates
     * exist) or -(insertion point + 1). Example: [1, 3, 5] searched for 4 returns -3.
     */
    public static final int binarySearchIndex(int[] $this$binarySearchIndex, int elem) {
        int low = 0;
        int high = $this$binarySearchIndex.length - 1;
        while (low <= high) {
            // >>> 1 halves the sum as unsigned, so low + high past Integer.MAX_VALUE still gives a
            // correct midpoint.
            int middle = ((low + high) & (-1)) >>> 1;
            if (elem > $this$binarySearchIndex[middle]) {
                low = middle + 1;
            } else {
                if (elem < $this$binarySearchIndex[middle]) {
                    high = middle - 1;
                } else {
                    return middle;
                }
            }
        }
        // low ends at the insertion point, the first index whose value exceeds elem. An empty
        // array gives low 0 and so a result of -1.
        return -(low + 1);
    }

    @Override
    public Object a() {
        // Each call creates a new executor, and nothing here keeps a reference to it or shuts it
        // down.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(c1_2.a);
        l_2.e(newSingleThreadExecutor);
        return newSingleThreadExecutor;
    }

    @Override
    public Object zza_4() {
        g2_2 holder = h2_2.c;
        // The value from J() is narrowed with an int cast before boxing.
        return Integer.valueOf((int) n_2.D.zza().J());
    }

    /**
     * The argument must be an e8.k_2, and any other type throws ClassCastException before C3 runs.
     */
    @Override
    public void d_4(Object obj) {
        ((e8.k_2) obj).C3();
    }

    // Reads the known hints, then rejects every request: only AZTEC is supported here.
    @Override
    public je.b_2 e(String contents, BarcodeFormat format, Map hints) {
        BarcodeFormat requested = BarcodeFormat.QR_CODE;
        Charset charset = StandardCharsets.ISO_8859_1;
        EncodeHintType charsetHint = EncodeHintType.CHARACTER_SET;
        // An unknown charset name or a non-numeric hint throws here before the final
        // IllegalArgumentException. A null hints map throws NullPointerException.
        if (hints.containsKey(charsetHint)) {
            Charset.forName(hints.get(charsetHint).toString());
        }
        EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
        if (hints.containsKey(errorCorrectionHint)) {
            Integer.parseInt(hints.get(errorCorrectionHint).toString());
        }
        EncodeHintType layersHint = EncodeHintType.AZTEC_LAYERS;
        if (hints.containsKey(layersHint)) {
            Integer.parseInt(hints.get(layersHint).toString());
        }
        throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(requested)));
    }

    /**
     * Hands back the same request object and never reads options.
     */
    @Override
    public f5.j_2 c(f5.j_2 request, d5.d_2 options) {
        return request;
    }
}
