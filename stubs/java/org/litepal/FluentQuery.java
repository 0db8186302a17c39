// Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not served by any registry):
// the query that LitePal.where(...) and LitePal.order(...) start and find/findFirst run.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private String[] conditions;
    private String orderBy;

    FluentQuery() {
    }

    /** A where clause with ? placeholders, then the values for them. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** An order-by clause, such as "id desc". */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, LitePal.whereClause(conditions), LitePal.whereArgs(conditions),
                orderBy != null ? orderBy : "id", null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, LitePal.whereClause(conditions), LitePal.whereArgs(conditions),
                orderBy != null ? orderBy : "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
