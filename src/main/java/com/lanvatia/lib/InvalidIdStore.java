/*
 * Keeps a set of identifiers marked invalid, persisted as one comma-joined string under "invld_id"
 * in the "umeng_general_config" preferences. Callers load the stored list, add entries, save, and
 * query validity; loading merges into the in-memory set rather than replacing it.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class InvalidIdStore {
    private Context context;
    /**
     * Holds String ids; adding the same id twice stores it once.
     */
    private Set invalidIds;

    public InvalidIdStore(Context context) {
        invalidIds = new HashSet();
        this.context = context;
    }

    public final void loadInvalidIds() {
        String str = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).getString("invld_id", null);

        // A missing or empty stored value leaves the set unchanged.
        if (TextUtils.isEmpty(str)) {
        } else {

            String[] ids = str.split(",");

            if (ids != null) {
                int i = ids.length;

                for (int j = 0; j < i; j++) {
                    String s = ids[j];

                    // Empty pieces, such as the middle one in "a,,b", are skipped.
                    if (!TextUtils.isEmpty(s)) {
                        invalidIds.add(s);
                    }
                }
            }
        }
    }

    public final void addInvalidId(String s) {
        invalidIds.add(s);
    }

    public final void saveInvalidIds() {
        // An empty set writes nothing, so a list saved earlier stays in preferences.
        if (!invalidIds.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            String s;
            for (Iterator iterator = invalidIds.iterator(); iterator.hasNext(); stringBuilder.append(',')) {
                s = (String) iterator.next();
                stringBuilder.append(s);
            }

            // Every id is followed by a comma, so the last one is dropped: {a, b} builds "a,b,"
            // and saves "a,b", in HashSet iteration order.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            SharedPreferences sharedPreferences = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("invld_id", stringBuilder.toString()).commit();
        }
    }

    public final boolean isIdValid(String s) {
        return !invalidIds.contains(s);
    }
}
