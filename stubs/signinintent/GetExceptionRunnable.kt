// Stand-in: the sign-in intent request's error task under the other name a caller gives it.
package signinintent

typealias GetExceptionRunnable = SignInIntentErrorTask
