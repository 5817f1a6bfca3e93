/*
 * TextDetector calls it once per detect, on the main thread. An empty list means either that no
 * text was found or that the engine could not start.
 */
package textdetection

/**
 * Receives the lines of text that TextDetector found in a picture, in reading order.
 */
interface TextDetectionListener {
    fun onTextDetected(calculatedResult: List<String>)
}
