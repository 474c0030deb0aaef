package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's back-stack record: {@code f} the transition, {@code j} hides a
 * fragment, {@code d} adds (op 1) or replaces (op 2) one in a container, {@code c} puts the
 * transaction on the back stack and {@code g} commits it.
 */
public final class a_2 extends FragmentTransaction {
    private static final int OP_REPLACE = 2;
    private static final int OP_HIDE = 4;

    public int f;
    final FragmentManager manager;
    boolean addToBackStack;
    String name;
    private final List<Op> ops = new ArrayList<>();

    private static final class Op {
        final int command;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final List<Fragment> removed = new ArrayList<>();

        Op(int command, Fragment fragment, int containerId, String tag) {
            this.command = command;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    public void j(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment, 0, null));
    }

    public void d(int containerId, Fragment fragment, String tag, int command) {
        ops.add(new Op(command, fragment, containerId, tag));
    }

    public void c(String name) {
        addToBackStack = true;
        this.name = name;
    }

    public void g(boolean allowStateLoss) {
        manager.enqueue(this);
    }

    void apply() {
        for (Op op : ops) {
            if (op.command == OP_HIDE) {
                manager.setHidden(op.fragment, true);
                continue;
            }
            if (op.command == OP_REPLACE) {
                for (Fragment fragment : manager.c.f()) {
                    if (fragment.containerId == op.containerId && fragment != op.fragment) {
                        op.removed.add(fragment);
                        manager.remove(fragment);
                    }
                }
            }
            manager.add(op.fragment, op.containerId, op.tag);
        }
    }

    void undo() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op.command == OP_HIDE) {
                manager.setHidden(op.fragment, false);
                continue;
            }
            manager.remove(op.fragment);
            for (Fragment fragment : op.removed) {
                manager.add(fragment, op.containerId, fragment.tag);
            }
            op.removed.clear();
        }
    }
}
