/* Stand-in for LiteOrm (com.litesuits.orm), which no registry serves here: a query on one table. */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private WhereBuilder where;
    private String orderBy;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = new WhereBuilder(queryClass, where, whereArgs);
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        // This replaces any earlier ordering here, where the library appends this column to it.
        orderBy = column + " DESC";
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return where;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
