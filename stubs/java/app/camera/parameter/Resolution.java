// Stand-in for the camera library's parameter types (Fotoapparat-style; the library is not on the
// registry this build reaches), under the names the camera code imports: only what it uses.
package app.camera.parameter;

/** A picture or preview resolution in pixels. */
public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /** Pixel count. */
    public int area() { return width * height; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Resolution && ((Resolution) o).width == width && ((Resolution) o).height == height;
    }

    @Override
    public int hashCode() { return width * 31 + height; }

    @Override
    public String toString() { return "Resolution(width=" + width + ", height=" + height + ")"; }
}
