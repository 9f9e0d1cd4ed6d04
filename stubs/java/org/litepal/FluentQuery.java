// Stand-in for LitePal's FluentQuery (not served by any registry): a query built from where(...)
// and order(...), run by findFirst.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String where;
    String[] args = new String[0];
    String order;

    FluentQuery() {
    }

    /** conditions[0] is a where clause with ? placeholders, the rest are its arguments. */
    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    /** An ORDER BY clause, e.g. "time desc". */
    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, where, args, order != null ? order : "_id", "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
