// Stand-in for LitePal's LitePalSupport (not served by any registry): base of the models stored by
// org.litepal.LitePal; remembers the row it was saved in.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id in the model's table; 0 until saved. Transient, so Gson and the table ignore it. */
    protected transient long baseObjId;

    /** Inserts the object, or updates its row if it was saved before. */
    public boolean save() {
        try {
            baseObjId = LitePal.store(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            android.util.Log.e("LitePal", "save failed", e);
            return false;
        }
    }
}
