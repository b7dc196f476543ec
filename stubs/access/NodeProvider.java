// Stand-in: the Flutter engine's accessibility node provider, under the name the app uses; it
// keeps the handler it serves.
package access;

public class NodeProvider {
  public final Object owner;

  public NodeProvider(Object owner) {
    this.owner = owner;
  }
}
