// Stand-in: an accessibility node description of the Flutter engine, under the name the app uses.
package access;

public class NodeInfo {}
