/*
 * Captures a photo and shows the text found in it. Pressing the capture button takes a picture,
 * the result is decoded to a bitmap, and the bitmap is passed to the injected TextDetector. The
 * detected lines then replace the label's text.
 */
package com.telsaza.telsaza.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Mode
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication

import di.AppComponent

import androidx.appcompat.app.AppCompatActivity

import textdetection.TextDetectionListener
import textdetection.TextDetector

class CameraViewActivity : AppCompatActivity() {

    lateinit var textDetection: TextDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent: AppComponent = (application as AnalyticsApplication).appComponent
            .value
        // Injection runs before super.onCreate, ahead of any view setup.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_view)
        // Binding the camera to this activity's lifecycle lets CameraView open and close the
        // camera with the screen.
        findViewById<CameraView>(R.id.camera).setLifecycleOwner(this)
        val cameraView: CameraView = findViewById<CameraView>(R.id.camera)
        cameraView.setMode(Mode.PICTURE)

        findViewById<View>(R.id.captureButton).setOnClickListener(View.OnClickListener {
            findViewById<CameraView>(R.id.camera).takePicture()
        })

        findViewById<CameraView>(R.id.camera).addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                result.toBitmap(object : BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap?) {
                        // A capture whose bitmap cannot be decoded is skipped silently.
                        if (bitmap != null) {
                            textDetection.detect(bitmap, object :
                                TextDetectionListener {
                                override fun onTextDetected(calculatedResult: List<String>) {
                                    // The label shows the list's toString form, so two lines "A"
                                    // and "B" appear as "[A, B]".
                                    findViewById<TextView>(R.id.textView).text =
                                        calculatedResult.toString()
                                }
                            })
                        }
                    }
                })
            }
        })
    }
}
