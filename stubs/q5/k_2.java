// Stand-in for the datatransport uploader (shortened q5.k): holds the event store.
package q5;

public class k_2 {
    public r5.p_2 c;
}
