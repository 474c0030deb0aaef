/*
 * Click handler that writes a fixed number into a shared AtomicInteger, the value picked by the
 * action given at construction; whoever holds the same instance sees the value from the latest
 * tap.
 */
package app.ui;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;


public final class QualitySelectListener implements View.OnClickListener {
    public final int action;
    public final AtomicInteger quality;

    public QualitySelectListener(AtomicInteger atomicInteger, int i) {
        this.action = i;
        this.quality = atomicInteger;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AtomicInteger atomicInteger = this.quality;
        // Actions 0, 1 and 2 give 1, 3 and 2; actions 3 to 6 give 1 to 4 in order; any other
        // action, negative ones included, gives 5.
        switch (this.action) {
            case 0:
                atomicInteger.set(1);
                return;
            case 1:
                atomicInteger.set(3);
                return;
            case 2:
                atomicInteger.set(2);
                return;
            case 3:
                atomicInteger.set(1);
                return;
            case 4:
                atomicInteger.set(2);
                return;
            case 5:
                atomicInteger.set(3);
                return;
            case 6:
                atomicInteger.set(4);
                return;
            default:
                atomicInteger.set(5);
                return;
        }
    }
}
