/*
 * Mutable width and height pair; the constructor takes width first.
 */
package app.compose.material;

public final class Dimensions {
    public int height;

    public int width;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
