// Stand-in: a holder of one value of a given kind, under the name the app uses.
package boxes;

public class ValueBox {
  public Object value;
  public final int kind;

  public ValueBox(Object value, int kind) {
    this.value = value;
    this.kind = kind;
  }
}
