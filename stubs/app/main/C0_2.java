// Stand-in: Datadog's Logger.Builder under its R8 name: b its state, c() builds the logger.
package app.main;

public final class C0_2 {
  public final Object b = new f6.i();
  public final int kind;

  public C0_2(int kind) {
    this.kind = kind;
  }

  public o3.g_2 c() {
    return new o3.g_2((P4.b_2) ((f6.i) b).b);
  }
}
