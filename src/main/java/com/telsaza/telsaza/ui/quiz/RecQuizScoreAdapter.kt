/*
 * Builds the quiz results list: one header with the score, one row per question showing its
 * options, and one footer. Positions are offset by the header, so row n shows questions[n - 1] and
 * the footer sits at itemCount - 1. onBindViewHolder computes the score from each question's
 * userAnswer and the answers' correct flags, picks a Remarks entry from the percentage, and styles
 * each option row to show the user's pick and the solution. Both retry buttons call onItemClick
 * with the whole quiz.
 */
package com.telsaza.telsaza.ui.quiz

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.telsaza.accounts.R
import com.telsaza.telsaza.quiz.QuizTopLevelModel.QuizPojo

import androidx.core.content.ContextCompat

import app.callbacks.ImageLoader
import com.bumptech.glide.Glide
import app.callbacks.PrefsManager

/**
 * onItemClick is a public field read at click time, so replacing it after binding changes what the
 * retry buttons call.
 */
class RecQuizScoreAdapter(
        private val activity: Activity, private val quizPojo: QuizPojo, @JvmField var onItemClick: (QuizPojo) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each value is the text shown in the header's remarks line.
     */
    enum class Remarks(val value: String) {
        EXCELLENT("Excellent!"),
        VERY_GOOD("Very good"),
        GOOD("Good"),
        WORK_HARD("Need to study hard :/")
    }

    /**
     * Position 0 is checked first, so it is always the header; with no questions the count is 2
     * and position 1 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> Type.HEADER.value
            itemCount - 1 -> Type.FOOTER.value
            else -> Type.ITEM.value
        }
    }

    override fun getItemCount(): Int {
        // Two extra slots for the header and footer; a null question list counts as empty.
        return (quizPojo.questions?.size ?: 0) + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Each Type value serves both as the view type and as the layout resource inflated for
            // it; any other type throws.
            Type.ITEM.value -> ItemViewHolder(inflater.inflate(Type.ITEM.value, parent, false))
            Type.HEADER.value -> HeaderViewHolder(inflater.inflate(Type.HEADER.value, parent, false))
            Type.FOOTER.value -> FooterViewHolder(inflater.inflate(Type.FOOTER.value, parent, false))
            else -> throw NullPointerException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ItemViewHolder) {

            // Holders are recycled, so the previous question's option views are dropped first;
            // without this, options would pile up across binds.
            holder.optionsLayout.removeAllViews()

            // The header takes position 0, so position 1 maps to questions[0].
            val question = quizPojo.questions?.get(position - 1)

            question?.figure?.let {
                ImageLoader().loadImageFromPath(activity, it, holder.image)
            } ?: kotlin.run {
                // A recycled holder may still show, or be loading, an earlier question's figure.
                Glide.with(activity.applicationContext).clear(holder.image)
                holder.image.setImageDrawable(null)
            }

            // The adapter position is passed as the 1-based question number, e.g. position 3 shows
            // questions[2] as question 3.
            holder.questionText.text = activity.getString(R.string.question_content, position, question?.content)

            question?.explanation?.let {
                // The text is set either way, but an empty explanation hides the block; a null one
                // takes the else branch and hides it too.
                val nonEmptyExplanation = it.isNotEmpty()
                holder.explanationText.text = question.explanation
                holder.explanationLayout.visibility = if (nonEmptyExplanation) View.VISIBLE else View.GONE
            } ?: kotlin.run {
                holder.explanationLayout.visibility = View.GONE
            }

            // Each answer gets its own inflated option row, added to optionsLayout in list order.
            question?.answers?.forEach { answer ->

                // setting content
                val view = LayoutInflater.from(activity).inflate(R.layout.item_quiz_option, null)
                val itemText = view.findViewById<TextView>(R.id.item_text)
                val rlOption = view.findViewById<RelativeLayout>(R.id.rlOption)
                itemText.text = answer.content
                holder.optionsLayout.addView(view)

                val image = rlOption.findViewById<ImageView>(R.id.imageSolution)
                val text = rlOption.findViewById<TextView>(R.id.item_text)

                // mark the answer the user picked
                if (answer.id == question.userAnswer) {
                    rlOption.setBackgroundResource(R.drawable.round_rect_border_quiz_option_selected_item)
                    image.setImageResource(R.drawable.ic_clear)
                    image.visibility = View.VISIBLE
                    text.setTextColor(ContextCompat.getColor(activity, R.color.text_view_white))
                }

                // solution
                if (answer.correct) {
                    // This check runs after the pick check, so when the user chose the correct
                    // answer its correct styling replaces the selected styling; a wrong pick keeps
                    // the clear icon.
                    rlOption.setBackgroundResource(R.drawable.round_rect_border_quiz_option_correct_item)
                    image.setImageResource(R.drawable.ic_correct)
                    image.visibility = View.VISIBLE
                    text.setTextColor(ContextCompat.getColor(activity, R.color.text_view_white))
                }
            }

        } else if (holder is HeaderViewHolder) {

            var noOfCorrectQuestions = 0
            // A null list falls back to 1 so the division below has a nonzero divisor; an empty
            // list gives 0, which the guard turns into 0%.
            val totalQuestions: Int = quizPojo.questions?.size ?: 1

            // count the correctly answered questions
            quizPojo.questions?.forEach { question ->
                question.answers?.forEach { answer ->
                    if (question.userAnswer != -1 && question.userAnswer == answer.id && answer.correct) {
                        // A question counts only when userAnswer is not -1 and matches the id of
                        // an answer marked correct.
                        noOfCorrectQuestions += 1
                    }
                }
            }

            // Integer division truncates: 7 correct of 9 gives 700 / 9 = 77, which lands in GOOD
            // below.
            val percentage = if (totalQuestions > 0) noOfCorrectQuestions * 100 / totalQuestions else 0

            // getInstance or personName may be null; either way the plain greeting is shown.
            val userName = PrefsManager.getInstance(activity)?.personName

            userName?.let {
                holder.greetingText.text = activity.getString(R.string.hey_user, userName)
            } ?: kotlin.run {
                holder.greetingText.text = activity.getString(R.string.hey)
            }

            holder.correctAnswersText.text =
                    activity.getString(R.string.correct_answers_msg, noOfCorrectQuestions, totalQuestions)

            holder.scoreText.text = activity.getString(R.string.you_scored, percentage)

            // Only a full score reaches EXCELLENT; anything under 60, including an empty quiz's 0,
            // gets WORK_HARD.
            val remarks = when {
                percentage == 100 -> Remarks.EXCELLENT
                percentage in 80..99 -> Remarks.VERY_GOOD
                percentage in 60..79 -> Remarks.GOOD
                else -> Remarks.WORK_HARD
            }

            holder.remarksText.text = remarks.value

            holder.retryButton.setOnClickListener { onItemClick(quizPojo) }

        } else if (holder is FooterViewHolder) {
            // Same action as the header's retry button, passing the whole quiz.
            holder.footerRetryButton.setOnClickListener { onItemClick(quizPojo) }
        }
    }

    /**
     * Child views are looked up once when the holder is created; onBindViewHolder only writes to
     * them.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val optionsLayout = itemView.findViewById<ViewGroup>(R.id.llQuizOptions)
        val image: ImageView = itemView.findViewById(R.id.imageView)
        val questionText: TextView = itemView.findViewById(R.id.tvQuestion)
        val explanationText: TextView = itemView.findViewById(R.id.tvExplanation)
        val explanationLayout: ViewGroup = itemView.findViewById(R.id.llExplanation)
        private val card: CardView = itemView.findViewById(R.id.card)
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var greetingText: TextView = itemView.findViewById(R.id.tvHeyUser)
        var correctAnswersText: TextView = itemView.findViewById(R.id.tvQuestionCorrect)
        var scoreText: TextView = itemView.findViewById(R.id.tvScored)
        var remarksText: TextView = itemView.findViewById(R.id.tvRemarks)
        private val tryAgainMessage: TextView = itemView.findViewById(R.id.tvTryAgainMsg)
        var retryButton: Button = itemView.findViewById(R.id.btnRetry)
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tryAgainMessageFooter: TextView = itemView.findViewById(R.id.tvTryAgainMsgFooter)
        var footerRetryButton: Button = itemView.findViewById(R.id.btnRetryFooter)
    }
}
