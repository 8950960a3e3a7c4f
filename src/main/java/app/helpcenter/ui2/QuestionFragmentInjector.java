/*
 * Interface whose single method injects the help center question screen.
 */
package app.helpcenter.ui2;

public interface QuestionFragmentInjector {
    void injectQuestionScreenFragment();
}
