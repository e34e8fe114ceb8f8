/*
 * Checks the launch path: the manifest's launcher entry must be SplashActivity, a first run must
 * fill all seven category tables from their string arrays before MainActivity opens, and a run
 * whose Hair table already has a row must write nothing. launchAndWait polls because the seeding
 * threads run in real time while the main looper advances only when idled.
 */
package man.hair.manhairstylephoto.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import man.hair.manhairstylephoto.R;
import man.hair.manhairstylephoto.database.DatabaseHelper;

/** The launcher starts the splash, which seeds an empty database and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Parallel arrays: index t pairs a table with the string array it is seeded from, in the same
     * order as DatabaseHelper's tables.
     */
    private static final String[] TABLES = {"Hair", "Beard", "Glass", "Hat", "Mooch", "Tatoo", "Turben"};
    private static final int[] ARRAYS = {R.array.ManHair, R.array.Beard, R.array.Sunglass, R.array.Hat,
            R.array.Mooch, R.array.tatoo, R.array.turban};

    /**
     * Starts the activity that the manifest's launcher entry names, as a launcher does, and runs
     * the main looper (with the seeding threads) until it opens the next screen.
     */
    private static Activity launchAndWait() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launched, launch).setup().get();
        ShadowActivity splash = shadowOf(activity);
        // At most 500 rounds: each sleeps 10 ms of real time for the background threads and
        // advances the looper 50 ms, stopping once a start is queued; peek leaves that start
        // queued for the caller.
        for (int i = 0; i < 500 && splash.peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println("Launched " + activity.getClass().getSimpleName() + ", landed on "
                + splash.peekNextStartedActivity().getComponent().getShortClassName());
        return activity;
    }

    private static List<String[]> rows(String table) {
        // Opening through DatabaseHelper reaches the same ManHairStyle.db file the splash filled.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT DirName, LockFlag FROM " + table, null);
        List<String[]> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(new String[] {cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        return rows;
    }

    @Test
    public void firstRunSeedsEveryTableInOrderThenOpensMain() throws Exception {
        Activity activity = launchAndWait();
        ShadowActivity splash = shadowOf(activity);

        assertEquals(SplashActivity.class, activity.getClass());
        assertEquals(MainActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.right_in, splash.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_out, splash.getPendingTransitionExitAnimationResourceId());
        for (int t = 0; t < TABLES.length; t++) {
            String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(ARRAYS[t]);
            List<String[]> rows = rows(TABLES[t]);
            assertEquals(TABLES[t], names.length, rows.size());
            for (int i = 0; i < names.length; i++) {
                // Indices 0 to 10 must be unlocked and later ones locked: a 15-name array gives 11
                // rows with "0" and 4 with "1".
                assertArrayEquals(TABLES[t], new String[] {names[i], i > 10 ? "1" : "0"}, rows.get(i));
            }
        }
    }

    @Test
    public void laterRunSeedsNothingAndOpensMain() throws Exception {
        // Getting the writable database runs onCreate first, so all tables exist; one Hair row
        // makes getRowCount non-zero, which the splash takes as already seeded.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO Hair (DirName, LockFlag) VALUES (?, ?)", new Object[] {"hair_01", "0"});

        Intent next = shadowOf(launchAndWait()).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Hair still has only the inserted row and Beard stays empty, so the splash wrote to no
        // table.
        assertEquals(1, rows("Hair").size());
        assertEquals(0, rows("Beard").size());
    }
}
