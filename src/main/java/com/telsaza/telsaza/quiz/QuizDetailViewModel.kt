/*
 * Runs a quiz one question at a time: each click records the chosen answer id on the current
 * question, posts whether it was correct and holds that for two seconds. It then either posts the
 * next question with its counter or sets QUIZ_ENDED. Work runs on the main thread in a scope that
 * onCleared cancels.
 */
package com.telsaza.telsaza.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuizDetailViewModel : ViewModel() {

    enum class QuizState {
        EMPTY,
        ALL_ANSWERED_ALREADY,
        QUIZ_ENDED
    }

    /**
     * Must be set before onAnswerClicked runs, and its questions must be non-null, or the first
     * click throws.
     */
    lateinit var quizCache: QuizTopLevelModel.QuizPojo

    var currentIndex: Int = 0
    var questionCounter: MutableLiveData<String> = MutableLiveData()
    var quizState: MutableLiveData<QuizState> = MutableLiveData()

    var answerCorrect: MutableLiveData<Boolean> = MutableLiveData()
    var currentQuestion: MutableLiveData<QuizTopLevelModel.QuizPojo.Question> = MutableLiveData()

    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)

    fun onAnswerClicked(answer: QuizTopLevelModel.QuizPojo.Question.Answer) {
        scope.launch {
            val questions = quizCache.questions!!
            // record the answer
            questions[currentIndex].userAnswer = answer.id
            answerCorrect.value = answer.correct

            delay(2000)

            currentIndex++
            if (currentIndex >= questions.size) {
                quizState.value = QuizState.QUIZ_ENDED
            } else {
                // Example: answering the first of five questions moves currentIndex to 1 and shows
                // "2 of 5".
                questionCounter.value = "${currentIndex + 1} of ${questions.size}"
                currentQuestion.value = questions[currentIndex]
            }
        }
    }

    // An answer still in its feedback delay ends with the screen.
    override fun onCleared() {
        job.cancel()
    }
}
