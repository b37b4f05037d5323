/*
 * Stores elements in an ArrayList where null entries are empty slots, and iterates only the
 * non-null ones. Each iterator raises activeIterators when built and lowers it once in release,
 * which hasNext or next calls when no elements remain. If that brings the count to zero with
 * hasPendingCompaction set, the null slots are removed. Holding removal back keeps indexes stable
 * for every iterator still open.
 */
package app.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CompactList<E> implements Iterable<E> {
   public int activeIterators;
   public boolean hasPendingCompaction;
   public final ArrayList items = new ArrayList<>();

   @Override
   public final Iterator<E> iterator() {
      return new CompactIterator();
   }

   public final class CompactIterator implements Iterator {
      public int index;
      public boolean released;
      public final int end;

      public CompactIterator() {
         activeIterators++;
         // Fixing the bound here means elements appended later are not visited by this iterator.
         this.end = items.size();
      }

      // Null slots are only removed once the last open iterator is done.
      public final void release() {
         if (!this.released) {
            this.released = true;
            if (--activeIterators <= 0 && hasPendingCompaction) {
               hasPendingCompaction = false;
               ArrayList list = items;
               int position = list.size();
               // Going from the end keeps each unchecked index in place, since remove shifts only
               // later elements.
               while (--position >= 0) {
                  if (list.get(position) == null) {
                     list.remove(position);
                  }
               }
            }
         }
      }

      @Override
      public final boolean hasNext() {
         int position = this.index;
         // The scan uses a local copy so hasNext never moves index; next repeats the skip itself.
         while (position < this.end && items.get(position) == null) {
            ++position;
         }

         if (position < this.end) {
            return true;
         } else {
            this.release();
            return false;
         }
      }

      @Override
      public final E next() {
         while (this.index < this.end && items.get(this.index) == null) {
            ++this.index;
         }

         int position = this.index;
         if (position >= this.end) {
            this.release();
            throw new NoSuchElementException();
         } else {
            this.index = position + 1;
            return (E) items.get(position);
         }
      }

      @Override
      public final void remove() {
         throw new UnsupportedOperationException();
      }
   }
}
