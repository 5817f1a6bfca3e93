/*
 * Immutable payload that Gson serializes with the keys quiz_id and user_answers. QuizActivity
 * builds it when a score is shown, keyed by question id.
 */
package com.telsaza.telsaza.quiz;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public final class QuizScorePojo implements Serializable {
    @SerializedName("quiz_id")
    private final String quizId;

    @SerializedName("user_answers")
    private final Map<String, Integer> userAnswers;

    public QuizScorePojo(String quizId, Map<String, Integer> userAnswers) {
        this.quizId = quizId;
        this.userAnswers = userAnswers;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuizScorePojo(quizId=");
        sb.append(this.quizId);
        sb.append(", userAnswers=");
        sb.append(this.userAnswers);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        // The hash is quizId's hash times 31 plus the map's hash, built from the same two fields
        // that equals compares, so equal objects hash alike.
        return this.userAnswers.hashCode() + (this.quizId.hashCode() * 31);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizScorePojo)) {
            return false;
        }
        QuizScorePojo quizScorePojo = (QuizScorePojo) other;
        if (!Objects.equals(this.quizId, quizScorePojo.quizId)) {
            return false;
        }
        if (!Objects.equals(this.userAnswers, quizScorePojo.userAnswers)) {
            return false;
        }
        return true;
    }
}
