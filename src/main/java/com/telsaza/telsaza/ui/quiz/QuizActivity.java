/*
 * Hosts the quiz flow and routes it through fragment callbacks: the list fragment picks a quiz,
 * the detail fragment reports a state, and the score fragment triggers submission of the answers.
 * Fragments are stacked in R.id.container through showFragment, and popBackStack removes the top
 * one before the next screen is shown. quizListFragment is kept so its adapter can be redrawn
 * after the detail pauses and after a successful submission.
 */
package com.telsaza.telsaza.ui.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.listeners.BaseActivity;
import app.callbacks.QuizScoreSubmitCallback;
import app.quiz.ui.QuizDetailFragment;
import app.quiz.ui.QuizListFragment;
import app.telsaza.utils.AppUtils;
import viewmodel.CallbackWrapper;
import viewmodel.QuizActivityViewModel;
import viewmodel.ResultCallback;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.quiz.QuizDetailViewModel;
import com.telsaza.telsaza.quiz.QuizScorePojo;
import com.telsaza.telsaza.quiz.QuizTopLevelModel;
import com.telsaza.telsaza.utils.ServerHit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class QuizActivity extends BaseActivity implements QuizListFragment.QuizListListener, QuizDetailFragment.QuizDetailListener, QuizScoreFragment.QuizScoreInteractionListener {
    public FrameLayout fragmentContainer;
    public QuizListFragment quizListFragment;
    public QuizActivityViewModel viewModel;

    /**
     * Examples: mask 5 (1+4) uses R.id.container and keeps the caller's addToBackStack; mask 7
     * (1+2+4) also forces the back stack, so a false argument becomes true. Bit 4 is not read.
     * Without bit 1 the container id is 0.
     */
    public static void showFragment(QuizActivity quizActivity, Fragment fragment, boolean addToBackStack, int mask) {
        // Mask flag 1 selects the default container, flag 2 forces adding to the back stack
        int containerId = (mask & 1) != 0 ? R.id.container : 0;
        if ((mask & 2) != 0) {
            addToBackStack = true;
        }
        FragmentManager fragmentManager = quizActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add, not replace, keeps the list fragment underneath, so popping the back stack shows it
        // again.
        transaction.add(containerId, fragment, null);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onDetailPaused() {
        RecyclerView.Adapter adapter;
        QuizListFragment quizListFragment = this.quizListFragment;
        if (quizListFragment == null || (adapter = quizListFragment.adapter) == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onQuizItemClicked(QuizTopLevelModel.QuizPojo quizPojo) {
        List<QuizTopLevelModel.QuizPojo.Question> questions = quizPojo.getQuestions();
        if (questions != null) {
            for (QuizTopLevelModel.QuizPojo.Question question : questions) {
                question.setUserAnswer(-1);
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Removes the top back-stack entry before the detail fragment is added above it.
        fragmentManager.popBackStack();
        onQuizSelected(quizPojo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object topModel;
        Bundle topModelExtras;
        Bundle extras;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);
        this.fragmentContainer = findViewById(R.id.container);
        this.viewModel = new ViewModelProvider(this).get(QuizActivityViewModel.class);
        // On re-creation no list fragment is added; quizListFragment is the restored one, so the
        // adapter refreshes in this class still reach it.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QuizListFragment) this.quizListFragment = (QuizListFragment) fragment;
            }
            return;
        }
        Intent intent = getIntent();
        // Only the extra's presence is checked here; its type is checked below.
        if (intent != null && (extras = intent.getExtras()) != null && extras.containsKey("TOP_MODEL")) {
            Intent topModelIntent = getIntent();
            // A missing extras bundle or a null value leaves topModel null.
            if (topModelIntent == null || (topModelExtras = topModelIntent.getExtras()) == null || (topModel = topModelExtras.get("TOP_MODEL")) == null) {
                topModel = null;
            }
            // A value of the wrong type also becomes null, so the cast below cannot fail and the
            // list receives null as param1.
            if (!(topModel instanceof QuizTopLevelModel)) {
                topModel = null;
            }
            QuizTopLevelModel quizTopLevelModel = (QuizTopLevelModel) topModel;
            QuizListFragment quizListFragment = new QuizListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param1", quizTopLevelModel);
            quizListFragment.setArguments(bundle);
            this.quizListFragment = quizListFragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace, unlike showFragment, clears whatever is in the container and adds no
            // back-stack entry, so the list is the bottom screen.
            transaction.replace(R.id.container, quizListFragment);
            transaction.commit();
            return;
        }
        // Without the extra, the list gets the same null param1 as when the extra has the wrong
        // type.
        QuizListFragment quizListFragment = new QuizListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param1", null);
        quizListFragment.setArguments(bundle);
        this.quizListFragment = quizListFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, quizListFragment);
        transaction.commit();
    }

    @Override
    public void onQuizStateChanged(QuizTopLevelModel.QuizPojo quizPojo, QuizDetailViewModel.QuizState quizState) {
        int stateIndex;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The detail fragment is popped before any outcome, including the no-op for a null or
        // unknown state.
        fragmentManager.popBackStack();
        // Indices follow the declaration order of QuizDetailViewModel.QuizState
        if (quizState != null) {
            stateIndex = quizState.ordinal();
        } else {
            stateIndex = -1;
        }
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                if (stateIndex == 2) {
                    // Mask 7 puts the score fragment on the back stack even though false is
                    // passed.
                    showFragment(this, QuizScoreFragment.Companion.newInstance(quizPojo, false), false, 7);
                    return;
                }
                return;
            }
            // Index 1 opens the score fragment with true and also shows the already-answered
            // snackbar.
            showFragment(this, QuizScoreFragment.Companion.newInstance(quizPojo, true), false, 7);
            FrameLayout container = this.fragmentContainer;
            if (container != null) {
                AppUtils.showSnackbar(container, getString(R.string.quiz_already_answered), Snackbar.LENGTH_LONG);
                return;
            }
            return;
        }
        // Index 0 shows only the no-questions snackbar, and no score fragment is opened.
        FrameLayout container = this.fragmentContainer;
        if (container != null) {
            AppUtils.showSnackbar(container, getString(R.string.no_questions), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Submits the quiz's answers. The list is refreshed only on success; an error tells the user
     * the answers were not saved. Nothing is sent when the view model or the question list is null.
     */
    @Override
    public void onScoreShown(QuizTopLevelModel.QuizPojo quizPojo) {
        QuizActivityViewModel quizActivityViewModel = this.viewModel;
        if (quizActivityViewModel != null) {
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onSuccess() {
                    RecyclerView.Adapter adapter;
                    QuizListFragment quizListFragment = QuizActivity.this.quizListFragment;
                    if (quizListFragment == null || (adapter = quizListFragment.adapter) == null) {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(QuizActivity.this, getString(R.string.some_error), Toast.LENGTH_SHORT).show();
                }
            };
            // With a null question list no payload is built and no request is made.
            List<QuizTopLevelModel.QuizPojo.Question> questions = quizPojo.getQuestions();
            if (questions != null) {
                Map<String, Integer> userAnswers = new HashMap<>();
                Iterator<QuizTopLevelModel.QuizPojo.Question> it = questions.iterator();
                while (it.hasNext()) {
                    QuizTopLevelModel.QuizPojo.Question question = it.next();
                    // Ids become string keys; if two questions share an id, the later answer
                    // overwrites the earlier one in the HashMap.
                    String questionId = String.valueOf(question.getId());
                    int userAnswer = question.getUserAnswer();
                    userAnswers.put(questionId, Integer.valueOf(userAnswer));
                    // Each answer is logged under the view model's class name as its tag.
                    String tag = quizActivityViewModel.getClass().getSimpleName();
                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append("Key: ");
                    logMessage.append(questionId);
                    logMessage.append("  value: ");
                    logMessage.append(userAnswer);
                    Log.d(tag, logMessage.toString());
                }
                QuizScorePojo quizScorePojo = new QuizScorePojo(String.valueOf(quizPojo.getId()), userAnswers);
                // Throws NullPointerException if the view model has no repository, before any
                // request is built.
                Objects.requireNonNull(quizActivityViewModel.repository);
                ServerHit serverHit = ServerHit.helper.getInstance();
                CallbackWrapper callbackWrapper = new CallbackWrapper(resultCallback);
                // The call is enqueued, and its outcome reaches resultCallback through
                // CallbackWrapper and QuizScoreSubmitCallback.
                serverHit.endpoints.submitQuizScore(quizScorePojo).enqueue(new QuizScoreSubmitCallback(callbackWrapper));
            }
        }
    }

    @Override
    public void onQuizSelected(QuizTopLevelModel.QuizPojo quizPojo) {
        // Mask 5 with true adds the detail above the list in R.id.container and on the back stack,
        // so popping returns to the list.
        QuizDetailFragment quizDetailFragment = new QuizDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("quiz_pojo", quizPojo);
        quizDetailFragment.setArguments(bundle);
        showFragment(this, quizDetailFragment, true, 5);
    }
}
