// Stand-in for the gx SDK's quadrangle class, which can't be had here: only what cm and its users need.
package gx;

/**
 * Four corners: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left.
 */
public class gxPG4 {
  static { System.loadLibrary("jcmanpr"); }
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public gxPG4(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(gxPG4 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int getX1() { return get(swigCPtr, 0); }
  public int getY1() { return get(swigCPtr, 1); }
  public int getX2() { return get(swigCPtr, 2); }
  public int getY2() { return get(swigCPtr, 3); }
  public int getX3() { return get(swigCPtr, 4); }
  public int getY3() { return get(swigCPtr, 5); }
  public int getX4() { return get(swigCPtr, 6); }
  public int getY4() { return get(swigCPtr, 7); }

  private static native int get(long cPtr, int i);
}
