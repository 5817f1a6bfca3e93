/*
 * Lets QuizListViewModel read the username and API key afresh on every request.
 */
package quizlist

/**
 * The credentials the quiz list is requested with.
 */
interface SocialLoginContract {
    val socialLoginUsername: String
    val socialLoginApiKey: String
}
