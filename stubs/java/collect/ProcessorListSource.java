package collect;

import java.util.Collection;

/** Stand-in for the immutable list a list builder hands out; it is a ProcessorList. */
public class ProcessorListSource<E> extends ProcessorList<E> {
    public ProcessorListSource(Collection<? extends E> items) {
        super(items);
    }
}
