/*
 * Deferred toolbar action chosen by kind: kind 0 collapses the action view of the item recorded as
 * expanded in the object held by toolbar.h0, and every other kind calls toolbar.m().
 */
package app.main;

import androidx.appcompat.widget.Toolbar;

import menu.ExpandableMenuItem;

public final class CollapseRunnable implements Runnable {
  public final Toolbar toolbar;

  public final int kind;

  public CollapseRunnable(Toolbar toolbar, int kind) {
    this.kind = kind;
    this.toolbar = toolbar;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          // Collapses the action view of the currently expanded item, if any.
          var presenter = toolbar.h0;
          ExpandableMenuItem item;
          // No object in h0 means there is nothing to collapse.
          if (presenter == null) {
            item = null;
          } else {
            item = presenter.expandedItem;
          }
          if (item != null) {
            item.collapseActionView();
          }
          break;
        }
      default:
        {
          toolbar.m();
        }
    }
  }
}
