// Stand-in for Unity SCAR adapter (load listener): receives load results.
package scarcommon;

public interface AdLoadListener {
}
