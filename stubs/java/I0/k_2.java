package I0;

/** Stand-in for media3's media metrics listener (minified): the fields its events update. */
public class k_2 implements b_2 {
    public A0.H_2 n;
    public int v;
    public int x;
    public int y;
}
