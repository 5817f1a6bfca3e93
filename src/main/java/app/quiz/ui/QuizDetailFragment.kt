/*
 * Shows one quiz and drives it through a view model and LiveData observers. onCreate reads the
 * serialized quiz from arguments and keeps only the questions whose userAnswer is -1 in the view
 * model's cache. It then sets either the counter text and current question, or a terminal state of
 * all answered or empty. Observers registered next redraw the question, counter, state and answer
 * result. onCreateView only binds the views those observers write into. The host must implement
 * QuizDetailListener and is told each time the fragment pauses.
 */
package app.quiz.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.telsaza.accounts.R
import com.telsaza.telsaza.quiz.QuizDetailViewModel
import com.telsaza.telsaza.quiz.QuizTopLevelModel
import counter.QuestionCounterObserver
import quizstate.QuizProgressObserver
import quizstate.QuizStateObserver

class QuizDetailFragment : androidx.fragment.app.Fragment() {

    companion object QuizDetailCompanion {

    }

    /**
     * The view fields stay null until onCreateView binds them; the observers write through them
     * with safe calls.
     */
    var viewModel: QuizDetailViewModel? = null
    var rootView: View? = null
    var questionText: TextView? = null
    var sequenceText: TextView? = null
    var optionsContainer: ViewGroup? = null
    var figureImage: ImageView? = null
    var headerLayout: RelativeLayout? = null
    /**
     * Set by the question observer to the option whose answer is marked correct.
     */
    var selectedOption: RelativeLayout? = null
    /**
     * The question observer adds one option layout here for each answer of every question it
     * draws.
     */
    val optionLayouts: ArrayList<RelativeLayout> = ArrayList()
    lateinit var listener: QuizDetailListener

    var quizPojo: QuizTopLevelModel.QuizPojo? = null

    interface QuizDetailListener {
        fun onDetailPaused()
        fun onQuizStateChanged(quizPojo: QuizTopLevelModel.QuizPojo, state: QuizDetailViewModel.QuizState?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onCreate, so listener is ready before any callback uses it; a host
        // without the interface fails at once.
        if (context is QuizDetailListener)
            listener = context
        else
            throw IllegalStateException("Forgot to implement QuizDetailFragInteractionListener i guess")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        arguments?.let {
            // If the key is missing, the null result cannot be cast to this non-null type and
            // throws. If there are no arguments at all, quizPojo stays null and no quiz state is
            // set.
            quizPojo = it.getSerializable("quiz_pojo") as QuizTopLevelModel.QuizPojo
        }

        // Getting the viewmodel
        viewModel = ViewModelProvider(this).get(QuizDetailViewModel::class.java)

        // If quizPojo is not null, then pass on the values
        quizPojo?.let {
            // Inside this block, it refers to quizPojo and quizDetailViewModel to the view model.
            viewModel?.let { quizDetailViewModel ->
                if (quizPojo?.questions?.isNotEmpty() == true) {
                    // Add only the unanswered question to the cache
                    val unansweredQuestions = quizPojo!!.questions!!.filter { q ->
                        q.userAnswer == -1
                    }

                    // Example: 5 questions with 2 already answered leave 3 in the cache; if all 5
                    // are answered, only the ALL_ANSWERED_ALREADY state is set.
                    if (unansweredQuestions.isEmpty()) {
                        // All questions are answered
                        quizDetailViewModel.quizState.value = QuizDetailViewModel.QuizState.ALL_ANSWERED_ALREADY
                    } else {
                        // Adding only the unanswered question
                        with (quizDetailViewModel) {
                            // The cache copies the description, id and title but holds only the
                            // unanswered questions, so currentIndex counts within that filtered
                            // list.
                            quizCache = QuizTopLevelModel.QuizPojo(
                                it.description,
                                it.id,
                                questions = unansweredQuestions,
                                it.title
                            )

                            // With currentIndex 0 and 3 cached questions, the counter reads "1 of
                            // 3". An index past the end gives a null question, which
                            // QuizQuestionObserver ignores.
                            quizCache?.questions?.let { questions ->
                                questionCounter.value = "${currentIndex + 1} of ${questions.size}"
                                currentQuestion.value = if (currentIndex < questions.size)
                                    questions[currentIndex] else null
                            }
                        }
                    }
                } else {
                    quizDetailViewModel.quizState.value = QuizDetailViewModel.QuizState.EMPTY
                }
            }
        }

        // Values are set before these observers attach. LiveData delivers the latest value once
        // the fragment starts, which is after onCreateView, so the first question renders into
        // bound views.
        with(viewModel) {
            // Observe viewmodel stuff
            this?.currentQuestion?.observe(this@QuizDetailFragment, QuizQuestionObserver(this@QuizDetailFragment))

            this?.questionCounter?.observe(this@QuizDetailFragment, QuestionCounterObserver(this@QuizDetailFragment))

            // Observe quiz state
            this?.quizState?.observe(this@QuizDetailFragment, QuizStateObserver(this@QuizDetailFragment))

            // Observe the answer correctness
            this?.answerCorrect?.observe(
                this@QuizDetailFragment,
                QuizProgressObserver(this@QuizDetailFragment, 2)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        /* Set the quiz layout view */
        rootView = inflater.inflate(R.layout.quiz_detail_fragment, container, false)

        figureImage = rootView?.findViewById(R.id.ivFigure)
        questionText = rootView?.findViewById(R.id.tvQuizQuestion)
        sequenceText = rootView?.findViewById(R.id.tvSequence)
        rootView?.findViewById<ScrollView>(R.id.scrollTop)
        optionsContainer = rootView?.findViewById(R.id.llQuizOptions)


        return rootView
    }

    override fun onPause() {
        super.onPause()
        // The host is notified on every pause, not only when the quiz ends.
        listener.onDetailPaused()
    }
}
