/*
 * Shared Robolectric base for the app's tests. Before each test it swaps the arch-components task
 * executor for one that runs disk and main-thread work inline, so LiveData queries finish before
 * the next statement. After each test it closes the AppDatabase singleton and nulls it through
 * reflection, so the next getInstance builds a new database. Helpers read a LiveData's current
 * value, fetch all stored subjects, and poll a condition while draining the main looper.
 */
package com.ralbenia.waecpastpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import com.ralbenia.waecpastpapers.models.AppDatabase;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs Room's LiveData work at once, and drops the static database between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void runArchTasksAtOnce() {
        app = RuntimeEnvironment.getApplication();
        // Reporting every thread as the main thread keeps LiveData's main-thread checks from
        // failing when a query's result is posted inline.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void dropDatabase() throws Exception {
        ArchTaskExecutor.getInstance().setDelegate(null);
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        instance.set(null, null);
    }

    protected static <T> T value(LiveData<T> liveData) {
        // The empty observer makes the LiveData active, and under the inline executor that runs
        // its query at once, so getValue returns filled data. The observer is never removed, so
        // the same LiveData keeps updating after later writes.
        liveData.observeForever(ignored -> { });
        return liveData.getValue();
    }

    protected List<Subject> storedSubjects() {
        return value(new SubjectRepository(app).getAllSubjects());
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 s, idling the main looper between checks so posted callbacks run. The
        // final assert makes a timeout fail the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
