package androidx.fragment.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's fragment manager: it puts fragment views into the host
 * activity's containers and keeps a back stack. {@code c.f()} lists the added fragments, {@code C()}
 * counts the back stack, {@code x} runs pending transactions, {@code M()} pops the back stack, and
 * {@code h} is its back callback on the host's dispatcher {@code g}, enabled while the stack is not
 * empty.
 */
public class FragmentManager {
    /** The added fragments, in the order they were added. */
    public static final class Store {
        final List<Fragment> added = new ArrayList<>();

        public List<Fragment> f() {
            return new ArrayList<>(added);
        }
    }

    public final Store c = new Store();
    public final OnBackPressedCallback h;
    public final OnBackPressedDispatcher g;
    private final AppCompatActivity host;
    private final List<a_2> pending = new ArrayList<>();
    private final List<a_2> backStack = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    Fragment resultTarget;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
        h = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                M();
            }
        };
        g = host.getOnBackPressedDispatcher();
        g.a(host, h);
    }

    /** Hands the host's activity result to the fragment that started an intent sender for it. */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment target = resultTarget;
        resultTarget = null;
        if (target != null && c.added.contains(target)) {
            target.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchResume() {
        for (Fragment fragment : c.f()) {
            fragment.onResume();
        }
    }

    public int C() {
        return backStack.size();
    }

    public boolean x(boolean force) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            a_2 transaction = pending.remove(0);
            transaction.apply();
            if (transaction.addToBackStack) {
                backStack.add(transaction);
            }
        }
        h.a = !backStack.isEmpty();
        return ran;
    }

    public boolean M() {
        x(true);
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).undo();
        h.a = !backStack.isEmpty();
        return true;
    }

    void enqueue(a_2 transaction) {
        pending.add(transaction);
        handler.post(() -> x(true));
    }

    void add(Fragment fragment, int containerId, String tag) {
        ViewGroup container = null;
        if (containerId != 0) {
            container = host.findViewById(containerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId));
            }
        }
        fragment.host = host;
        fragment.manager = this;
        fragment.containerId = containerId;
        if (tag != null) {
            fragment.tag = tag;
        }
        c.added.add(fragment);
        fragment.view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
    }

    void remove(Fragment fragment) {
        c.added.remove(fragment);
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.view = null;
        fragment.host = null;
        fragment.manager = null;
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.view != null) {
            fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
