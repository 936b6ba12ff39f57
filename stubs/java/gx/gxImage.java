// Stand-in for the gx SDK's image class, which can't be had here: only what cm and its users need.
package gx;

public class gxImage {
  static { System.loadLibrary("jcmanpr"); }
  private long swigCPtr;

  public gxImage() {
    swigCPtr = create();
  }

  public static long getCPtr(gxImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean Load(String file) {
    return load(swigCPtr, file);
  }

  private static native long create();
  private static native boolean load(long cPtr, String file);
}
