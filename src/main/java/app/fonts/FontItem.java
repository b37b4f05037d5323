/*
 * Sorts fonts by display name ignoring case, so "arial" comes before "Bodoni"; name must not be
 * null.
 */
package app.fonts;

/**
 * A font in the font lists, known by its display name; sorted by name.
 */
public final class FontItem implements Comparable<FontItem> {

    public final String name;

    public FontItem(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(FontItem other) {
        return name.compareToIgnoreCase(other.name);
    }
}
