package D3;

/** Stand-in for DataTransport's work initializer (minified): its event store and scheduler. */
public final class m_2 {
    public Object b;
    public Scheduler c;

    public interface Scheduler {
        void a(x3.i_2 transportContext, int attempt, boolean force);
    }
}
