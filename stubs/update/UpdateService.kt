// Stand-in name: the Callable that Play services' Tasks.call runs (J kind 4), as J names it.
package update

typealias UpdateService = java.util.concurrent.Callable<*>
