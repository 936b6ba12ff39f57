// Stand-in for the gx SDK's variant class, which can't be had here: only what cm and its users need.
package gx;

public class gxVariant {
  static { System.loadLibrary("jcmanpr"); }
  private long swigCPtr;

  public gxVariant() {
    swigCPtr = create();
  }

  public static long getCPtr(gxVariant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String GetValue(String name) {
    return get(swigCPtr, name);
  }

  private static native long create();
  private static native String get(long cPtr, String name);
}
