// Stand-in for the app's on-device text recognition (TextDetector), whose OCR engine (ML Kit /
// play-services-vision text recognition) no registry here serves. This is not that code: a plain
// replacement with only the members the app calls. It finds no text: detect() reports an empty
// list to the listener at once.
package textdetection

import android.content.Context
import android.graphics.Bitmap

class TextDetector(private val context: Context) {

    /** Looks for lines of text in bitmap and hands them to listener; this stand-in finds none. */
    fun detect(bitmap: Bitmap, listener: TextDetectionListener) {
        listener.onTextDetected(emptyList())
    }
}
