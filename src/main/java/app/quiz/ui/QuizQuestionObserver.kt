package app.quiz.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.callbacks.ImageLoader
import com.bumptech.glide.Glide
import com.telsaza.accounts.R
import com.telsaza.telsaza.quiz.QuizTopLevelModel

class QuizQuestionObserver(private val fragment: QuizDetailFragment) : Observer<Any> {

    /**
     * A null question leaves the current views untouched.
     */
    private fun onChanged(question: QuizTopLevelModel.QuizPojo.Question?) {
        if (question == null) {
            return
        }

        fragment?.questionText?.text = question.content

        // Loading the img
        question.figure?.let { url ->
            fragment?.figureImage?.let { imageView ->
                ImageLoader().loadImageFromPath(fragment.activity!!, url, imageView)
            }
        } ?: fragment.figureImage?.let { imageView ->
            // The previous question's figure, shown or still loading, goes.
            Glide.with(imageView.context.applicationContext).clear(imageView)
            imageView.setImageDrawable(null)
        }

        // Clear the previously shown options
        fragment.optionsContainer?.removeAllViews()

        // Inflate a view for each answer and add it to the container
        question.answers?.forEachIndexed { index, item ->
            val optionLayout = fragment.layoutInflater.inflate(R.layout.item_quiz_option, null)
            val textView = optionLayout.findViewById<View>(R.id.item_text) as TextView
            val rlOption = optionLayout.findViewById<View>(R.id.rlOption) as RelativeLayout

            textView.text = item.content
            fragment.optionsContainer?.addView(optionLayout)

            // Check if this option is correct
            if (item.correct) {
                // With several correct answers, the last one is kept.
                fragment.selectedOption = rlOption
            }

            // Add click listener to each option
            optionLayout.setOnClickListener(OptionClickListener(fragment, rlOption, question.answers, index))
            fragment.optionLayouts.add(rlOption)
        }
    }

    /**
     * A value of any other type throws ClassCastException here.
     */
    override fun onChanged(value: Any) {
        onChanged(value as QuizTopLevelModel.QuizPojo.Question?)
    }
}
