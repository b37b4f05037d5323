// Stand-in for an SDK callback interface (shortened db.a) that ImageGalleryUtils' merged SDK part implements.
package db;

public interface a_2 {
}
