/*
 * Lists quizzes in a paged RecyclerView and reports the chosen one to the host through
 * QuizListListener. A model passed in the arguments is shown at once. Otherwise a view model,
 * built by the factory from the host QuizActivity's repository, loads the first page, and its
 * LiveData observers take over. Reaching the bottom of the list requests the next page by offset
 * and shows a progress snackbar, with canLoadMore blocking repeat requests. The fragment also acts
 * as the view model's SocialLoginContract, supplying a username and API key from PrefsManager.
 */
package app.quiz.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PrefsManager
import app.telsaza.utils.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.telsaza.accounts.R
import com.telsaza.telsaza.quiz.QuizTopLevelModel
import com.telsaza.telsaza.ui.quiz.QuizActivity
import com.telsaza.telsaza.ui.quiz.RecQuizAdapter
import analytics.AnalyticsLogger
import listing.QuizListObserver
import loading.LoadingObserver
import quizlist.QuizListViewModel
import quizlist.SocialLoginContract
import wakelock.CommonHelpers
import java.lang.ref.SoftReference

class QuizListFragment : androidx.fragment.app.Fragment(), SocialLoginContract {

    companion object QuizListCompanion {

    }

    private lateinit var rootView: View
    private var viewModel: QuizListViewModel? = null
    var quizModel: QuizTopLevelModel? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Field initialisers run before the fragment is attached, so activity is null when this
     * manager is built.
     */
    private val layoutManager = LinearLayoutManager(activity)
    @JvmField
    var adapter: RecQuizAdapter? = null
    /**
     * Set false when the scroll listener asks for a page; the listener makes no further requests
     * until it is true again.
     */
    var canLoadMore = true
    private lateinit var listener: QuizListListener

    interface QuizListListener {
        fun onQuizSelected(quizPojo: QuizTopLevelModel.QuizPojo)
    }

    /**
     * Hands the view model this fragment as its SocialLoginContract along with the repository. The
     * unchecked cast returns a QuizListViewModel whatever class is requested.
     */
    class QuizListViewModelFactory(
        private val viewContract: SocialLoginContract,
        private val repository: CommonHelpers
    ): ViewModelProvider.NewInstanceFactory() {
        @NonNull
        override fun <T : ViewModel> create(@NonNull modelClass: Class<T>): T {
            return QuizListViewModel(viewContract, repository) as T
        }
    }

    override val socialLoginUsername: String
        get() = PrefsManager.getInstance(activity).socialLoginUsername
    override val socialLoginApiKey: String
        get() = PrefsManager.getInstance(activity).socialLoginApiKey


    class QuizItemClickListener(
        private val model: QuizTopLevelModel,
        private val fragment: QuizListFragment
    ) : RecQuizAdapter.OnItemClickListener {

        override fun onItemClick(v: View, position: Int) {
            // A touch can report position -1 when there is no adapter position, so both bounds are
            // checked before indexing objects.
            if ((model.objects.size > position) && position != -1) {
                // Send the selected quiz to listener
                fragment.listener.onQuizSelected(model.objects[position])
            }
        }

        override fun onLongClick(v: View?) {}
    }

    fun setupRecyclerView(model: QuizTopLevelModel) {
        recyclerView.setHasFixedSize(true)

        // use a linear layout manager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        // specify an adapter
        adapter = RecQuizAdapter(model.objects)
        recyclerView.adapter = adapter

        recyclerView.addOnItemTouchListener(RecQuizAdapter.RecyclerTouchListener(activity,
            recyclerView,
            QuizItemClickListener(model, this)
        ))

        // Set the scroll view listener
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at its end.
                if (!recyclerView.canScrollVertically(1)) {
                    if (canLoadMore) {
                        val meta = model.meta
                        if (meta != null) {
                            canLoadMore = false

                            // Example: offset 0, limit 10 and total 25 load from 10 and show
                            // "Fetching 20 of 25". Offset 20 loads from 30, and the 40 is capped
                            // to show "Fetching 25 of 25".
                            var lastVisibility = meta.offset + meta.limit
                            viewModel?.let { it.loadPage(lastVisibility, loadMore = true) }

                            lastVisibility += meta.limit

                            if (lastVisibility > meta.totalCount)
                                lastVisibility = meta.totalCount

                            AppUtils.showSnackbar(rootView, "Fetching $lastVisibility of ${meta.totalCount}", Snackbar.LENGTH_LONG)
                        }
                    }
                }
            }
        })

        // If there is only one quiz, select it directly
        if (model.objects.size == 1) {
            // With exactly one quiz, the host gets it immediately, before any tap.
            listener.onQuizSelected(model.objects[0])
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onCreateView has already assigned rootView by this point, so the snackbar has a view to
        // attach to.
        AppUtils.showSnackbar(rootView, getString(R.string.quiz_loading), Snackbar.LENGTH_LONG)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Checked in onAttach so that listener is set before onCreate and setupRecyclerView can
        // use it.
        if (context is QuizListListener)
            listener = context
        else
            throw IllegalStateException("Forgot to implement QuizListFragInteractionListener i guess")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getSerializable("param1")?.let { param1 ->
                quizModel = param1 as QuizTopLevelModel
            }
        }

        // Getting the viewmodel
        val quizActivity = (activity as QuizActivity)
        // Without a repository no view model is created, and every later viewModel?. call,
        // including the fallback page load, does nothing.
        val repository = quizActivity.viewModel?.repository
        if (repository != null)
            viewModel = ViewModelProvider(this, QuizListViewModelFactory(this, repository))
                .get(QuizListViewModel::class.java)

        // Observe viewmodel stuff
        viewModel?.loading?.observe(this, LoadingObserver(this))
        // These observers react to loading state and to newly fetched quiz lists.
        viewModel?.quizList?.observe(this, QuizListObserver(this, 6))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        /* Set the quiz layout view */
        rootView = inflater.inflate(R.layout.quiz_fragment, container, false)

        recyclerView = rootView.findViewById<View>(R.id.recyclerViewQuiz) as RecyclerView

        // A model from the arguments is shown directly and kept only through a SoftReference in
        // AnalyticsLogger, so the garbage collector may reclaim it. Without one, the view model
        // loads the first page with its defaults.
        quizModel?.let {
            // Keep a soft reference to the shown quiz model
            AnalyticsLogger.cachedQuizModel = SoftReference(quizModel)
            setupRecyclerView(quizModel!!)
        } ?: kotlin.run {
            viewModel?.let { it.loadPage() }
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Every time the fragment resumes, all rows are rebound, so they show the current state of
        // the list's objects.
        adapter?.notifyDataSetChanged()
    }
}
