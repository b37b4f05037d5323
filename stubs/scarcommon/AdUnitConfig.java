// Stand-in for Unity SCAR adapter (ad unit config): ad unit id and ad string.
package scarcommon;

public class AdUnitConfig {
    public String adUnitId;
    public String adString;
}
