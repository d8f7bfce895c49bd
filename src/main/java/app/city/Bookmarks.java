/*
 * Holds saved map bookmarks twice: in a slot-keyed map used to find free slots, and in a list that
 * load sorts by timestamp. load must run first to fill both from preferences; add, replace and
 * remove then update the map, the list and the stored string together. Each bookmark is stored as
 * seven '='-separated fields with the note last.
 */
package app.city;

import com.badlogic.gdx.utils.IntMap;

import app.support.Prefs;

import java.util.ArrayList;
import java.util.Collections;

public class Bookmarks {

    // Up to 20 slots, each stored under its slot number in the "bookmarks" preferences
    private IntMap<Bookmark> bookmarkMap = new IntMap<Bookmark>();
    /**
     * getBookmarks hands this list out directly, so callers see later add, replace and remove
     * changes.
     */
    private ArrayList<Bookmark> bookmarkList = new ArrayList<Bookmark>();

    public ArrayList<Bookmark> getBookmarks() {
        return this.bookmarkList;
    }

    public void load() {
        this.bookmarkMap.clear();
        this.bookmarkList.clear();

        int len = 20;
        // An exception stops the loop, which keeps the slots already read but skips the sort.
        try {
            for (int i = 0; i < len; i++) {
                String defaultVal = "";
                String v = Prefs.getString2(i + "", "bookmarks", defaultVal);

                // A slot string that does not split into seven valid fields yields null, and the
                // slot stays free for add.
                Bookmark b = Bookmark.parse(v);
                if (b != null) {
                    bookmarkMap.put(i, b);
                    bookmarkList.add(b);
                }
            }
            Collections.sort(bookmarkList, new BookmarkComparator(this));

        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the slot already holds a bookmark. b takes that slot and a fresh timestamp
     * but keeps the old list position, so the list is no longer in time order.
     */
    public void replace(final int slot, Bookmark b) {
        boolean found = false;
        int idx = 0;
        for (Bookmark b2 : bookmarkList) {
            if (b2.slot == slot) {
                found = true;
                break;
            }
            idx++;
        }
        if (!found) {
            return;
        }
        b.slot = slot;
        b.timestamp = System.currentTimeMillis();
        bookmarkMap.put(slot, b);
        bookmarkList.set(idx, b);
        Prefs.putString2(slot + "", "bookmarks", b.toString());
    }

    public boolean add(Bookmark b) {
        int len = 20;
        int slot = -1;
        // Picks the lowest free slot: with 0, 1 and 3 taken, b gets slot 2. Returns false when all
        // 20 are taken. Appending keeps time order because b gets the newest timestamp.
        for (int i = 0; i < len; i++) {
            if (!bookmarkMap.containsKey(i)) {
                slot = i;
                break;
            }
        }

        if (slot == -1) {
            return false;
        } else {
            b.slot = slot;
            b.timestamp = System.currentTimeMillis();
            bookmarkMap.put(slot, b);
            bookmarkList.add(b);
            Prefs.putString2(slot + "", "bookmarks", b.toString());
            return true;
        }
    }

    public void remove(final int slot) {
        // The map entry goes even when the list lacks that slot. The stored string is blanked so
        // that a later load treats the slot as free.
        bookmarkMap.remove(slot);
        boolean found = false;
        int idx = 0;
        for (Bookmark b : bookmarkList) {
            if (b.slot == slot) {
                found = true;
                break;
            }
            idx++;
        }
        if (!found) {
            return;
        }
        bookmarkList.remove(idx);
        Prefs.putString2(slot + "", "bookmarks", "");
    }

    public static class Bookmark {
        public int id;
        public int sourceId;
        public int count;
        public int targetId;
        public long timestamp;
        public int slot;
        public String note;

        public static Bookmark parse(final String src) {
            Bookmark b = null;

            // Limit 7 keeps any '=' inside the note: "1=2=3=4=5=6=a=b" gives the note "a=b"; fewer
            // than seven fields give null.
            final String tokens[] = src.split("=", 7);

            if (tokens.length == 7) {
                b = new Bookmark();
                try {
                    int t = 0;
                    b.id = Integer.parseInt(tokens[t++]);
                    b.sourceId = Integer.parseInt(tokens[t++]);
                    b.count = Integer.parseInt(tokens[t++]);
                    b.targetId = Integer.parseInt(tokens[t++]);
                    b.timestamp = Long.parseLong(tokens[t++]);
                    b.slot = Integer.parseInt(tokens[t++]);
                    b.note = tokens[t++];
                } catch (Exception e) {
                    e.printStackTrace();
                    b = null;
                }
            }
            return b;
        }

        /**
         * Inverse of parse and the stored format; a null note is written as "null".
         */
        public String toString() {
            return this.id + "=" + this.sourceId + "=" + this.count + "=" + this.targetId + "=" + this.timestamp + "=" + this.slot + "=" + this.note;
        }
    }
}
