// Stand-in: the Flutter engine's stylus-handwriting host, under the name the app uses: the input
// method manager and the view it writes into.
package scribe;

public class ScribeHost {
  public Object inputMethodManager;
  public Object view;

  public ScribeHost(Object inputMethodManager, Object view) {
    this.inputMethodManager = inputMethodManager;
    this.view = view;
  }
}
