/*
 * Copies the bitmap's pixels on the calling thread, then reads them on a new thread with a fresh
 * engine handle, taken through create, init, set image, get text and delete. Native memory, both
 * the handle and the returned text, is released in finally blocks on every path. The result is
 * posted to the main looper.
 */
package textdetection

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Reads the lines of text in a picture with the Tesseract OCR engine (libtesseract and its English
 * data, reached through JNA). The reading runs on a worker thread; the lines, top to bottom and
 * without blank ones, reach the listener on the main thread.
 */
class TextDetector(private val context: Context) {

    /** The calls of Tesseract's C API that this class makes. */
    private interface Tesseract : Library {
        fun TessBaseAPICreate(): Pointer
        fun TessBaseAPIInit3(handle: Pointer, datapath: String?, language: String): Int
        fun TessBaseAPISetImage(handle: Pointer, imagedata: ByteArray, width: Int, height: Int, bytesPerPixel: Int, bytesPerLine: Int)
        fun TessBaseAPIGetUTF8Text(handle: Pointer): Pointer?
        fun TessDeleteText(text: Pointer)
        fun TessBaseAPIDelete(handle: Pointer)
    }

    /** Looks for lines of text in bitmap and hands them to listener (an empty list when it finds none). */
    fun detect(bitmap: Bitmap, listener: TextDetectionListener) {
        val width = bitmap.width
        val height = bitmap.height
        // Holds width times height ints; a 1000 by 1000 bitmap takes about 4 MB here, plus 3 MB
        // for the rgb copy.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        Thread {
            val lines = read(pixels, width, height)
            Handler(Looper.getMainLooper()).post { listener.onTextDetected(lines) }
        }.start()
    }

    private fun read(pixels: IntArray, width: Int, height: Int): List<String> {
        // Tesseract takes 3 bytes a pixel in R, G, B order.
        val rgb = ByteArray(pixels.size * 3)
        for (i in pixels.indices) {
            // Alpha is dropped and toByte keeps the low 8 bits, so 0xFF112233 gives 0x11, 0x22 and
            // 0x33.
            rgb[3 * i] = (pixels[i] shr 16).toByte()
            rgb[3 * i + 1] = (pixels[i] shr 8).toByte()
            rgb[3 * i + 2] = pixels[i].toByte()
        }
        val api = tesseract.TessBaseAPICreate()
        try {
            // A null data path is the engine's own folder of language data.
            if (tesseract.TessBaseAPIInit3(api, null, "eng") != 0) {
                // A failed init returns an empty list, which the listener cannot tell apart from a
                // picture without text.
                return emptyList()
            }
            tesseract.TessBaseAPISetImage(api, rgb, width, height, 3, width * 3)
            val text = tesseract.TessBaseAPIGetUTF8Text(api) ?: return emptyList()
            try {
                // Splits on any line break, trims each line and drops blank ones, so " A \n\n B "
                // gives A and B.
                return text.getString(0, "UTF-8").lines().map { it.trim() }.filter { it.isNotEmpty() }
            } finally {
                tesseract.TessDeleteText(text)
            }
        } finally {
            tesseract.TessBaseAPIDelete(api)
        }
    }

    companion object {
        /**
         * The lazy delegate loads the native library once, on the first read from whichever thread
         * gets there first, and shares it afterwards.
         */
        private val tesseract: Tesseract by lazy { Native.load("tesseract", Tesseract::class.java) }
    }
}
