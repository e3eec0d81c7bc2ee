/*
 * Contract for describing a database: its name and the list of table schemas to create.
 */
package smc.ng.db.schema;

import java.util.List;

/**
 * 数据库的描述，通过实现此类来描述数据库的结构
 * 
 * 
 */
public interface DatabaseSchema {

    String getDatabaseName();

    List<TableSchema> getTables();
}
