package collect;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the collection library's immutable list builder. */
public final class ListBuilder<E> {
    private final List<E> items = new ArrayList<>();

    public ProcessorListSource<E> build() {
        return new ProcessorListSource<>(items);
    }
}
