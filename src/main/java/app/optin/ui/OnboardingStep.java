/*
 * An enum of three constants, in ordinal order SIGNUP, LOGIN, REOPTIN.
 */
package app.optin.ui;

public enum OnboardingStep {
    SIGNUP,
    LOGIN,
    REOPTIN
}
