package com.ng.account;

import android.content.Context;

import com.ng.AppContext;

import java.util.ArrayList;
import java.util.List;

import smc.ng.db.schema.AccountDbHelper;
import smc.ng.db.schema.DatabaseSchema;
import smc.ng.db.schema.TableSchema;

/**
 * Process-wide holder of the single account database helper; the schema it reports is built by
 * getTables() on every call.
 */
public final class AppDatabase
        implements DatabaseSchema
{
    private static AppDatabase instance = null;
    private final String name = "tiyuhui.db";
    private final int version = 3;
    private AccountDbHelper helper = null;

    private AppDatabase(final Context paramContext)
    {
        // Only the application context is kept, so the helper does not hold on to whichever
        // component asked first.
        this.helper = new AccountDbHelper(paramContext.getApplicationContext(), this);
    }

    public static synchronized AppDatabase getInstance()
    {
        // A new instance (and helper) is built on first use and whenever the current helper
        // reports closed, so callers never get a closed one back.
        if ((instance == null) || (instance.helper == null) || (instance.helper.isClosed()))
        {
            instance = new AppDatabase(AppContext.getContext());
        }
        return instance;
    }

    @Override
    public final String getDatabaseName()
    {
        return this.name;
    }

    @Override
    public final List<TableSchema> getTables()
    {
        // Every table has a json_set column holding the whole serialized object; the other columns
        // are only the ones used in selections. Table and column names must match the literals
        // used by FavoriteManager and FavoriteDeleteCallback.
        ArrayList localArrayList = new ArrayList();
        TableSchema tableSchema = new TableSchema();
        tableSchema.setTableName("account");
        tableSchema.addColumn("userId", "integer");
        tableSchema.addColumn("portalId", "integer");
        tableSchema.addColumn("account", "text");
        tableSchema.addColumn("accountType", "text");
        tableSchema.addColumn("password", "text");
        tableSchema.addColumn("clientToken", "text");
        tableSchema.addColumn("loginStatus", "integer");
        tableSchema.addColumn("json_set", "text");
        localArrayList.add(tableSchema);
        TableSchema tableSchema2 = new TableSchema();
        tableSchema2.setTableName("favorite");
        // Rows are looked up by userId, portalId, contentId, contentType and status, never by id;
        // FavoriteManager leaves id empty when it inserts a single row.
        tableSchema2.addColumn("id", "integer");
        tableSchema2.addColumn("status", "integer");
        tableSchema2.addColumn("userId", "integer");
        tableSchema2.addColumn("portalId", "integer");
        tableSchema2.addColumn("contentId", "integer");
        tableSchema2.addColumn("contentType", "integer");
        tableSchema2.addColumn("json_set", "text");
        localArrayList.add(tableSchema2);
        TableSchema tableSchema3 = new TableSchema();
        tableSchema3.setTableName("message");
        tableSchema3.addColumn("id", "integer");
        tableSchema3.addColumn("userId", "integer");
        tableSchema3.addColumn("portalId", "integer");
        tableSchema3.addColumn("clean", "integer");
        tableSchema3.addColumn("json_set", "text");
        localArrayList.add(tableSchema3);
        TableSchema tableSchema4 = new TableSchema();
        tableSchema4.setTableName("push_message");
        tableSchema4.addColumn("userId", "integer");
        tableSchema4.addColumn("id", "integer");
        tableSchema4.addColumn("hide", "integer");
        tableSchema4.addColumn("title", "text");
        tableSchema4.addColumn("content", "text");
        tableSchema4.addColumn("msgType", "text");
        tableSchema4.addColumn("msgParam", "text");
        tableSchema4.addColumn("showMode", "integer");
        tableSchema4.addColumn("saveFlag", "integer");
        tableSchema4.addColumn("json_set", "text");
        localArrayList.add(tableSchema4);
        TableSchema tableSchema5 = new TableSchema();
        tableSchema5.setTableName("reserve");
        tableSchema5.addColumn("id", "integer");
        tableSchema5.addColumn("userId", "integer");
        tableSchema5.addColumn("portalId", "integer");
        tableSchema5.addColumn("reserveContent", "text");
        tableSchema5.addColumn("reserveTime", "text");
        tableSchema5.addColumn("channelId", "integer");
        tableSchema5.addColumn("json_set", "text");
        localArrayList.add(tableSchema5);
        TableSchema tableSchema6 = new TableSchema();
        tableSchema6.setTableName("gamefollow");
        tableSchema6.addColumn("gameId", "integer");
        tableSchema6.addColumn("userId", "integer");
        tableSchema6.addColumn("status", "integer");
        tableSchema6.addColumn("gameName", "text");
        tableSchema6.addColumn("shortDesc", "text");
        tableSchema6.addColumn("json_set", "text");
        localArrayList.add(tableSchema6);
        return localArrayList;
    }

    /**
     * Callers keep this helper; AppDatabase.getInstance() may later replace it with a new one once
     * it reports closed.
     */
    public final synchronized AccountDbHelper getHelper()
    {
        return this.helper;
    }
}
