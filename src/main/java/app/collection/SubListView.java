/*
 * Window of size elements that starts at fromIndex inside a parent BaseList, with no copying. get
 * adds the offset and reads the parent. A nested subList is re-based on the original parent
 * instead of wrapping this view, so every lookup stays one level deep.
 */
package app.collection;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends BaseList implements RandomAccess {
   public final BaseList list;
   public final int fromIndex;
   public final int size;

   public SubListView(BaseList list, int fromIndex, int toIndex) {
      super(0);
      this.list = list;
      this.fromIndex = fromIndex;
      BaseList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, list.count());
      // size is fixed here and does not follow later changes to the parent's count. For example,
      // fromIndex 2 and toIndex 5 give size 3, and get(1) reads parent index 3.
      this.size = toIndex - fromIndex;
   }

   public int count() {
      return this.size;
   }

   public Object get(int index) {
      BaseList.Companion.checkElementIndex$kotlin_stdlib(index, this.size);
      return this.list.get(this.fromIndex + index);
   }

   public List subList(int fromIndex, int toIndex) {
      BaseList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, this.size);
      // For example, subList(1, 2) on a view with fromIndex 2 becomes SubListView(list, 3, 4) over
      // the same parent.
      return new SubListView(this.list, this.fromIndex + fromIndex, this.fromIndex + toIndex);
   }
}
