package wakelock;

/**
 * The app names this class only as a type: QuizListFragment's view-model factory takes its
 * repository as a CommonHelpers.
 */
public final class CommonHelpers {

    public CommonHelpers() {
    }
}
