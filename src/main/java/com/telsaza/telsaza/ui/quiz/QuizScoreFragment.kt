/*
 * Shows a finished quiz's results as a scrolling list and reports back to the hosting activity.
 * newInstance packs the quiz and a review flag into arguments, onCreate unpacks them, onCreateView
 * inflates the layout and keeps it in rootView, and onActivityCreated wires a RecQuizScoreAdapter
 * into the list. Clicks from the adapter go to the host's onQuizItemClicked, and outside review
 * mode the host also gets onScoreShown once the list is set up.
 */
package com.telsaza.telsaza.ui.quiz

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telsaza.accounts.R
import com.telsaza.telsaza.quiz.QuizTopLevelModel.QuizPojo

class QuizScoreFragment : Fragment() {

    /**
     * Set only from the ARG_QUIZ argument in onCreate, so the fragment must be built through
     * newInstance; otherwise reading this lateinit in onActivityCreated throws.
     */
    private lateinit var quizPojo: QuizPojo
    /**
     * When true, onActivityCreated skips listener.onScoreShown; it defaults to false if the
     * argument is missing.
     */
    private var reviewMode: Boolean = false
    /**
     * Kept from onCreateView so onActivityCreated, which runs after it, can find the list.
     */
    private var rootView: View? = null

    /**
     * The host activity, set in onAttach; every callback from this fragment goes to it.
     */
    private lateinit var listener: QuizScoreInteractionListener

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL

        val rvScore = rootView?.findViewById<RecyclerView>(R.id.rvScore)
        rvScore?.layoutManager = mLayoutManager
        rvScore?.itemAnimator = DefaultItemAnimator()
        // The adapter is built only while the fragment has an activity, and each retry click
        // forwards the quiz to listener.onQuizItemClicked.
        rvScore?.adapter = activity?.let { RecQuizScoreAdapter(it, quizPojo) { pojo -> listener.onQuizItemClicked(pojo) } }

        if (!reviewMode)
            listener.onScoreShown(quizPojo)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws unless the host implements QuizScoreInteractionListener, so listener is set
        // before any later callback uses it.
        if (context is QuizScoreInteractionListener)
            listener = context
        else throw IllegalStateException("Forgot to implement QuizScoreInteractionListener i guess")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            quizPojo = it.getSerializable(ARG_QUIZ) as QuizPojo
            reviewMode = it.getBoolean(ARG_REVIEW_MODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {

        rootView = inflater.inflate(R.layout.quiz_score_fragment, container, false)

        return rootView
    }

    interface QuizScoreInteractionListener {
        fun onScoreShown(quizPojo: QuizPojo)
        fun onQuizItemClicked(quizPojo: QuizPojo)
    }

    companion object {
        /**
         * Keys shared by newInstance and onCreate; both sides must use the same constant.
         */
        private const val ARG_QUIZ = "param1"
        private const val ARG_REVIEW_MODE = "param2"

        fun newInstance(pojo: QuizPojo, reviewMode: Boolean): QuizScoreFragment {

            val fragment = QuizScoreFragment()

            val args = Bundle()
            args.putSerializable(ARG_QUIZ, pojo)
            args.putBoolean(ARG_REVIEW_MODE, reviewMode)

            fragment.arguments = args

            return fragment
        }
    }
}
