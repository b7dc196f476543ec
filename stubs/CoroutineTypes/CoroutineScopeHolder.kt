// Stand-in: kotlinx.coroutines' CoroutineDispatcher under the name WrappedFlow gives it (the
// dispatcher DeviceEventRouter runs each task on); the real one.
package CoroutineTypes

typealias CoroutineScopeHolder = kotlinx.coroutines.CoroutineDispatcher
