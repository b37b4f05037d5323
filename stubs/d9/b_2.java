// Stand-in for the Firebase component that ImageGalleryUtils' factory builds (shortened d9.b).
package d9;

public class b_2 {
}
