/*
 * Callbacks for scroll state changes, scroll progress and item selection.
 */
package app.main;

public interface ScrollListener {
  public void onStateChanged(int state);

  public void onScrolled(int x, float y);

  void onItemSelected(int s);
}
