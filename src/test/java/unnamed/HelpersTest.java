/*
 * Unit tests for helper classes: the callback order of AsyncCallbackTask, a read-only string list
 * wrapper, lookup tables, AppConfig rules read from AppPrefs and a static flag, the SoundPlayer
 * holder, and two RxJava adapters. Robolectric provides the Android classes and the main looper.
 * Static state a test changes, namely modeFlag and the RxJavaPlugins error handler, is reset at
 * the end of that test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.raccoon.dialogwidget.R;
import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * A scripted callback that logs each call; doWork throws failure when it is set and otherwise
     * returns result, which may be null.
     */
    static class Calls implements AsyncCallbackTask.TaskCallback<String, String> {
        final List<String> log = new ArrayList<>();
        final String result;
        final RuntimeException failure;

        Calls(String result, RuntimeException failure) {
            this.result = result;
            this.failure = failure;
        }

        public void onStart() { log.add("start"); }

        public String doWork(String... params) {
            log.add("work");
            if (failure != null) throw failure;
            return result;
        }

        public void onFinish(String r) { log.add("finish " + r); }

        public void onError(Exception e) { log.add("error " + e.getMessage()); }
    }

    private static List<String> run(Calls calls) {
        // The direct executor runs the work on the calling thread; idling the main looper then
        // delivers the finish or error callback posted back to it.
        new AsyncCallbackTask<>(calls).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        return calls.log;
    }

    @Test
    public void asyncCallbackTaskReportsResultThrownErrorOrCrash() {
        assertEquals(List.of("start", "work", "finish ok"), run(new Calls("ok", null)));
        assertEquals(List.of("start", "work", "error boom"), run(new Calls(null, new IllegalStateException("boom"))));
        // A null result with no exception is still reported through onError, with the message
        // "crash", rather than through onFinish.
        assertEquals(List.of("start", "work", "error crash"), run(new Calls(null, null)));
    }

    /**
     * A minimal LazyStringList over an ArrayList that converts ByteStrings to and from UTF-8;
     * asUnmodifiable wraps it in UnmodifiableStringList.
     */
    static class Strings extends ArrayList<String> implements LazyStringList {
        public ByteString getByteString(int index) { return ByteString.copyFromUtf8(get(index)); }
        public Object getRaw(int index) { return get(index); }
        public List<?> getUnderlyingList() { return this; }
        public void addByteString(ByteString b) { add(b.toStringUtf8()); }
        public LazyStringList asUnmodifiable() { return new UnmodifiableStringList(this); }
    }

    @Test
    public void unmodifiableStringListReadsThroughAndRefusesChanges() {
        Strings strings = new Strings();
        strings.add("a");
        LazyStringList view = strings.asUnmodifiable();
        strings.add("b");
        // "b" was added after wrapping and still shows, so the view reads through to the backing
        // list rather than a snapshot.
        assertEquals(List.of("a", "b"), new ArrayList<>(view));
        assertEquals("b", view.getByteString(1).toStringUtf8());
        // Asking the view for an unmodifiable form returns the same instance.
        assertSame(view, view.asUnmodifiable());
        assertThrows(UnsupportedOperationException.class, () -> view.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> view.addByteString(ByteString.EMPTY));
        // Mutation through iterators is refused too, not only the direct add methods; the backing
        // list keeps its two items.
        assertThrows(UnsupportedOperationException.class, () -> view.iterator().remove());
        assertThrows(UnsupportedOperationException.class, () -> view.listIterator(0).set("x"));
        assertEquals(2, strings.size());
    }

    @Test
    public void constellationsAndGradientsMapTheirDrawables() {
        assertEquals(12, ConstellationData.CONSTELLATIONS.size());
        assertEquals(R.drawable.ic_constellation_leo, ConstellationData.CONSTELLATIONS.get("狮子座").drawableRes);
        // Keys must match exactly: a shortened constellation name, or an uppercase hex gradient
        // key, finds nothing.
        assertEquals(null, ConstellationData.CONSTELLATIONS.get("狮子"));
        assertEquals(R.drawable.drawable_wget_bg_gradient_e57373_e53935_270_4dp,
                (int) GradientDrawables.gradientDrawables.get("e57373,e53935_270_4"));
        assertEquals(null, GradientDrawables.gradientDrawables.get("E57373,E53935_270_4"));
    }

    @Test
    public void appConfigRules() {
        // Expects no privacy_policy value stored yet; only the stored value 3 counts as accepted,
        // 2 does not.
        assertFalse(AppConfig.isPrivacyAccepted());
        AppPrefs.prefs.putInt("privacy_policy", 2);
        assertFalse(AppConfig.isPrivacyAccepted());
        AppPrefs.prefs.putInt("privacy_policy", 3);
        assertTrue(AppConfig.isPrivacyAccepted());
        AppConfig.modeFlag = 32 | 1;
        assertFalse(AppConfig.isModeEnabled());
        // With this flag combination the secondary color is a fixed value and the mode check is
        // false.
        assertEquals(-14273992, AppConfig.getSecondaryColor());
        AppConfig.modeFlag = 32;
        assertEquals(AppConfig.primaryColor, AppConfig.getPrimaryColor());
        // Restores the static flag so later tests see the default.
        AppConfig.modeFlag = 0;
    }

    @Test
    public void soundPlayerIsShared() {
        // Holder.INSTANCE is one shared instance whose soundPool already exists.
        assertNotNull(SoundPlayer.Holder.INSTANCE.soundPool);
        assertSame(SoundPlayer.Holder.INSTANCE, SoundPlayer.Holder.INSTANCE);
    }

    static class Throwing extends SafeObservable {
        final RuntimeException error;
        boolean called;

        Throwing(RuntimeException error) { this.error = error; }

        /**
         * Records that it ran, then throws the given exception out of subscribeActual.
         */
        public void subscribeActual(SingleObserver observer) {
            called = true;
            throw error;
        }
    }

    @Test
    public void safeObservableChecksItsObserverAndWrapsFailures() {
        Throwing source = new Throwing(new IllegalStateException("boom"));
        // A null observer is rejected with NullPointerException before subscribeActual runs.
        assertThrows(NullPointerException.class, () -> source.subscribe(null));
        assertFalse(source.called);

        List<Throwable> reported = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(reported::add);
        // A non-NullPointerException failure goes once to the plugin error handler and is rethrown
        // as the cause of a new NullPointerException.
        NullPointerException wrapped = assertThrows(NullPointerException.class, () -> source.subscribe(new TestObserver<>()));
        assertSame(source.error, wrapped.getCause());
        assertEquals(1, reported.size());

        NullPointerException npe = new NullPointerException("own");
        // A NullPointerException thrown by the source comes back unwrapped, as the same instance.
        assertSame(npe, assertThrows(NullPointerException.class, () -> new Throwing(npe).subscribe(new TestObserver<>())));
        RxJavaPlugins.reset();
    }

    @Test
    public void replacingObserverSwapsTheHandleAndForwards() {
        List<Object> got = new ArrayList<>();
        // This Observer is the package's own type, with onSubscribe, onSuccess and onError.
        Observer<String> downstream = new Observer<String>() {
            public void onSubscribe(Disposable d) { }
            public void onSuccess(String value) { got.add(value); }
            public void onError(Throwable e) { got.add(e); }
        };
        AtomicReference<Disposable> holder = new AtomicReference<>();
        ReplacingObserver<String> observer = new ReplacingObserver<>(holder, downstream);
        Disposable first = Disposable.empty();
        observer.onSubscribe(first);
        Disposable second = Disposable.empty();
        observer.onSubscribe(second);
        // Each onSubscribe replaces the held Disposable without disposing the previous one, and
        // values and errors are forwarded downstream.
        assertSame(second, holder.get());
        assertFalse(first.isDisposed());
        observer.onSuccess("ok");
        IllegalStateException error = new IllegalStateException();
        observer.onError(error);
        assertEquals(List.of("ok", error), got);

        DisposableHelper.dispose(holder);
        Disposable late = Disposable.empty();
        observer.onSubscribe(late);
        // Once the holder is disposed, any Disposable arriving later is disposed at once instead
        // of being stored.
        assertTrue(late.isDisposed());
    }
}
