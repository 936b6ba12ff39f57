// Stand-in for the gx SDK's handle base class, which can't be had here: only what cm needs.
package gx;

public class gxHandle {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public gxHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * This only clears the pointer and the ownership flag, whereas a SWIG-generated delete also
   * frees the owned native object.
   */
  public synchronized void delete() {
    swigCMemOwn = false;
    swigCPtr = 0;
  }
}
