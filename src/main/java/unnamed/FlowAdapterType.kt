package unnamed

/**
 * The flow WrappedFlow kind 4 filters, while FlowAdapter.java (the merged flow of that name) is left
 * out of the build; this file goes when that class comes in.
 */
typealias FlowAdapter = kotlinx.coroutines.flow.Flow<Any?>
