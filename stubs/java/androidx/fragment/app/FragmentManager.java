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
 * activity's containers and keeps a back stack. {@code onBackPressedCallback} is its back callback on
 * the host's dispatcher {@code onBackPressedDispatcher}, enabled while the stack is not empty.
 */
public class FragmentManager {
    /** The added fragments, in the order they were added. */
    final List<Fragment> added = new ArrayList<>();
    public final OnBackPressedCallback onBackPressedCallback;
    public final OnBackPressedDispatcher onBackPressedDispatcher;
    private final AppCompatActivity host;
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final List<FragmentTransaction> backStack = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    Fragment resultTarget;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
        onBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                popBackStackImmediate();
            }
        };
        onBackPressedDispatcher = host.getOnBackPressedDispatcher();
        onBackPressedDispatcher.addCallback(host, onBackPressedCallback);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /** Hands the host's activity result to the fragment that started an intent sender for it. */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // The next host result goes to the last fragment that started an intent sender, whatever
        // its request code; androidx delivers only the result for the request code it handed out.
        Fragment target = resultTarget;
        resultTarget = null;
        if (target != null && added.contains(target)) {
            target.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchResume() {
        for (Fragment fragment : getFragments()) {
            fragment.onResume();
        }
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public boolean executePendingTransactions() {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            FragmentTransaction transaction = pending.remove(0);
            transaction.apply();
            if (transaction.addToBackStack) {
                backStack.add(transaction);
            }
        }
        onBackPressedCallback.setEnabled(!backStack.isEmpty());
        return ran;
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).undo();
        onBackPressedCallback.setEnabled(!backStack.isEmpty());
        return true;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(this::executePendingTransactions);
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
        // A fragment that is already added is added again here, where androidx throws
        // IllegalStateException.
        added.add(fragment);
        fragment.view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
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
