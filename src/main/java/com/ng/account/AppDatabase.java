/*
 * Describes the app's SQLite database as a schema object: its file name and the six tables it
 * defines. It hands itself to an AccountDbHelper, which owns the connection. One shared instance
 * is kept. getInstance rebuilds it, with a new helper, whenever the helper is missing or reports
 * closed. A helper fetched earlier can therefore differ from the current one.
 */
package com.ng.account;

import android.content.Context;

import com.ng.AppContext;

import java.util.ArrayList;
import java.util.List;

import smc.ng.db.schema.AccountDbHelper;
import smc.ng.db.schema.DatabaseSchema;
import smc.ng.db.schema.TableSchema;

public final class AppDatabase
        implements DatabaseSchema
{
    /**
     * The shared instance is read and replaced only inside the class-synchronized getInstance.
     */
    private static AppDatabase instance = null;
    /**
     * This file name is returned by getDatabaseName.
     */
    private final String name = "tiyuhui.db";
    private final int version = 3;
    private AccountDbHelper helper = null;

    private AppDatabase(final Context context)
    {
        // The helper gets the application context rather than the caller's, so an activity passed
        // in is not kept alive by the long-lived helper. The helper also receives this object as
        // its schema source.
        this.helper = new AccountDbHelper(context.getApplicationContext(), this);
    }

    public static synchronized AppDatabase getInstance()
    {
        // Three cases build a new instance: the first call, a null helper, or a helper that
        // reports closed. Otherwise the same object is returned. The context comes from
        // AppContext, so callers need none.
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
        // A new list is built on every call. The tables come in a fixed order: account, favorite,
        // message, push_message, reserve, gamefollow. Each column is given as a name and a SQLite
        // type string.
        ArrayList tables = new ArrayList();
        TableSchema accountTable = new TableSchema();
        accountTable.setTableName("account");
        // Every table ends with a json_set text column. FavoriteManager stores the whole
        // Gson-serialised FavoriteInfo there and rebuilds objects from it, while the other columns
        // serve as query keys.
        accountTable.addColumn("userId", "integer");
        accountTable.addColumn("portalId", "integer");
        accountTable.addColumn("account", "text");
        accountTable.addColumn("accountType", "text");
        accountTable.addColumn("password", "text");
        accountTable.addColumn("clientToken", "text");
        accountTable.addColumn("loginStatus", "integer");
        accountTable.addColumn("json_set", "text");
        tables.add(accountTable);
        TableSchema favoriteTable = new TableSchema();
        favoriteTable.setTableName("favorite");
        favoriteTable.addColumn("id", "integer");
        favoriteTable.addColumn("status", "integer");
        favoriteTable.addColumn("userId", "integer");
        favoriteTable.addColumn("portalId", "integer");
        favoriteTable.addColumn("contentId", "integer");
        favoriteTable.addColumn("contentType", "integer");
        favoriteTable.addColumn("json_set", "text");
        tables.add(favoriteTable);
        TableSchema messageTable = new TableSchema();
        messageTable.setTableName("message");
        messageTable.addColumn("id", "integer");
        messageTable.addColumn("userId", "integer");
        messageTable.addColumn("portalId", "integer");
        messageTable.addColumn("clean", "integer");
        messageTable.addColumn("json_set", "text");
        tables.add(messageTable);
        TableSchema pushMessageTable = new TableSchema();
        pushMessageTable.setTableName("push_message");
        pushMessageTable.addColumn("userId", "integer");
        pushMessageTable.addColumn("id", "integer");
        pushMessageTable.addColumn("hide", "integer");
        pushMessageTable.addColumn("title", "text");
        pushMessageTable.addColumn("content", "text");
        pushMessageTable.addColumn("msgType", "text");
        pushMessageTable.addColumn("msgParam", "text");
        pushMessageTable.addColumn("showMode", "integer");
        pushMessageTable.addColumn("saveFlag", "integer");
        pushMessageTable.addColumn("json_set", "text");
        tables.add(pushMessageTable);
        TableSchema reserveTable = new TableSchema();
        reserveTable.setTableName("reserve");
        reserveTable.addColumn("id", "integer");
        reserveTable.addColumn("userId", "integer");
        reserveTable.addColumn("portalId", "integer");
        reserveTable.addColumn("reserveContent", "text");
        reserveTable.addColumn("reserveTime", "text");
        reserveTable.addColumn("channelId", "integer");
        reserveTable.addColumn("json_set", "text");
        tables.add(reserveTable);
        TableSchema gameFollowTable = new TableSchema();
        gameFollowTable.setTableName("gamefollow");
        gameFollowTable.addColumn("gameId", "integer");
        gameFollowTable.addColumn("userId", "integer");
        gameFollowTable.addColumn("status", "integer");
        gameFollowTable.addColumn("gameName", "text");
        gameFollowTable.addColumn("shortDesc", "text");
        gameFollowTable.addColumn("json_set", "text");
        tables.add(gameFollowTable);
        return tables;
    }

    /**
     * This locks the instance, not the class, so it does not wait on getInstance. A caller may
     * receive a helper that a later getInstance call replaces.
     */
    public final synchronized AccountDbHelper getHelper()
    {
        return this.helper;
    }
}
