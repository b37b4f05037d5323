// Stand-in for an ad-SDK DI wrapper of a list.
package app.items;

import java.util.List;

public class ItemList {
    public ItemList(List items) {
    }
}
