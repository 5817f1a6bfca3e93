/*
 * Describes a paged list of quizzes as Serializable data classes filled by Gson: Meta carries the
 * paging fields and objects carries the quizzes, each holding optional questions that hold
 * optional answers. Question.userAnswer is a var so the quiz screen can write the chosen answer id
 * onto the shared Question. QuizPojo compares and hashes by description, id and title alone.
 */
package com.telsaza.telsaza.quiz

import com.google.gson.annotations.SerializedName

data class QuizTopLevelModel(
    var meta: Meta? = null,
    var objects: List<QuizPojo>
) : java.io.Serializable {

    data class Meta(
        var limit: Int = 0,
        var next: String,
        var offset: Int = 0,
        var previous: Any? = null,
        @SerializedName("total_count")
        var totalCount: Int = 0
    ) : java.io.Serializable {
    }


    data class QuizPojo(
        val description: String,
        val id: Int,
        val questions: List<Question>?,
        val title: String
    ) : java.io.Serializable {

        // Questions are left out of equality on purpose
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as QuizPojo

            if (description != other.description) return false
            if (id != other.id) return false
            if (title != other.title) return false

            return true
        }

        /**
         * Built from the same three fields as equals, so quizzes that differ only in their
         * questions get equal hashes.
         */
        override fun hashCode(): Int {
            var result = description.hashCode()
            result = 31 * result + id
            result = 31 * result + title.hashCode()
            return result
        }


        /**
         * The constructor default for userAnswer is 0; the quiz screen overwrites it with the
         * selected Answer's id.
         */
        data class Question(

            var answers: List<Answer>? = null,

            var content: String,

            @SerializedName("content_other_language")
            var contentOtherLanguage: String,

            var explanation: String,

            var figure: String? = null,

            var id: Int = 0,

            @SerializedName("user_answer")
            var userAnswer : Int = 0

        ) : java.io.Serializable {


            data class Answer(
                var content: String,
                var correct: Boolean = false,
                var id: Int = 0

            ) : java.io.Serializable {

            }


        }
    }
}
