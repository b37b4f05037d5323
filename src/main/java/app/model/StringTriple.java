/*
 * Mutable holder with public fields; isPng stays false until set.
 */
package app.model;

/**
 * One search result: first is its id (used as the file name), second the picture's URL, third
 * its thumbnail's URL. isPng is set when the picture is a PNG.
 */
public final class StringTriple {
    public String first;
    public String second;
    public String third;
    public boolean isPng;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
