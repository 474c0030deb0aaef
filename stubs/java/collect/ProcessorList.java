package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

/** Stand-in for the collection library's immutable list, on the JDK's unmodifiable lists. */
public class ProcessorList<E> extends AbstractList<E> {
    private final List<E> items;

    protected ProcessorList(Collection<? extends E> items) {
        this.items = List.copyOf(items);
    }

    /**
     * Always copies, whereas Guava may hand back an already immutable input.
     */
    public static <E> ProcessorList<E> copyOf(Collection<? extends E> items) {
        return new ProcessorList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
