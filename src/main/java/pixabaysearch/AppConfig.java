package pixabaysearch;

/**
 * Search settings shared by every search screen.
 */
public final class AppConfig {
    /** The category names shown in the spinner, filled once from R.array.pixabay_categories. */
    public static String[] pixabayCategories;
}
