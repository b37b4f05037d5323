/*
 * A mutable float pair with static helpers; corners builds a box's corner points by turning
 * half-size offsets with rotate and adding the centre.
 */
package geometry;

/**
 * A 2D point or direction in bitmap space (y grows downwards, as on a Canvas).
 */
public final class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    /**
     * Turns v by radians about the origin, the same way Matrix.postRotate turns a point on a
     * y-down canvas.
     */
    public static Vector2 rotate(Vector2 v, float radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        // A standard rotation; with y pointing down, a positive angle turns clockwise on screen,
        // so (1, 0) turned by pi/2 becomes (0, 1).
        return new Vector2((float) (v.x * cos - v.y * sin), (float) (v.x * sin + v.y * cos));
    }

    /**
     * Corners of a width x height box centred on centre, scaled by scaleX/scaleY on its own axes
     * and turned by radians: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
     */
    public static Vector2[] corners(Vector2 centre, float width, float height, float scaleX, float scaleY, float radians) {
        float halfW = 0.5f * width * scaleX;
        float halfH = 0.5f * height * scaleY;
        // Corner offsets before turning, built from halves of the scaled size; for example, width
        // 100 at scaleX 2 gives halfW 100.
        float[][] local = {{-halfW, -halfH}, {halfW, -halfH}, {halfW, halfH}, {-halfW, halfH}};
        Vector2[] corners = new Vector2[4];
        for (int i = 0; i < 4; i++) {
            Vector2 turned = rotate(new Vector2(local[i][0], local[i][1]), radians);
            corners[i] = new Vector2(turned.x + centre.x, turned.y + centre.y);
        }
        return corners;
    }
}
