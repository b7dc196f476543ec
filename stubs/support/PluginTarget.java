// Stand-in: a plugin target of the Flutter engine, under the name the app uses.
package support;

public class PluginTarget {}
