// Stand-in for the gx SDK's raw image data class, which can't be had here: only what cm needs.
package gx;

public class gxImageData {
  static { System.loadLibrary("jcmanpr"); }
  private long swigCPtr;

  public gxImageData(int xsize, int ysize, byte[] rgb) {
    swigCPtr = create(xsize, ysize, rgb);
  }

  public static long getCPtr(gxImageData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private static native long create(int xsize, int ysize, byte[] rgb);
}
