/*
 * While the database reports no rows, fills seven category tables with the names from string-array
 * resources, then opens MainActivity; otherwise it opens MainActivity after a short delay.
 * onCreate asks DatabaseHelper for a row count, and zero starts a SeedTask for "Hair". Each task
 * writes its rows on a background thread, and its onPostExecute starts the next task on the UI
 * thread. The tables are thus filled one after another in the order Hair, Beard, Glass, Hat,
 * Mooch, Tatoo, Turben, and the last task opens MainActivity. The activity fields dirNames and
 * database are reused by every task in turn, which works because two tasks never run at once.
 */
package man.hair.manhairstylephoto.act;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import man.hair.manhairstylephoto.R;
import man.hair.manhairstylephoto.database.DatabaseHelper;

/**
 * Splash screen. Seeds the SQLite database with the sub-category records
 * while it is still empty, using chained background AsyncTasks (one per
 * category table).
 */
public class SplashActivity extends Activity {

    /**
     * Used only for the row count; the inserts open the database directly by
     * DatabaseHelper.DATABASE_NAME.
     */
    DatabaseHelper dbHelper;
    /**
     * Reassigned by each task's insertRows and closed in its finally block, so only one handle is
     * open at a time while the chain runs.
     */
    SQLiteDatabase database;
    /**
     * Item list for the task about to start. Each step replaces it with a new list, and each task
     * keeps its own reference in items.
     */
    ArrayList<String> dirNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        dbHelper = new DatabaseHelper(this);
        seedIfEmpty();
    }

    /**
     * Seeding is decided once here: zero starts the chain, which opens MainActivity when it ends,
     * and any other count opens MainActivity straight away.
     */
    private void seedIfEmpty() {
        int rowCount = dbHelper.getRowCount();
        if (rowCount == 0) {
            startSeeding();
        } else {
            openMainDelayed();
        }
    }

    public void startSeeding() {
        dirNames = new ArrayList<String>();
        // The first table's items come from the ManHair array. The order of that array decides
        // which entries land in the unlocked first eleven rows.
        String[] seedArray = getResources().getStringArray(R.array.ManHair);
        Collections.addAll(dirNames, seedArray);
        new SeedTask(dirNames, "Hair").execute();
    }

    /**
     * Opens MainActivity with a slide transition after a short delay.
     */
    public void openMainDelayed() {
        // A Handler made without a looper binds to the calling thread's looper. Both callers run
        // on the main thread, onCreate directly and startNextTable from onPostExecute, so run
        // executes there 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                // finish() takes the splash off the back stack, so Back from MainActivity does not
                // return here.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }

    /**
     * Raw AsyncTask holding one table's seed data: the item list and the table name given to the
     * constructor. execute() is called without arguments, so the params array is empty and never
     * read.
     */
    public class SeedTask extends AsyncTask {

        ArrayList<String> items;
        String tableName;

        public SeedTask(ArrayList<String> items, String tableName) {
            this.items = items;
            this.tableName = tableName;
        }

        /**
         * Runs on the background thread. It opens the database and takes the branch whose literal
         * equals tableName, ignoring case. Each item is inserted with a two-column statement
         * inside one transaction, which is committed after the branch. Example: 14 items give
         * indices 0 to 10 with LockFlag "0" (11 rows) and 11 to 13 with "1" (3 rows). The result
         * is always null.
         */
        protected String insertRows(Object... params) {
            try {
                // Opened with the same name that DatabaseHelper exposes, so the helper's row count
                // on later starts reads the rows written here.
                database = openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, MODE_PRIVATE, null);

                // Rows after the eleventh are stored locked (LockFlag "1")
                SQLiteStatement stmt = null;
                // The seven branches differ only in the literal table name in the SQL; tableName
                // itself is never concatenated into the statement.
                if (tableName.equalsIgnoreCase("Hair")) {
                    String sql = "INSERT INTO " + "Hair" + "(DirName,LockFlag) VALUES (?,?);";
                    stmt = database.compileStatement(sql);
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            // Both positions are rebound for every row: 1 is DirName and 2 is
                            // LockFlag.
                            stmt.clearBindings();
                            if (i > 10) {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "1");
                                stmt.execute();
                            } else {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "0");
                                stmt.execute();
                            }
                        }
                        Log.e("Hair ", " :: " + "Hair");
                    } catch (Exception e) {
                        // A failure inside the loop is caught here, so the rows already executed
                        // are still marked successful and committed below.
                        e.printStackTrace();
                    }
                } else if (tableName.equalsIgnoreCase("Beard")) {
                    String sql = "INSERT INTO " + "Beard" + "(DirName,LockFlag) VALUES (?,?);";
                    stmt = database.compileStatement(sql);
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            stmt.clearBindings();
                            if (i > 10) {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "1");
                                stmt.execute();
                            } else {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "0");
                                stmt.execute();
                            }
                        }
                        Log.e("Beard ", " :: " + "Beard");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tableName.equalsIgnoreCase("Glass")) {
                    String sql = "INSERT INTO " + "Glass" + "(DirName,LockFlag) VALUES (?,?);";
                    stmt = database.compileStatement(sql);
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            stmt.clearBindings();
                            if (i > 10) {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "1");
                                stmt.execute();
                            } else {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "0");
                                stmt.execute();
                            }
                        }
                        Log.e("Glass ", " :: " + "Glass");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tableName.equalsIgnoreCase("Hat")) {
                    String sql = "INSERT INTO " + "Hat" + "(DirName,LockFlag) VALUES (?,?);";
                    stmt = database.compileStatement(sql);
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            stmt.clearBindings();
                            if (i > 10) {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "1");
                                stmt.execute();
                            } else {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "0");
                                stmt.execute();
                            }
                        }
                        Log.e("Hat ", " :: " + "Hat");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tableName.equalsIgnoreCase("Mooch")) {
                    String sql = "INSERT INTO " + "Mooch" + "(DirName,LockFlag) VALUES (?,?);";
                    stmt = database.compileStatement(sql);
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            stmt.clearBindings();
                            if (i > 10) {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "1");
                                stmt.execute();
                            } else {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "0");
                                stmt.execute();
                            }
                        }
                        Log.e("Mooch ", " :: " + "Mooch");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tableName.equalsIgnoreCase("Tatoo")) {
                    String sql = "INSERT INTO " + "Tatoo" + "(DirName,LockFlag) VALUES (?,?);";
                    stmt = database.compileStatement(sql);
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            stmt.clearBindings();
                            if (i > 10) {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "1");
                                stmt.execute();
                            } else {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "0");
                                stmt.execute();
                            }
                        }
                        Log.e("Tatoo ", " :: " + "Tatoo");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tableName.equalsIgnoreCase("Turben")) {
                    String sql = "INSERT INTO " + "Turben" + "(DirName,LockFlag) VALUES (?,?);";
                    stmt = database.compileStatement(sql);
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.size(); i++) {
                            stmt.clearBindings();
                            if (i > 10) {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "1");
                                stmt.execute();
                            } else {
                                stmt.bindString(1, items.get(i));
                                stmt.bindString(2, "0");
                                stmt.execute();
                            }
                        }
                        Log.e("Turben ", " :: " + "Turben");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Shared by every branch. Marking the transaction successful and then ending it
                // commits all of this table's rows together; the statement is closed afterwards.
                database.setTransactionSuccessful();
                database.endTransaction();
                stmt.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                // The finally runs on every path, so "Success" is logged even after a caught
                // failure, and the handle is closed before the next task opens its own.
                Log.e("Insert ", "Success");
                database.close();
            }
            return null;
        }

        /**
         * Runs on the UI thread from onPostExecute; result is always null and unused. Beard
         * follows Hair from R.array.Beard, Glass follows Beard from Sunglass, Hat follows Glass,
         * Mooch follows Hat, Tatoo follows Mooch from tatoo, and Turben follows Tatoo from turban.
         * Starting the next task only here is what keeps the seven tasks one after another.
         */
        protected void startNextTable(String result) {
            super.onPostExecute(result);

            if (tableName.equalsIgnoreCase("Hair")) {
                dirNames = new ArrayList<String>();
                String[] str = getResources().getStringArray(R.array.Beard);
                Collections.addAll(dirNames, str);
                new SeedTask(dirNames, "Beard").execute();
            } else if (tableName.equalsIgnoreCase("Beard")) {
                dirNames = new ArrayList<String>();
                String[] str = getResources().getStringArray(R.array.Sunglass);
                Collections.addAll(dirNames, str);
                new SeedTask(dirNames, "Glass").execute();
            } else if (tableName.equalsIgnoreCase("Glass")) {
                dirNames = new ArrayList<String>();
                String[] str = getResources().getStringArray(R.array.Hat);
                Collections.addAll(dirNames, str);
                new SeedTask(dirNames, "Hat").execute();
            } else if (tableName.equalsIgnoreCase("Hat")) {
                dirNames = new ArrayList<String>();
                String[] str = getResources().getStringArray(R.array.Mooch);
                Collections.addAll(dirNames, str);
                new SeedTask(dirNames, "Mooch").execute();
            } else if (tableName.equalsIgnoreCase("Mooch")) {
                dirNames = new ArrayList<String>();
                String[] str = getResources().getStringArray(R.array.tatoo);
                Collections.addAll(dirNames, str);
                new SeedTask(dirNames, "Tatoo").execute();
            } else if (tableName.equalsIgnoreCase("Tatoo")) {
                dirNames = new ArrayList<String>();
                String[] str = getResources().getStringArray(R.array.turban);
                Collections.addAll(dirNames, str);
                new SeedTask(dirNames, "Turben").execute();
            } else if (tableName.equalsIgnoreCase("Turben")) {
                // Seeding finished → open Main
                openMainDelayed();
            } else {
                // A table name outside the chain also ends seeding and opens MainActivity.
                openMainDelayed();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Passes straight to insertRows, whose null return goes on to onPostExecute.
            return insertRows(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // The cast succeeds because insertRows only ever returns null.
            startNextTable((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
