// Stand-in: a holder of one value of a given kind, under the name the app uses.
package holders;

public class ValueHolder {
  public Object value;
  public final int kind;

  public ValueHolder(Object value, int kind) {
    this.value = value;
    this.kind = kind;
  }
}
