/*
 * Builds a new TextDetector from the stored context each time inject runs and sets it on the given
 * camera screen.
 */
package di

import android.content.Context
import com.telsaza.telsaza.activities.CameraViewActivity
import textdetection.TextDetector

/**
 * The app's object graph: hands a screen the helpers it declares.
 */
class AppComponent(private val context: Context) {

    fun inject(activity: CameraViewActivity) {
        activity.textDetection = TextDetector(context)
    }
}
