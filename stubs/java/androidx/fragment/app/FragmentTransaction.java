package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's transaction: it adds fragments to containers and hides others,
 * may go on the back stack, and runs when its manager next runs its pending transactions.
 */
public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;

    final FragmentManager manager;
    boolean addToBackStack;
    String name;
    private final List<Op> ops = new ArrayList<>();

    private static final class Op {
        final boolean hide;
        final Fragment fragment;
        final int containerId;
        final String tag;

        Op(boolean hide, Fragment fragment, int containerId, String tag) {
            this.hide = hide;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** The stand-in shows no animations, so the transition is not kept. */
    public FragmentTransaction setTransition(int transition) {
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(true, fragment, 0, null));
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(new Op(false, fragment, containerId, tag));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        this.name = name;
        return this;
    }

    public int commit() {
        manager.enqueue(this);
        // Always 0, and a second call queues the transaction again; androidx throws on a second
        // commit and returns the back stack entry's id, or a negative number when not added to the
        // back stack.
        return 0;
    }

    void apply() {
        for (Op op : ops) {
            if (op.hide) {
                manager.setHidden(op.fragment, true);
            } else {
                manager.add(op.fragment, op.containerId, op.tag);
            }
        }
    }

    void undo() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op.hide) {
                manager.setHidden(op.fragment, false);
            } else {
                manager.remove(op.fragment);
            }
        }
    }
}
