/*
 * Keeps download records and their chunk rows in two SQLite tables, `downloader` and
 * `downloadChunk`, through one database handle and one pair of compiled statement holders shared
 * by all instances. Almost every method calls initStatements first and returns early if no
 * database could be opened. Most writes are wrapped in a Runnable and handed to DownloadExecutor,
 * so callers return before the row changes. A full load (syncToDatabase) reads every record and
 * resets or drops stale ones. It then rewrites moved or invalid rows in one transaction, fills the
 * caller's maps with records and chunks, and reports both maps to the registered listener.
 */
package com.ss.android.socialbase.downloader.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadSql;
import com.ss.android.socialbase.downloader.downloader.DownloadCache;
import com.ss.android.socialbase.downloader.downloader.DownloadExecutor;
import com.ss.android.socialbase.downloader.downloader.HostIndexResolver;
import com.ss.android.socialbase.downloader.ipc.FileUtils;
import com.ss.android.socialbase.downloader.ipc.FlagUtils;
import com.ss.android.socialbase.downloader.listener.ChunkInfo;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A DownloadCache backed by the SQLite database that DownloadDatabaseHelper provides through
 * getInstance; the status and id getters that take a DownloadInfo argument are no-ops here or
 * return null.
 */
public class SqliteDownloadCache extends DownloadDatabaseHelper implements DownloadCache {
  /**
   * Set only at the end of a sync that was given a TransactionHelper, so loadAll, which passes
   * none, never marks the cache closed.
   */
  private volatile boolean closed;
  /**
   * Static and volatile so the double-checked lock in initStatements publishes a fully opened
   * handle to every thread and every instance.
   */
  private static volatile SQLiteDatabase database;
  // Compiled once with the shared database, so every instance writes through them.
  static SqlStatementHolder infoStatements;
  /**
   * Created together with infoStatements; it can still be null while database is not, if its
   * constructor threw, which is why chunk writers test both.
   */
  private static SqlStatementHolder chunkStatements;
  /**
   * Per instance, unlike the database; only notifyListener reads it, after a sync finishes.
   */
  DownloadInfoListener listener = null;

  @Override public boolean needRestore() {
    return false;
  }

  /**
   * A full load that nobody waits on: with no maps, the loaded records reach only the listener,
   * and with no helper, closed stays false.
   */
  @Override public void loadAll() {
    syncToDatabase(null, null, null);
  }

  /**
   * All the work runs in one task on DownloadExecutor's executor; if getExecutor returns null the
   * task never runs and the listener is never called. Null maps are replaced by fresh local ones,
   * so the listener still gets results. Callers that pass their own maps must read them under a
   * lock on infoMap, since the task writes them from another thread.
   */
  @Override public void syncToDatabase(final SparseArray<DownloadInfo> infoArray,
      final SparseArray<List<ChunkInfo>> chunkArray, final TransactionHelper transactionHelper) {

    try {
      Runnable r = new Runnable() {
        @Override public void run() {
          // The task opens the database lazily on the executor thread; if opening fails it returns
          // before the finally block, so neither onComplete nor the listener runs.
          initStatements();
          if (database == null) {
            return;
          }

          final SparseArray<DownloadInfo> infoMap = infoArray == null ? new SparseArray<DownloadInfo>() : infoArray;
          final SparseArray<List<ChunkInfo>> chunkMap = chunkArray == null ? new SparseArray<List<ChunkInfo>>() : chunkArray;

          // May be null; then every record keeps its stored id and nothing is moved.
          HostIndexResolver hostIndexResolver = DownloadExecutor.getHostIndexResolver();
          // Maps each stored id to its record after the record's id field was changed, so the row
          // can be rewritten under the new key.
          SparseArray<DownloadInfo> oldIdMap = new SparseArray<DownloadInfo>();

          List<Integer> invalidIds = new ArrayList<Integer>();
          List<DownloadInfo> invalidInfos = new ArrayList<DownloadInfo>();
          Cursor c = null;
          try {
            // Reads the whole table in one pass; a failure part way through keeps the records read
            // so far, and the finally block still runs the database update and cleanup.
            c = database.rawQuery("SELECT * FROM downloader", null);
            while(c.moveToNext()) {
              // DownloadInfo builds itself from the cursor's current row.
              DownloadInfo info = new DownloadInfo(c);
              int status = info.getStatus();
              // records left in these states are reset to status -5
              if (status == 4
                      || status == 3
                      || status == -1
                      || status == 5
                      || status == 8
                      || ((status == 1 || status == 2) && info.getCurBytes() > 0)) {
                info.setStatus(-5);
              }
              // A record is dropped when it has no save path or no name, or when it sits at status
              // 1 with no bytes written; for example, status 1 with curBytes 0 is dropped, while
              // status 1 with curBytes 100 was already reset to -5 above and is kept.
              boolean needDelete = false;
              if (TextUtils.isEmpty(info.savePath) || TextUtils.isEmpty(info.name)) {
                needDelete = true;
              } else {
                if (info.getStatus() == 1 && info.getCurBytes() <= 0) {
                  needDelete = true;
                } else if (info.getStatus() != -3 && info.getStatus() != 11 && !info.isChunked()) {
                  info.prepareChunks();
                }
                if (info.getStatus() == 11) {
                  info.setStatus(-5);
                }
                // Uses the status after the resets above; a finished target file makes the record
                // invalid when flag 33554432 is set, and otherwise only removes the unused files.
                if (FileUtils.isTargetFileDone(info.getStatus(), info.savePath,
                        info.name)) {
                  if (FlagUtils.isFlagSet(33554432)) {
                    needDelete = true;
                  } else {
                    info.clearUnusedFile();
                  }
                }
              }
              // Invalid records are kept out of infoMap, and their ids are deleted from both
              // tables later in updateInvalidAndMovedInfos.
              if (needDelete) {
                invalidIds.add(info.getId());
                invalidInfos.add(info);
                continue;
              }
              int id = info.getId();
              int hostId = id;
              if (hostIndexResolver != null) {
                hostId = hostIndexResolver.resolveHostIndex(info.url, info.savePath);
              }
              // A record whose resolved id differs from its stored id is re-keyed here and moved
              // on disk later. With no resolver, hostId stays the stored id, so no record goes into
              // oldIdMap.
              if (hostId != id) {
                info.id = hostId;
                oldIdMap.put(id, info);
              }
              // The lock on infoMap is the one callers must also hold while reading it, since this
              // runs on the executor thread.
              if (infoMap != null) {
                synchronized (infoMap) {
                  infoMap.put(info.getId(), info);
                }
              }
            }
          } catch (Throwable throwable) {
            throwable.printStackTrace();
          } finally {
            // Closing the cursor and the following clean-up run even if the query threw, so
            // records gathered before the failure are still processed.
            FileUtils.closeQuietly(c);
            try {
              // Only invalid records whose needDelete is true lose their files; errors while
              // deleting are swallowed so the database update below still runs.
              for (DownloadInfo info : invalidInfos) {
                if (info != null && info.needDelete()) {
                  FileUtils.deleteFile(info);
                }
              }
            } catch (Throwable ignore) {
            }
            // One transaction that deletes the invalid rows, rewrites moved rows and fills
            // chunkMap; it runs before invalid entries are pruned from infoMap, so chunks are
            // loaded for them too and then dropped with them below.
            updateInvalidAndMovedInfos(invalidInfos, invalidIds, oldIdMap, infoMap, chunkMap);

            try {
              if (infoMap != null) {
                try {
                  synchronized (infoMap) {
                    List<Integer> removeKeys = new ArrayList<Integer>();
                    // Key 0 is skipped. Removals are collected first and applied after the loop,
                    // because removing from a SparseArray while indexing it with keyAt would shift
                    // the indices.
                    for (int i = 0; i < infoMap.size(); i++) {
                      int key = infoMap.keyAt(i);
                      if (key != 0) {
                        DownloadInfo info = infoMap.get(key);
                        // Invalid records are taken out with their chunks; when this flag is set,
                        // invalid canceled (-3) records stay.
                        if (FlagUtils.isFlagSet(8192)) {
                          if (info != null && info.isInvalid() && info.getStatus() != -3) {
                            removeKeys.add(info.getId());
                            chunkMap.remove(info.getId());
                          }
                        } else {
                          if (info != null && info.isInvalid()) {
                            removeKeys.add(info.getId());
                            chunkMap.remove(info.getId());
                          }
                        }
                      }
                    }
                    for (Integer removeKey : removeKeys) {
                      infoMap.remove(removeKey);
                    }
                  }
                } catch (Throwable throwable) {
                  throwable.printStackTrace();
                }
              }
            } finally {
              // onComplete and setting closed happen only when a helper was given; the listener
              // below is called in every case that reaches this block.
              if (transactionHelper != null) {
                transactionHelper.onComplete();
                closed = true;
              }
              // Sends the listener the filled maps, including empty ones when the table was empty.
              notifyListener(infoMap, chunkMap);
            }
          }
        }
      };
      // The executor comes from DownloadExecutor; if it is null the whole load is silently
      // skipped.
      Executor executor = DownloadExecutor.getExecutor();
      if (executor != null) {
        executor.execute(r);
      }
    } catch (Throwable ignore) {
      ignore.printStackTrace();
    }
  }

  /**
   * Runs under a lock on the shared database object and in a single transaction, so a failure at
   * any step rolls back the deletes, the rewrites and the chunk moves together. Errors are printed
   * and swallowed, and endTransactionSafely always closes the transaction.
   */
  private void updateInvalidAndMovedInfos(List<DownloadInfo> invalidInfos, List<Integer> invalidIds,
      SparseArray<DownloadInfo> oldIdMap, SparseArray<DownloadInfo> infoMap,
      SparseArray<List<ChunkInfo>> chunkMap) {
    int size = oldIdMap.size();
    // The size test is always true, so only a null database skips the work; an empty oldIdMap just
    // skips the rewrite loop.
    if (size >= 0 && database != null) {
      synchronized (database) {
        try {
          database.beginTransaction();
          if (!invalidInfos.isEmpty()) {
            // The global setting `clear_invalid_task_error` chooses how the id list is matched;
            // both branches delete the same ids from both tables.
            if (DownloadSettings.obtainGlobal().optBoolean("clear_invalid_task_error", false)) {
              String[] args = new String[invalidInfos.size()];
              for (int i = 0; i < invalidInfos.size(); i++) {
                args[i] = String.valueOf(invalidInfos.get(i).getId());
              }
              // one placeholder per argument
              String where = "CAST(_id AS TEXT) IN ("
                      + new String(new char[invalidInfos.size() - 1]).replace("\0", "?,")
                      + "?)";
              // Comparing CAST(_id AS TEXT) against string arguments matches ids as text; for 3
              // invalid records the char array has 2 slots, giving "?,?," plus "?)", that is IN
              // (?,?,?).
              database.delete("downloader", where, args);
              database.delete("downloadChunk", where, args);
            } else {
              String[] ids = new String[invalidIds.size()];
              for (int i = 0; i < invalidIds.size(); i++) {
                ids[i] = String.valueOf(invalidIds.get(i));
              }
              // Builds one "?" per id joined by ", ", so 2 ids give "_id IN (?, ?)", with the ids
              // bound as arguments.
              String where = "_id IN (" + TextUtils.join(", ", Collections.nCopies(ids.length, "?")) + ")";
              database.delete("downloader", where, ids);
              database.delete("downloadChunk", where, ids);
            }
          }
          // store records whose id changed under their new id
          for (int i = 0; i < size; i++) {
            // The key is the id the row is stored under; the value is the same record, whose id
            // field already holds the resolved id.
            int oldId = oldIdMap.keyAt(i);
            DownloadInfo info = oldIdMap.get(oldId);
            // The old row is deleted before the insert so the record is not stored under both ids;
            // the new row is built field by field from the in-memory record.
            database.delete("downloader", "_id = ?", new String[]{String.valueOf(oldId)});
            ContentValues values = new ContentValues();
            values.put("_id", info.id);
            values.put("url", info.url);
            values.put("savePath", info.savePath);
            values.put("tempPath", info.tempPath);
            values.put("name", info.name);
            values.put("chunkCount", info.chunkCount);
            values.put("status", info.getStatus());
            values.put("curBytes", info.getCurBytes());
            values.put("totalBytes", info.totalBytes);
            values.put("eTag", info.eTag);
            values.put("onlyWifi", info.onlyWifi ? 1 : 0);
            values.put("force", info.force ? 1 : 0);
            values.put("retryCount", info.retryCount);
            values.put("extra", info.extra);
            values.put("mimeType", info.mimeType);
            values.put("title", info.title);
            values.put("notificationEnable", info.notificationEnable ? 1 : 0);
            values.put("notificationVisibility", info.notificationVisibility);
            values.put("isFirstDownload", info.isFirstDownload ? 1 : 0);
            values.put("isFirstSuccess", info.isFirstSuccess ? 1 : 0);
            values.put("needHttpsToHttpRetry", info.needHttpsToHttpRetry ? 1 : 0);
            values.put("downloadTime", info.downloadTime);
            values.put("packageName", info.packageName);
            values.put("md5", info.md5);
            values.put("retryDelay", info.retryDelay ? 1 : 0);
            values.put("curRetryTime", info.curRetryTime);
            values.put("retryDelayStatus", info.retryDelayStatus - 1);
            values.put("defaultHttpServiceBackUp", info.defaultHttpServiceBackUp ? 1 : 0);
            values.put("chunkRunnableReuse", info.chunkRunnableReuse ? 1 : 0);
            values.put("retryDelayTimeArray", info.retryDelayTimeArray);
            values.put("chunkDowngradeRetry", info.chunkDowngradeRetry ? 1 : 0);
            values.put("backUpUrlsStr", info.getBackUpUrlsStr());
            values.put("backUpUrlRetryCount", info.backUpUrlRetryCount);
            values.put("realDownloadTime", info.realDownloadTime);
            values.put("retryScheduleMinutes", info.retryScheduleMinutes);
            values.put("independentProcess", info.independentProcess ? 1 : 0);
            values.put("auxiliaryJsonobjectString", info.getAuxiliaryJsonobjectString());
            values.put("iconUrl", info.iconUrl);
            values.put("appVersionCode", info.appVersionCode);
            database.insert("downloader", null, values);
            // Only records with more than one chunk have chunk rows to move; the chunks are read
            // under the old id before that id's chunk rows are deleted.
            if (info.chunkCount > 1) {
              List<ChunkInfo> chunks = getChunks(oldId);
              if (chunks.size() > 0) {
                database.delete("downloadChunk", "_id = ?", new String[]{String.valueOf(oldId)});
                for (ChunkInfo chunk : chunks) {
                  // Each chunk's downloadId is changed in memory as well, so the inserted rows use
                  // the new id.
                  chunk.downloadId = info.getId();
                  ContentValues chunkValues = new ContentValues();
                  chunkValues.put("_id", chunk.downloadId);
                  chunkValues.put("chunkIndex", chunk.chunkIndex);
                  chunkValues.put("startOffset", chunk.startOffset);
                  chunkValues.put("curOffset", chunk.getCurOffset());
                  chunkValues.put("endOffset", chunk.endOffset);
                  chunkValues.put("chunkContentLen", chunk.chunkContentLen);
                  chunkValues.put("hostChunkIndex", chunk.getHostChunkIndex());
                  database.insert("downloadChunk", null, chunkValues);
                }
              }
            }
          }
          // For every record left in infoMap, invalid or not, the stored chunks are read again by
          // the record's current id; that is the new id for moved records, since their chunk rows
          // were rewritten above.
          if (infoMap != null && chunkMap != null) {
            synchronized (infoMap) {
              int count = infoMap.size();
              for (int i = 0; i < count; i++) {
                int id = infoMap.valueAt(i).getId();
                // Reads run inside the open transaction, so they see the rewrites made above; null
                // or empty results from normalizeChunks leave chunkMap without an entry.
                List<ChunkInfo> chunks = FileUtils.normalizeChunks(getChunks(id));
                if (chunks != null && chunks.size() > 0) {
                  chunkMap.put(id, chunks);
                }
              }
            }
          }
          // Marking the transaction successful here commits everything above when
          // endTransactionSafely runs; if an exception skips this line the whole batch rolls back.
          database.setTransactionSuccessful();
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        } finally {
          endTransactionSafely();
        }
      }
    }
  }

  /**
   * True only when getDownloadInfo finds a row; a missing database or any error counts as absent.
   */
  @Override public boolean contains(int id) {
    boolean exist;
    try {
      exist = getDownloadInfo(id) != null;
    } catch (Throwable ignore) {
      ignore.printStackTrace();
      exist = false;
    }
    return exist;
  }

  @Override public DownloadInfo getDownloadInfoById(int id) {
    return null;
  }

  /**
   * Queries the database directly and returns null when the database is missing, no row matches or
   * the query fails; the cursor is always closed.
   */
  @Override public DownloadInfo getDownloadInfo(int id) {
    initStatements();
    if (database == null) {
      return null;
    }

    Cursor cursor = null;
    try {
      cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?",
                      "downloader",
                      "_id"), new String[]{Integer.toString(id)});
      if (cursor.moveToNext()) {
        return new DownloadInfo(cursor);
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      FileUtils.closeQuietly(cursor);
    }
    return null;
  }

  /**
   * Returns an empty list, never null, when the database is missing or nothing matches; only the
   * first matching row is read.
   */
  @Override public List<DownloadInfo> getDownloadInfoListByUrl(String url) {
    initStatements();
    List<DownloadInfo> entityList = new ArrayList<DownloadInfo>();
    if (database == null) {
      return entityList;
    }
    Cursor cursor = null;
    try {
      cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?",
                      "downloader",
                      "url"), new String[]{url});
      if (cursor.moveToNext()) {
        DownloadInfo info = new DownloadInfo(cursor);
        entityList.add(info);
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      FileUtils.closeQuietly(cursor);
    }
    return entityList;
  }

  @Override public List<DownloadInfo> getDownloadInfoListByUrlPrefix(String urlPrefix) {
    return null;
  }

  @Override public List<DownloadInfo> getDownloadInfoListByName(String name) {
    return null;
  }

  @Override public List<DownloadInfo> getDownloadInfoListBySavePath(String savePath) {
    return null;
  }

  /**
   * Runs a blocking query on the calling thread and returns an empty list rather than null on any
   * failure; syncToDatabase relies on this inside its transaction.
   */
  @Override public List<ChunkInfo> getChunks(int id) {
    List<ChunkInfo> entityList = new ArrayList<ChunkInfo>();
    initStatements();
    if (database == null) {
      return entityList;
    }
    Cursor cursor = null;
    try {
      cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?",
                      "downloadChunk",
                      "_id"), new String[]{Integer.toString(id)});
      while (cursor.moveToNext()) {
        ChunkInfo entity = new ChunkInfo(cursor);
        entityList.add(entity);
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      FileUtils.closeQuietly(cursor);
    }
    return entityList;
  }

  /**
   * Queues the delete on DownloadExecutor, so the chunk rows are still present when this returns.
   */
  @Override public void deleteChunks(final int id) {
    initStatements();
    if (database == null || chunkStatements == null) {
      return;
    }
    DownloadExecutor.execute(new Runnable() {
      @Override public void run() {
        try {
          SQLiteStatement statement = chunkStatements.getDeleteStatement();
          executeDelete(id, statement);
        } catch (Throwable ignore) {
          ignore.printStackTrace();
        }
      }
    });
  }

  /**
   * Binds the id as the statement's only parameter; the lock keeps another thread from rebinding
   * the shared statement between bind and execute.
   */
  private static void executeDelete(int id, SQLiteStatement statement) {
    if (statement == null) {
      return;
    }
    try {
      synchronized (statement) {
        statement.bindLong(1, id);
        statement.execute();
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  @Override public void insertChunks(int id, List<ChunkInfo> chunks) {

  }

  /**
   * Queues the insert; a null chunk or missing insert statement is dropped without notice.
   */
  @Override public void insertChunk(final ChunkInfo chunkInfo) {
    initStatements();
    if (database == null || chunkStatements == null) {
      return;
    }
    DownloadExecutor.execute(new Runnable() {
      @Override public void run() {
        try {
          SQLiteStatement statement = chunkStatements.getInsertStatement();
          if (chunkInfo == null || statement == null) {
            return;
          }
          try {
            synchronized (statement) {
              if (statement != null) {
                // bindIndex is reset and incremented before each bind, so the seven values take
                // parameters 1 to 7 in the order the compiled insert expects.
                chunkInfo.bindIndex = 0;
                statement.clearBindings();
                statement.bindLong(++chunkInfo.bindIndex, chunkInfo.downloadId);
                statement.bindLong(++chunkInfo.bindIndex, chunkInfo.chunkIndex);
                statement.bindLong(++chunkInfo.bindIndex, chunkInfo.startOffset);
                statement.bindLong(++chunkInfo.bindIndex, chunkInfo.getCurOffset());
                statement.bindLong(++chunkInfo.bindIndex, chunkInfo.endOffset);
                statement.bindLong(++chunkInfo.bindIndex, chunkInfo.chunkContentLen);
                statement.bindLong(++chunkInfo.bindIndex, chunkInfo.getHostChunkIndex());
              }
              // Runs while the lock is still held, so no other thread can rebind the statement
              // before it executes.
              statement.executeInsert();
            }
          } catch (Throwable throwable) {
            throwable.printStackTrace();
          }
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    });
  }

  /**
   * Saving a chunk always inserts a new row; it never updates an existing one.
   */
  @Override public void saveChunk(final ChunkInfo chunkInfo) {
    insertChunk(chunkInfo);
  }

  /**
   * Rejects id 0 and negative index or offset before touching the database; the update itself runs
   * on the executor.
   */
  @Override public void updateChunkOffset(
          final int downloadId, final int chunkIndex, final long curOffset) {
    initStatements();
    if (downloadId == 0 || chunkIndex < 0 || curOffset < 0) {
      return;
    }
    if (database == null || chunkStatements == null) {
      return;
    }
    DownloadExecutor.execute(new Runnable() {
      @Override public void run() {
        try {
          SQLiteStatement statement = chunkStatements.getUpdateStatement();
          // The update goes through database.update, not this statement; locking the shared update
          // statement orders these writes with other chunk updates that lock the same object.
          synchronized (statement) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("curOffset", curOffset);
            database.update("downloadChunk", contentValues, "_id = ? AND chunkIndex = ?", new String[]{Integer.toString(downloadId), Integer.toString(chunkIndex)});
          }
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    });
  }

  /**
   * Like updateChunkOffset, but the row must also match hostChunkIndex, so only that host chunk's
   * row is changed.
   */
  @Override public void updateChunkOffsetByHost(final int downloadId, final int chunkIndex,
          final int hostChunkIndex, final long curOffset) {
    initStatements();
    if (downloadId == 0 || chunkIndex < 0 || hostChunkIndex < 0 || curOffset < 0) {
      return;
    }
    if (database == null || chunkStatements == null) {
      return;
    }
    DownloadExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          SQLiteStatement statement = chunkStatements.getUpdateStatement();
          synchronized (statement) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("curOffset", curOffset);
            database.update("downloadChunk", contentValues, "_id = ? AND chunkIndex = ? AND hostChunkIndex = ?", new String[]{Integer.toString(downloadId), Integer.toString(chunkIndex), Integer.toString(hostChunkIndex)});
          }
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    });
  }

  /**
   * Moves a chunk row from chunkIndex to newChunkIndex; equal indices, a negative host or new
   * index, or id 0 make the call return without any write.
   */
  @Override public void updateChunkIndex(final int downloadId, final int chunkIndex,
          final int hostChunkIndex, final int newChunkIndex) {
    initStatements();
    if (downloadId == 0 || hostChunkIndex < 0 || newChunkIndex == chunkIndex || newChunkIndex < 0) {
      return;
    }
    if (database == null || chunkStatements == null) {
      return;
    }
    DownloadExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          SQLiteStatement statement = chunkStatements.getUpdateStatement();
          synchronized (statement) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("chunkIndex", newChunkIndex);
            database.update("downloadChunk", contentValues, "_id = ? AND chunkIndex = ? AND hostChunkIndex = ?", new String[]{Integer.toString(downloadId), Integer.toString(chunkIndex), Integer.toString(hostChunkIndex)});
          }
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
    });
  }

  /**
   * Writes the new chunk count on the calling thread and always returns null, even after a
   * successful update.
   */
  @Override public DownloadInfo updateChunkCount(int id, int newChunkCount) {
    initStatements();
    if (database == null) {
      return null;
    }
    try {
      // Waits while this thread holds the database lock: the loop runs while --count stays at 0 or
      // above, so count steps 9 down to 0, giving at most 10 sleeps of 5 ms, about 50 ms.
      int count = 10;
      //wait 50ms
      while (database.isDbLockedByCurrentThread() && --count >= 0) {
        try {
          Thread.sleep(5);
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
      }
      ContentValues cv = new ContentValues();
      cv.put("chunkCount", newChunkCount);
      database.update("downloader", cv, "_id = ? ",
              new String[]{Integer.toString(id)});
    } catch (Throwable ignore) {
      ignore.printStackTrace();
    }
    return null;
  }

  @Override public void saveInfo(DownloadInfo info) {

  }

  /**
   * Returns true once the save is queued, before anything is written; false only for a null record
   * or no database.
   */
  @Override public boolean addDownloadInfo(final DownloadInfo info) {
    initStatements();
    if (info == null || database == null) {
      return false;
    }
    DownloadExecutor.execute(new Runnable() {
      @Override public void run() {
        saveDownloadInfo(info);
      }
    });
    return true;
  }

  /**
   * Synchronized on this instance, so two saves through the same cache do not both decide to
   * insert. A new id is inserted by a further queued task; an existing id is updated at once on
   * the current thread.
   */
  private synchronized void saveDownloadInfo(final DownloadInfo info) {
    try {
      if (info == null) {
        return;
      }
      // contains runs a query on the executor thread; any error counts as absent, so the record is
      // inserted.
      if (!contains(info.getId())) {
        initStatements();
        if (database == null || infoStatements == null) {
          return;
        }
        DownloadExecutor.execute(new Runnable() {
          @Override public void run() {
            try {
              SQLiteStatement
                  infoInsertStatement = infoStatements.getInsertStatement();
              if (info == null || infoInsertStatement == null) {
                return;
              }
              try {
                synchronized (infoInsertStatement) {
                  info.bindToStatement(infoInsertStatement);
                  infoInsertStatement.executeInsert();
                }
              } catch (Throwable throwable) {
                throwable.printStackTrace();
              }
            } catch (Throwable throwable) {
              throwable.printStackTrace();
            }
          }
        });
        return;
      }
      if (infoStatements == null) {
        return;
      }

      SQLiteStatement infoUpdateStatement = infoStatements.getUpdateStatement();
      if (info == null || infoUpdateStatement == null) {
        return;
      }
      try {
        synchronized (infoUpdateStatement) {
          info.bindToStatement(infoUpdateStatement);
          // The update binds the record's fields first, then its id as the WHERE argument at the
          // next position after the last one bindToStatement recorded in bindIndex.
          infoUpdateStatement.bindLong(info.bindIndex + 1, info.getId());
                    infoUpdateStatement.execute();
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  /**
   * Returns true as soon as the task is queued; inside it the record row is deleted at once and
   * the chunk delete is queued as another task.
   */
  @Override public boolean removeDownloadInfo(final int id) {
    DownloadExecutor.execute(new Runnable() {
      @Override public void run() {
        deleteDownloadInfo(id);
        deleteChunks(id);
      }
    });
    return true;
  }

  /**
   * Runs on the calling thread and returns true once the delete statement is fetched, because
   * executeDelete catches its own errors; false only when the database or the statements could not
   * be set up.
   */
  @Override public boolean deleteDownloadInfo(int id) {
    initStatements();
    if (database == null || infoStatements == null) {
      return false;
    }
    boolean success = false;
    try {
      SQLiteStatement statement = infoStatements.getDeleteStatement();
      executeDelete(id, statement);
      success = true;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return success;
  }

  /**
   * Queues the wipe of both tables; callers cannot tell when it finishes or whether it succeeded.
   */
  @Override public void clearAll() {
    initStatements();
    if (database == null) {
      return;
    }

    DownloadExecutor.execute(new Runnable() {
      @Override
      public void run() {
        clearAllTables();
      }
    });
  }

  /**
   * Deletes both tables in one transaction, so either both are emptied or, if a delete throws,
   * neither is.
   */
  private synchronized void clearAllTables() {
    try {
      database.beginTransaction();
      database.delete("downloader", null, null);
      database.delete("downloadChunk", null, null);
      database.setTransactionSuccessful();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      endTransactionSafely();
    }
  }

  /**
   * Each status setter below builds only the columns that change and hands them to updateRecord,
   * then returns null instead of an updated record.
   */
  @Override
  public DownloadInfo updateDownloadStarted(int downloadId, long totalBytes, String newEtag, String newName) {
    ContentValues cv = new ContentValues();
    cv.put("status", 3);
    cv.put("totalBytes", totalBytes);
    cv.put("eTag", newEtag);
    // An empty or null name leaves the stored name unchanged.
    if (!TextUtils.isEmpty(newName)) {
      cv.put("name", newName);
    }
    updateRecord(downloadId, cv);
    return null;
  }

  @Override public DownloadInfo updateDownloading(int downloadId, long curBytes) {
    ContentValues cv = new ContentValues();
    cv.put("status", 4);
    cv.put("curBytes", curBytes);
    updateRecord(downloadId, cv);
    return null;
  }

  @Override
  public DownloadInfo updateRetrying(int downloadId, long curBytes) {
    ContentValues cv = new ContentValues();
    cv.put("status", -1);
    cv.put("curBytes", curBytes);
    // isFirstDownload is cleared only when some bytes were written; a retry at 0 bytes leaves it
    // as it was.
    if (curBytes > 0) {
      cv.put("isFirstDownload", 0);
    }
    updateRecord(downloadId, cv);
    return null;
  }

  @Override public DownloadInfo updateSuccess(int downloadId) {
    ContentValues cv = new ContentValues();
    cv.put("status", 5);
    cv.put("isFirstDownload", 0);
    updateRecord(downloadId, cv);
    return null;
  }

  @Override public DownloadInfo updateCanceled(int downloadId, long curBytes) {
    ContentValues cv = new ContentValues();
    cv.put("status", -3);
    cv.put("curBytes", curBytes);
    cv.put("isFirstDownload", 0);
    cv.put("isFirstSuccess", 0);
    updateRecord(downloadId, cv);
    return null;
  }

  @Override public DownloadInfo updateWaitingWifi(int downloadId, long curBytes) {
    ContentValues cv = new ContentValues();
    cv.put("status", -2);
    cv.put("curBytes", curBytes);
    updateRecord(downloadId, cv);
    return null;
  }

  @Override public DownloadInfo updatePaused(int downloadId, long curBytes) {
    ContentValues cv = new ContentValues();
    cv.put("status", -4);
    cv.put("curBytes", curBytes);
    updateRecord(downloadId, cv);
    return null;
  }

  @Override
  public DownloadInfo updateReady(int downloadId) {
    ContentValues cv = new ContentValues();
    cv.put("status", 1);
    updateRecord(downloadId, cv);
    return null;
  }

  @Override public DownloadInfo updateFailedRetry(int downloadId) {
    ContentValues cv = new ContentValues();
    cv.put("status", -7);
    updateRecord(downloadId, cv);
    return null;
  }

  /**
   * Reflects only syncToDatabase runs that were given a TransactionHelper.
   */
  @Override public boolean isClosed() {
    return closed;
  }

  /**
   * Every delete and insert here is a separate queued task; each chunk is queued before its
   * sub-chunks, and null entries in the list are skipped.
   */
  @Override public void replaceChunks(int downloadId, List<ChunkInfo> newChunks) {
    try {
      deleteChunks(downloadId);
      if (newChunks != null) {
        for (ChunkInfo chunk : newChunks) {
          if (chunk != null) {
            insertChunk(chunk);
            if (chunk.hasSubChunks()) {
              for (ChunkInfo subChunk : chunk.subChunks) {
                insertChunk(subChunk);
              }
            }
          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Shared by all the status setters: the write runs on the executor and updates only the row with
   * this id, and errors are printed and swallowed.
   */
  private void updateRecord(final int downloadId, final ContentValues cv) {
    initStatements();
    if (database == null) {
      return;
    }
    DownloadExecutor.execute(new Runnable() {
      @Override public void run() {
        try {
          // Same wait as updateChunkCount: at most 10 sleeps of 5 ms while the current thread
          // holds the database lock.
          int count = 10;
          //wait 50ms
          while (database.isDbLockedByCurrentThread() && --count >= 0) {
            try {
              Thread.sleep(5);
            } catch (Throwable throwable) {
              throwable.printStackTrace();
            }
          }
          try {
            database.update("downloader", cv, "_id = ? "
                , new String[]{String.valueOf(downloadId)});
          } catch (Throwable ignore) {
            ignore.printStackTrace();
          }
        } catch (Throwable ignore) {
          ignore.printStackTrace();
        }
      }
    });
  }

  /**
   * Private constructor that does nothing; the public no-argument constructor delegates to it.
   */
  private SqliteDownloadCache(byte ignored) {
  }

  /**
   * Ends a transaction only if one is open, so it is harmless in a finally block reached before
   * beginTransaction ran or after a failure in it.
   */
  private static void endTransactionSafely() {
    try {
      if (database != null && database.inTransaction()) {
        database.endTransaction();
      }
    } catch (Throwable ignore) {
      ignore.printStackTrace();
    }
  }

  public SqliteDownloadCache() {
    this((byte) 0);
  }

  /**
   * Double-checked locking on the class: the first caller opens the shared database and compiles
   * both statement holders; if opening throws, database stays null and the next call tries again.
   */
  private void initStatements() {
    if (database == null) {
      synchronized (SqliteDownloadCache.class) {
        if (database == null) {
          try {
            // Assigned before the holders are built, so if a holder's constructor throws, the
            // database is set but a statement holder is still null.
            database = getInstance().getWritableDatabase();
            infoStatements = new SqlStatementHolder(database,
                    "downloader", DownloadSql.DOWNLOADER_INSERT_SQL, DownloadSql.DOWNLOADER_UPDATE_SQL);
            chunkStatements = new SqlStatementHolder(database,
                    "downloadChunk", DownloadSql.CHUNK_INSERT_SQL, DownloadSql.CHUNK_UPDATE_SQL);
          } catch (Throwable throwable) {
            throwable.printStackTrace();
          }
        }
      }
    }
  }

  @Override public void setListener(DownloadInfoListener listener) {
    this.listener = listener;
  }

  /**
   * Converts both SparseArrays with FileUtils.toMap before checking for a listener; with no
   * listener set nothing is reported, and any error, including one thrown by the listener, is
   * swallowed.
   */
  public final void notifyListener(SparseArray<DownloadInfo> downloadInfoSparseArray, SparseArray<List<ChunkInfo>> downloadChunkArray) {
    try {
      HashMap<Integer, DownloadInfo> infoHashMap = FileUtils.toMap(downloadInfoSparseArray);
      HashMap<Integer, List<ChunkInfo>> chunkHashMap = FileUtils.toMap(downloadChunkArray);
      if (listener != null) {
        listener.onLoaded(infoHashMap, chunkHashMap);
      }
    } catch (Throwable ignore) {
    }
  }
}
