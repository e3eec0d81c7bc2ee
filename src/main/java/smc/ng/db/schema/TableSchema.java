/*
 * Describes one table as a name plus a map from column name to type text, and turns them into a
 * create table statement. Columns are collected through addColumn before buildCreateSql is called.
 */
package smc.ng.db.schema;

import java.util.HashMap;
import java.util.Map;

/**
 * 表的描述类
 * 
 * 
 */
public final class TableSchema {

    private String tableName;//表名称

    /**
     * Keys are column names and values are their type text. Adding a name again replaces its type,
     * and because this is a HashMap the column order in the SQL is not fixed.
     */
    private Map<String, String> columns = new HashMap<String, String>();

    public final String getTableName() {
        return tableName;
    }

    public final void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Returns null when no columns were added. Otherwise it prepends an _id integer primary key,
     * so table t with a name text column gives "create table t ( _id integer primary key, name
     * text )".
     */
    public final String buildCreateSql() {
        String columnSchema = null;
        if (!(columns.isEmpty())) {
            StringBuilder sb = new StringBuilder();
            sb.append("create table " + tableName + " ( _id integer primary key");
            for (String columnName : columns.keySet()) {
                sb.append(", " + columnName + " " + columns.get(columnName));
            }
            sb.append(" )");
            columnSchema = sb.toString();
        }

        return columnSchema;
    }

    public final void addColumn(String name, String type) {
        columns.put(name, type);
    }

    /**
     * Returns the map itself, so changes made through it show up in later SQL.
     */
    public final Map<String, String> getColumns() {
        return columns;
    }
}
