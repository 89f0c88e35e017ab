/* Stand-in for LiteOrm (com.litesuits.orm), which no registry serves here: a condition on a table, its values as SQL parameters. */
package com.litesuits.orm.db.assit;

public class WhereBuilder {
    final Class<?> tableClass;
    final String where;
    final Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass, String where, Object[] whereArgs) {
        this.tableClass = tableClass;
        this.where = where;
        this.whereArgs = whereArgs;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getArgs() {
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = whereArgs[i];
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return args;
    }
}
