package app.quiz.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.callbacks.ImageLoader
import com.bumptech.glide.Glide
import com.telsaza.accounts.R
import com.telsaza.telsaza.quiz.QuizTopLevelModel

class QuizQuestionObserver(private val context: QuizDetailFragment) : Observer<Any> {

    /**
     * A null question leaves the current views untouched.
     */
    private fun onChanged(t: QuizTopLevelModel.QuizPojo.Question?) {
        if (t == null) {
            return
        }

        context?.questionText?.text = t.content

        // Loading the img
        t.figure?.let { url ->
            context?.figureImage?.let { imageView ->
                ImageLoader().loadImageFromPath(context.activity!!, url, imageView)
            }
        } ?: context.figureImage?.let { imageView ->
            // The previous question's figure, shown or still loading, goes.
            Glide.with(imageView.context.applicationContext).clear(imageView)
            imageView.setImageDrawable(null)
        }

        // Clear the previously shown options
        context.optionsContainer?.removeAllViews()

        // Inflate a view for each answer and add it to the container
        t.answers?.forEachIndexed { index, item ->
            val optionLayout = context.layoutInflater.inflate(R.layout.item_quiz_option, null)
            val textView = optionLayout.findViewById<View>(R.id.item_text) as TextView
            val rlOption = optionLayout.findViewById<View>(R.id.rlOption) as RelativeLayout

            textView.text = item.content
            context.optionsContainer?.addView(optionLayout)

            // Check if this option is correct
            if (item.correct) {
                // With several correct answers, the last one is kept.
                context.selectedOption = rlOption
            }

            // Add click listener to each option
            optionLayout.setOnClickListener(OptionClickListener(context, rlOption, t.answers, index))
            context.optionLayouts.add(rlOption)
        }
    }

    /**
     * A value of any other type throws ClassCastException here.
     */
    override fun onChanged(t: Any) {
        onChanged(t as QuizTopLevelModel.QuizPojo.Question?)
    }
}
