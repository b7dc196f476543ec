// Stand-in name: the activity a Flutter plug-in is attached to.
package host

typealias PluginActivity = android.app.Activity
