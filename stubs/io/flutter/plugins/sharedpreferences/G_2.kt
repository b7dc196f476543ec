// Stand-in: a class of the shared_preferences plugin under its R8 name, as FlowAdapter's preference
// read holds it (none of its members is called).
package io.flutter.plugins.sharedpreferences

class G_2
