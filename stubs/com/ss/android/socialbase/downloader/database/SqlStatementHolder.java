/* Stand-in for the downloader library's statement cache (the library cannot be had here): one table's insert, update and delete statements, compiled once. */
package com.ss.android.socialbase.downloader.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class SqlStatementHolder {
    private final SQLiteDatabase database;
    private final String table;
    private final String insertSql;
    private final String updateSql;
    private SQLiteStatement insert;
    private SQLiteStatement update;
    private SQLiteStatement delete;

    public SqlStatementHolder(SQLiteDatabase database, String table, String insertSql, String updateSql) {
        this.database = database;
        this.table = table;
        this.insertSql = insertSql;
        this.updateSql = updateSql;
    }

    public synchronized SQLiteStatement getInsertStatement() {
        if (insert == null) {
            insert = database.compileStatement(insertSql);
        }
        return insert;
    }

    public synchronized SQLiteStatement getUpdateStatement() {
        if (update == null) {
            update = database.compileStatement(updateSql);
        }
        return update;
    }

    /** Deletes the table's rows of one download id. */
    public synchronized SQLiteStatement getDeleteStatement() {
        if (delete == null) {
            delete = database.compileStatement("DELETE FROM " + table + " WHERE _id = ?");
        }
        return delete;
    }
}
