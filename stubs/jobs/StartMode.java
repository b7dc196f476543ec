// Stand-in: kotlinx.coroutines' CoroutineStart under the name a Java lambda starts its launch with
// (DeviceLaunchLambda); Builders.launch reads it as the CoroutineStart of the same name.
package jobs;

public enum StartMode { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }
