/*
 * Sorts bookmarks oldest first by timestamp; Bookmarks.load uses it to order its list.
 */
package app.city;

import java.util.Comparator;

class BookmarkComparator implements Comparator<Bookmarks.Bookmark> {

    final Bookmarks owner;
    BookmarkComparator(final Bookmarks owner) {
        this.owner = owner;
    }

    @Override
    public int compare(final Bookmarks.Bookmark b1, final Bookmarks.Bookmark b2) {
        final long t1 = b1.timestamp;
        final long t2 = b2.timestamp;
        // Compares explicitly instead of subtracting, because the long difference cast to int
        // could overflow and flip the sign.
        if (t1 > t2) {
            return 1;
        } else if (t1 < t2) {
            return -1;
        } else {
            return 0;
        }
    }
}
