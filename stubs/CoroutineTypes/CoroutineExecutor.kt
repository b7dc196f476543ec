// kotlinx.coroutines' executor dispatcher (Executor.asCoroutineDispatcher()) under the name
// firestore.model.ExecutorFactory uses.
package CoroutineTypes

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

fun CoroutineExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
