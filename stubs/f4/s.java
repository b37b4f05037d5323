// Stand-in for a shortened ad-SDK class (f4.s, a parsed VAST document): keeps the parser positioned at the VAST tag.
package f4;

import org.xmlpull.v1.XmlPullParser;

public class s {
    public final XmlPullParser a;

    public s(XmlPullParser parser) {
        this.a = parser;
    }
}
