/*
 * Menu presenter that shows one item's action view inside a toolbar. Expanding adds toolbar.h and
 * the action view, moves other children aside into toolbar.b0 and flags the item; collapsing
 * removes both views, restores those children and clears the flag. expandedItem and menu record
 * the current state so stale expansions get collapsed.
 */
package app.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import menu.ExpandableMenuItem;
import menu.MenuModel;
import menu.Presenter;
import menu.SubMenuModel;

public final class ToolbarMenuPresenter implements Presenter {
  public ExpandableMenuItem expandedItem;
  public MenuModel menu;
  public final Toolbar toolbar;

  public ToolbarMenuPresenter(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public final boolean expandItemActionView(ExpandableMenuItem expandedItem) {
    Toolbar toolbar = this.toolbar;
    toolbar.c();
    ViewParent parent = toolbar.h.getParent();
    if (parent != toolbar) {
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(toolbar.h);
      }
      toolbar.addView(toolbar.h);
    }
    View actionView = expandedItem.actionView;
    if (actionView == null) {
      actionView = null;
    }
    toolbar.i = actionView;
    this.expandedItem = expandedItem;
    ViewParent parent1 = actionView.getParent();
    if (parent1 != toolbar) {
      if (parent1 instanceof ViewGroup) {
        ((ViewGroup) parent1).removeView(toolbar.i);
      }
      ToolbarLayoutParams params = Toolbar.g();
      // In android.view.Gravity terms this keeps the vertical bits of toolbar.n (mask 0x70) and
      // sets horizontal START (0x800003).
      params.gravity = (toolbar.n & 0x70) | 0x800003;
      // View type 2 exempts the action view from the hiding loop below.
      params.viewType = 2;
      toolbar.i.setLayoutParams(params);
      toolbar.addView(toolbar.i);
    }
    // Hide every child except the expanded views and the toolbar's own view.
    for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
      View childAt = toolbar.getChildAt(i);
      if (((ToolbarLayoutParams) childAt.getLayoutParams()).viewType != 2 && childAt != toolbar.a_4) {
        toolbar.removeViewAt(i);
        toolbar.b0.add(childAt);
      }
    }
    toolbar.requestLayout();
    expandedItem.actionViewExpanded = true;
    expandedItem.menu.onItemsChanged(false);
    toolbar.t();
    return true;
  }

  @Override
  public final void onCloseMenu(MenuModel menu, boolean closeAll) {}

  @Override
  public final boolean onSubMenuSelected(SubMenuModel subMenu) {
    return false;
  }

  @Override
  public final boolean collapseItemActionView(final ExpandableMenuItem item) {
    Toolbar toolbar = this.toolbar;
    toolbar.removeView(toolbar.i);
    toolbar.removeView(toolbar.h);
    toolbar.i = null;
    var b0 = toolbar.b0;
    // Expanding removed children from the last index down, so b0 holds them reversed; walking b0
    // from its end restores the order: removed A, B, C are stored C, B, A and re-added A, B, C.
    for (int i2 = b0.size() - 1; i2 >= 0; i2--) {
      toolbar.addView((View) b0.get(i2));
    }
    b0.clear();
    this.expandedItem = null;
    toolbar.requestLayout();
    item.actionViewExpanded = false;
    item.menu.onItemsChanged(false);
    toolbar.t();
    return true;
  }

  @Override
  public final boolean flagActionItems() {
    return false;
  }

  @Override
  public final void updateMenuView() {
    // The expansion survives only while the expanded item is still one of menu's items, compared
    // by identity; a null menu or a missing item collapses it.
    if (expandedItem != null) {
      MenuModel menu = this.menu;
      if (menu != null) {
        int size = menu.items.size();
        for (int i = 0; i < size; i++) {
          if (menu.getItem(i) == expandedItem) {
            return;
          }
        }
      }
      collapseItemActionView(expandedItem);
    }
  }

  @Override
  public final void initForMenu(Context context, MenuModel newMenu) {
    ExpandableMenuItem item;
    MenuModel menu = this.menu;
    // An item expanded under the previous menu is collapsed through that menu before the new menu
    // replaces it.
    if (menu != null && (item = this.expandedItem) != null) {
      menu.collapseItem(item);
    }
    this.menu = newMenu;
  }
}
